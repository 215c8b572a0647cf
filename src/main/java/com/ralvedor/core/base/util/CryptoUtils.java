/*
 * Both AES inputs come from MD5, which yields 16 bytes: exactly an AES-128 key and a CBC IV. The
 * key changes only with the app id and the IV only with the day, so the receiver can derive both
 * without exchanging them.
 */
package com.ralvedor.core.base.util;

import android.util.Base64;

import com.ralvedor.core.common.utils.Config;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the init request body: AES-128/CBC/PKCS5Padding, the key the MD5 of the media app id
 * set at init (Config.appId), the IV the MD5 of the day stamp, the result Base64 without line
 * breaks. The server, knowing the app id from the query and the day, can decrypt it.
 */
public class CryptoUtils {

    /**
     * Config.appId is read on every call, so it must be set before the first encryption. Any
     * cipher failure is thrown to the caller.
     */
    public static String encryptParams(String dateStamp, String plain) throws Exception {
        byte[] key = md5(Config.appId);
        byte[] iv = md5(dateStamp);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        // PKCS5 padding always adds 1 to 16 bytes. For example, a 20-byte body gives 32 bytes of
        // ciphertext and 44 Base64 characters.
        byte[] out = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    private static byte[] md5(String s) throws Exception {
        // Null is hashed as empty text instead of throwing.
        return MessageDigest.getInstance("MD5").digest((s == null ? "" : s).getBytes(StandardCharsets.UTF_8));
    }
}
