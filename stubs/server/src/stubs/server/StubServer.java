// Stand-in for the app's server, which can't be had here: a small HTTP server on the loopback
// address that answers the app's calls (utils/RetroP) from the seed data in stubs/server/seed.json,
// the posted form fields and what earlier calls left in memory. Every call is a POST to a path
// ending in the method's name, under /suvidhaac/public/api/ or /api/. Every body is encrypted the
// way the app's DecryptionInterceptor reads it, with the app's native key.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import in.gov.dravevik.suvidha.admin.utils.AES;
import in.gov.dravevik.suvidha.admin.utils.RetroP;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.http.Field;

public class StubServer {

    /**
     * Answers one call from its form fields. officer is the signed-in officer of the call's token,
     * or null for a method that takes no token.
     */
    public interface Handler {
        JsonObject answer(Map<String, String> form, JsonObject officer);
    }

    private static boolean started;

    /** The seed file, as read at start. */
    final JsonObject seed;
    /** Issued tokens and their officers (the seed's officer objects). */
    final Map<String, JsonObject> tokens = new HashMap<>();

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Set<String> withToken = new HashSet<>();
    private final byte[] key = AES.methodC();
    private final SecureRandom random = new SecureRandom();

    StubServer(JsonObject seed) {
        this.seed = seed;
        LoginApi.register(this);
        TurnoutApi.register(this);
        CeoApi.register(this);
        BoothApi.register(this);
        CountingApi.register(this);
        CountingCeoApi.register(this);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18085;
        start(port);
        System.out.println("Stand-in server at http://127.0.0.1:" + port);
    }

    /**
     * Starts the server on the port of the system property suvidha.server, once per JVM: a port
     * that an earlier start (from another class loader too) already holds is taken as started.
     */
    public static synchronized void ensureStarted() {
        if (started) {
            return;
        }
        try {
            start(URI.create(System.getProperty("suvidha.server")).getPort());
        } catch (BindException e) {
            // already serving
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        started = true;
    }

    private static void start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server;
        try (Reader in = new InputStreamReader(new FileInputStream("stubs/server/seed.json"), StandardCharsets.UTF_8)) {
            server = new StubServer(new JsonParser().parse(in).getAsJsonObject());
        }
        http.createContext("/suvidhaac/public/api/", server::serve);
        http.createContext("/api/", server::serve);
        http.start();
    }

    /**
     * Registers the handler of a RetroP method. When the method takes a token, a call whose token
     * is not current gets a failure and never reaches the handler.
     */
    void on(String method, Handler handler) {
        handlers.put(method, handler);
        for (Method m : RetroP.class.getMethods()) {
            if (m.getName().equals(method)) {
                for (Annotation[] annotations : m.getParameterAnnotations()) {
                    for (Annotation a : annotations) {
                        if (a instanceof Field && "token".equals(((Field) a).value())) {
                            withToken.add(method);
                        }
                    }
                }
            }
        }
    }

    /** The reply {"success": true, "message": message}; callers add their own keys. */
    static JsonObject success(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", message);
        return answer;
    }

    /** The reply {"success": false, "message": message}, which every response model reads. */
    static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("message", message);
        return answer;
    }

    // Handlers run one at a time on the server's single dispatcher thread.
    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = path.substring(path.lastIndexOf('/') + 1);
        Handler handler = handlers.get(method);
        if (!"POST".equals(exchange.getRequestMethod()) || handler == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Map<String, String> form = readForm(exchange.getRequestBody());
        JsonObject officer = tokens.get(form.get("token"));
        JsonObject answer;
        try {
            if (withToken.contains(method) && officer == null) {
                answer = failure("Token mismatch: your session has ended. Please sign in again.");
            } else {
                answer = handler.answer(form, officer);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        byte[] body = encrypt(answer.toString());
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(bytes.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            if (!pair.isEmpty()) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return form;
    }

    // Base64 of {"iv": Base64 of 16 random bytes, "value": Base64 of the AES/CBC ciphertext}.
    private byte[] encrypt(String json) {
        try {
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            JsonObject wrapped = new JsonObject();
            wrapped.addProperty("iv", Base64.getEncoder().encodeToString(iv));
            wrapped.addProperty("value", Base64.getEncoder().encodeToString(
                    cipher.doFinal(json.getBytes(StandardCharsets.UTF_8))));
            return Base64.getEncoder().encode(wrapped.toString().getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
