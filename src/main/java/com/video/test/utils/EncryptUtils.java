/*
 * Hashes a timestamp string with the JDK's MessageDigest and Mac and returns lowercase hex. Both
 * methods encode text as UTF-8 and wrap a missing algorithm in IllegalStateException.
 */
package com.video.test.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Digests used to sign requests to the play-source service.
 */
public class EncryptUtils {

    /**
     * Hex MD5 of the timestamp text, sent as the request's mobile key.
     */
    public static String encryptMD5WithTimeStamp(String time) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(time.getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zero bytes, so the format pads back to 32 hex digits. A
            // digest starting with 0x0a prints as "0a…", not "a…".
            return String.format("%032x", new BigInteger(1, digest));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Hex HMAC-SHA256 of the timestamp text under key, the signature of a timed request.
     */
    public static String sFj(String time, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(time.getBytes(StandardCharsets.UTF_8));
            // Same padding as above, here to the 64 hex digits of a 32-byte HMAC.
            return String.format("%064x", new BigInteger(1, digest));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
