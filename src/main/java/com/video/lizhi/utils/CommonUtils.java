/*
 * Turns a password into the Base64 AES text that the API classes send, using a key taken from a
 * system property.
 */
package com.video.lizhi.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Small helpers shared by the API classes.
 */
public class CommonUtils {

    /**
     * The setting holding the AES key (16, 24 or 32 characters) shared with the server.
     */
    public static final String AES_KEY_PROPERTY = "lizhi.aes.key";

    /**
     * Encrypts a password for the login and password endpoints: AES/ECB/PKCS5Padding under the
     * key in the "lizhi.aes.key" setting, Base64 without line breaks.
     */
    public static String aesEncrypt(String text) {
        // The key is read on every call, so a property set after start-up still takes effect.
        String key = System.getProperty(AES_KEY_PROPERTY, "");
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's UTF-8 bytes are the raw AES key, so the length that counts is in bytes. A
            // key that is not 16, 24 or 32 bytes makes init throw InvalidKeyException, which is
            // caught below.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // Every failure becomes unchecked, so callers handle no checked exception. The message
            // names the setting, never the key.
            throw new IllegalStateException("cannot encrypt with the key in " + AES_KEY_PROPERTY, e);
        }
    }
}
