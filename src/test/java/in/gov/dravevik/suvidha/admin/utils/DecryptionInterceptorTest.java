/*
 * Serves a fixed body from a local HTTP server and reads it through an OkHttp client that has
 * DecryptionInterceptor added. The test then compares what the interceptor returns. An encrypted
 * body is Base64 of a JSON object whose "iv" and "value" are Base64 of the IV and the
 * AES/CBC/PKCS5 ciphertext. A body not in that form must pass through unchanged.
 */
package in.gov.dravevik.suvidha.admin.utils;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecryptionInterceptorTest {

    private HttpServer server;

    private String fetch(final String body) throws Exception {
        // Port 0 lets the OS pick a free port. The server is kept in a field so that @After can
        // stop it after the test's single fetch.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new DecryptionInterceptor()).build();
        Request request = new Request.Builder()
                .url("http://127.0.0.1:" + server.getAddress().getPort() + "/").build();
        return client.newCall(request).execute().body().string();
    }

    @After
    public void stop() {
        // Stops with no grace delay, since the one response has already been read.
        server.stop(0);
    }

    @Test
    public void bodyEncryptedWithTheNativeKeyIsDecrypted() throws Exception {
        // CBC needs a 16-byte IV, the AES block size; one nonzero byte means a decryptor that
        // ignored the sent IV would get a different first block.
        byte[] iv = new byte[16];
        iv[3] = 7;
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key bytes come from AES.methodC(), the same source the interceptor is expected to
        // use.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES.methodC(), "AES"), new IvParameterSpec(iv));
        JSONObject wrapped = new JSONObject()
                .put("iv", Base64.encodeToString(iv, Base64.NO_WRAP))
                .put("value", Base64.encodeToString(
                        cipher.doFinal("{\"success\":true}".getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP));
        // The whole JSON wrapper is Base64-encoded once more, so the interceptor must undo three
        // layers: outer Base64, JSON, then AES.
        String body = Base64.encodeToString(wrapped.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);

        assertEquals("{\"success\":true}", fetch(body));
    }

    @Test
    public void plainBodyPassesUnchanged() throws Exception {
        assertEquals("{\"success\":false,\"message\":\"plain\"}", fetch("{\"success\":false,\"message\":\"plain\"}"));
    }
}
