/*
 * Subclasses implement the usual ResponseCallback hooks, and onResponse rewrites each reply before
 * passing it to the base class, which dispatches to them. Only the envelope's data field is
 * decrypted and put back. The rebuilt envelope goes on as a JSON string, so every other field and
 * the original code reach the hooks unchanged.
 */
package com.video.lizhi.utils.net;

import android.util.Base64;

import com.aldano.library.callback.ResponseCallback;
import com.video.lizhi.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * A response callback for replies whose data is encrypted: data is Base64 AES/ECB/PKCS5Padding
 * text under the key in the "lizhi.aes.key" setting. It is decrypted before the hooks get it; data
 * that does not decrypt reaches them as code -2 with no payload.
 */
public abstract class AESKeyResponseCallback extends ResponseCallback {

    @Override
    public boolean onResponse(Object response, int code, String msg, int id, boolean fromCache) {
        if (response == null) {
            // A null reply is passed through untouched, with its own code.
            return super.onResponse(null, code, msg, id, fromCache);
        }
        // Raw bytes are read as UTF-8; any other object is read through its toString.
        String body = response instanceof byte[] ? new String((byte[]) response, StandardCharsets.UTF_8) : response.toString();
        try {
            JSONObject envelope = new JSONObject(body);
            String data = envelope.optString("data", "");
            // A missing or empty data field is left as it is, and the envelope goes on unchanged.
            if (!data.isEmpty()) {
                String plain = decrypt(data);
                Object value;
                try {
                    // Decrypted text that parses as a JSON value is stored as that value, e.g.
                    // {"a":1} becomes a nested object; text that fails to parse, e.g. "{", is
                    // stored as a plain string.
                    value = new JSONTokener(plain).nextValue();
                } catch (JSONException e) {
                    value = plain;
                }
                envelope.put("data", value);
            }
            return super.onResponse(envelope.toString(), code, msg, id, fromCache);
        } catch (JSONException | GeneralSecurityException | IllegalArgumentException e) {
            // A body that is not JSON and data that is not Base64 or fails to decrypt all end here
            // as code -2 with no payload; the message is kept.
            return super.onResponse(null, -2, msg, id, fromCache);
        }
    }

    private static String decrypt(String data) throws GeneralSecurityException {
        // The key is read on every call, so a property set later still takes effect; AES accepts
        // only 16, 24 or 32 key bytes, and other lengths fail in init.
        String key = System.getProperty(CommonUtils.AES_KEY_PROPERTY, "");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }
}
