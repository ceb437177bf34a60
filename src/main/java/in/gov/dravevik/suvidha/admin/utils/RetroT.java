package in.gov.dravevik.suvidha.admin.utils;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroT {
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        // Same client as RetroA, used by the turnout screens. Built on the first call and then
        // reused.
        if (retrofit == null) {
            //retrofit is for singleton
            CertificatePinner certificatePinner = new CertificatePinner.Builder()
                    .add("demo.eci.nic.in", "sha256/+vrAs0i4IjwOkSf4o3Cv6wxT40nLRkzZaTVAvYSHs10=")
                    .add("suvidha.dravevik.gov.in", "sha256/9yq1kKNt1itrnLitnQSU+da6shmzMvHsQlMaLh2CPFM=")
                    .build();

            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new DecryptionInterceptor())
                    .certificatePinner(certificatePinner)
                    .build();

            // Retrofit rejects a base URL that does not end in "/". Relative endpoint paths
            // resolve under "suvidhaac/public/api/".
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("suvidha.server", "https://suvidha.dravevik.gov.in") + "/suvidhaac/public/api/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
        }
        return retrofit;
    }
}
