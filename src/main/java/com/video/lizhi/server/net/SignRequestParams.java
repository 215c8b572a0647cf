/*
 * Builds the sign that goes with a request: initSign signs a key plus a timestamp, and
 * generationParams signs a whole parameter set. generationParams filters out null values, adds the
 * session fields and "retime", sorts by name, and signs the joined text. md5 is the shared digest
 * step and always returns 32 lowercase hex characters.
 */
package com.video.lizhi.server.net;

import com.lzy.okgo.model.HttpParams;
import com.video.lizhi.utils.logic.UserManager;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signing: an MD5 sign over a key and a time, and signed parameter sets.
 */
public class SignRequestParams {

    /**
     * The sign sent with a timed request: hex MD5 of key followed by the timestamp, so the server
     * recomputes it from the same key and the "retime" it receives.
     */
    public static String initSign(String key, long timestamp) {
        // Plain concatenation, e.g. key "k" and timestamp 1000 hash the text "k1000".
        return md5(key + timestamp);
    }

    /**
     * Turns a parameter map into request parameters. With withSession the logged-in user's token
     * and uid are added; with a timestamp above 0 it goes in as "retime". When a key is given,
     * "sign" is the hex MD5 of the parameters sorted by name as k=v joined by '&', followed by the
     * key.
     */
    public static HttpParams generationParams(Map<String, Object> params, String key, boolean withSession, long timestamp) {
        // A TreeMap orders keys by case-sensitive String order, so uppercase names sort before
        // lowercase ones and the signed text is the same whatever order the caller used. params
        // must not be null.
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() != null) {
                sorted.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        // The session fields are added only when absent after null filtering, so a caller's
        // non-null token or uid wins.
        if (withSession && UserManager.ins().isLogin()) {
            if (!sorted.containsKey("token")) {
                sorted.put("token", UserManager.ins().getToken());
            }
            if (!sorted.containsKey("uid")) {
                sorted.put("uid", UserManager.ins().getUid());
            }
        }
        // Overwrites any "retime" the caller passed; with timestamp 0 or less, a caller's retime
        // stays.
        if (timestamp > 0) {
            sorted.put("retime", String.valueOf(timestamp));
        }
        HttpParams result = new HttpParams();
        StringBuilder plain = new StringBuilder();
        // Values go into the signed text raw, without URL encoding.
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            result.put(e.getKey(), e.getValue());
            if (plain.length() > 0) {
                plain.append('&');
            }
            plain.append(e.getKey()).append('=').append(e.getValue());
        }
        // A null or empty key skips the sign; the parameters are still returned.
        if (key != null && !key.isEmpty()) {
            // Example: {b=2, a=1}, timestamp 5, no session, key "K" signs "a=1&b=2&retime=5K"; the
            // sign itself is never part of the signed text.
            result.put("sign", md5(plain + key));
        }
        return result;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zeros, so %032x pads back to 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }
}
