/*
 * Supplies a single Retrofit instance for a separate server's API, created on the first getClient
 * call and returned unchanged afterward. It follows the same pattern as RetroA, but its root comes
 * from the affidavit.server property and its base path is only /api/.
 */
package in.gov.dravevik.suvidha.admin.utils;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroC {
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        // Built once and reused. The pins here are for affidavit.dravevik.gov.in, the host this client
        // calls, rather than the suvidha host.
        if (retrofit == null) {
            //retrofit is for singleton

            CertificatePinner certificatePinner = new CertificatePinner.Builder()
                    .add("demo.eci.nic.in", "sha256/+vrAs0i4IjwOkSf4o3Cv6wxT40nLRkzZaTVAvYSHs10=")
                    .add("affidavit.dravevik.gov.in", "sha256/JIgV4C/XExgKkqXA4LJeSnFE/Iut4GiugwMAZsWbFU8=")
                    .build();

            // Every request passes through DecryptionInterceptor and the pinner, as in the other
            // clients.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new DecryptionInterceptor())
                    .certificatePinner(certificatePinner)
                    .build();

            // When affidavit.server is set to a root X, the base URL is X/api/; the property is
            // read only when the client is first built.
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("affidavit.server", "https://affidavit.dravevik.gov.in") + "/api/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
        }
        return retrofit;
    }
}
