/*
 * Reads the key from preferences on every call, so a new ng_param_key takes effect at once. It
 * then encrypts the UTF-8 bytes of the JSON and returns the ciphertext as one Base64 line.
 */
package com.video.test.utils;

import com.video.lizhi.utils.PreferenceHelper;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a request's parameter JSON: AES/ECB/PKCS5Padding, Base64 without line breaks. The AES
 * key comes from the setting "ng_param_key" (16, 24 or 32 characters), which the server
 * configuration delivers like the service's other "ng_" settings.
 */
public class ParamEncryptUtils {

    public static String encrypt(String json) {
        String key = PreferenceHelper.ins().getStringShareData("ng_param_key", "");
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // A key of an invalid length fails in Cipher.init. That and any other cipher setup
            // failure reach callers as IllegalStateException.
            throw new IllegalStateException("cannot encrypt with the key in ng_param_key", e);
        }
    }
}
