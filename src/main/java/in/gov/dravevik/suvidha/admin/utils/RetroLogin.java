/*
 * Supplies a single Retrofit instance whose base URL is the suvidha.server root plus /api/, a
 * shorter path than RetroA's, with the same pins, interceptor and Gson converter.
 */
package in.gov.dravevik.suvidha.admin.utils;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroLogin {

    private static Retrofit retrofit = null;

    public static Retrofit getClient() {

        // Computed on every call but used only on the first build, so a later change to
        // suvidha.server does not move an existing client.
        final String LOGIN = System.getProperty("suvidha.server", "https://suvidha.dravevik.gov.in") + "/api/";

        if (retrofit == null) {

            // A listed host is accepted only when its chain contains a key matching its pin; any
            // other host connects without pinning.
            CertificatePinner certificatePinner = new CertificatePinner.Builder()
                    .add("demo.eci.nic.in", "sha256/+vrAs0i4IjwOkSf4o3Cv6wxT40nLRkzZaTVAvYSHs10=")
                    .add("suvidha.dravevik.gov.in", "sha256/9yq1kKNt1itrnLitnQSU+da6shmzMvHsQlMaLh2CPFM=")
                    .build();

            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new DecryptionInterceptor())
                    .certificatePinner(certificatePinner)
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(LOGIN)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
        }

        return retrofit;
    }
}
