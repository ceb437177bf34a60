/*
 * Decrypts the bodies of successful HTTP responses before the rest of the client reads them. A
 * body is expected to be Base64 of a JSON object whose "iv" and "value" fields are also Base64.
 * "value" is decrypted with AES-CBC using the key bytes from AES.methodC. When any step fails, the
 * original text passes on unchanged, so plain responses still get through.
 */
package in.gov.dravevik.suvidha.admin.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class DecryptionInterceptor implements Interceptor {

	@Override
	public Response intercept(Chain chain) throws IOException {
		Response originalResponse = chain.proceed(chain.request());

		// Error responses pass through untouched and are never decrypted.
		if (originalResponse.isSuccessful()) {
			Response.Builder b = originalResponse.newBuilder();

			String contentType = originalResponse.header("Content-Type");
			// A missing or empty Content-Type header is treated as JSON.
			contentType = TextUtils.isEmpty(contentType) ? "application/json" : contentType;

			// string() reads the whole body, which cannot be read again, so the response must be
			// rebuilt with a new body.
			String body = originalResponse.body().string();
			// A payload that really decrypts to "{}" looks the same as a failure, so the raw body
			// is passed on in that case too.
			String res = decrypt(body);

			// fall back to the raw body when it could not be decrypted
			b.body(
					ResponseBody.create(
							MediaType.parse(contentType),
							!"{}".equals(res) ? res : body
					)
			);

			originalResponse = b.build();
		}

		return originalResponse;
	}

	private static String decrypt(String response) {
		try {
			JSONObject obj = new JSONObject(new String(Base64.decode(response, Base64.DEFAULT), "UTF-8"));

			// The native key must be 16, 24 or 32 bytes for AES; any other length makes init
			// throw, which ends in the fallback below.
			SecretKeySpec key = new SecretKeySpec(AES.methodC(), "AES");

			String iv = obj.getString("iv");
			String value = obj.getString("value");

			byte[] iv_bytes = Base64.decode(iv.getBytes("UTF-8"), Base64.DEFAULT);
			byte[] value_bytes = Base64.decode(value.getBytes("UTF-8"), Base64.DEFAULT);

			Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
			// CBC needs a 16-byte IV. The PKCS5 padding is checked in doFinal, so a wrong key
			// usually fails there.
			c.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv_bytes));

			byte[] decryptedValue = c.doFinal(value_bytes);
			return new String(decryptedValue, "UTF-8");
		} catch (Exception ignored) {
			// Any failure in parsing, Base64, JSON fields or cipher steps returns "{}", which
			// intercept treats as "use the raw body".
			return "{}";
		}
	}

}
