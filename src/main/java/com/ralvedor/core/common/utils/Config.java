/*
 * Mutable statics shared by the whole SDK. setSecret must run during init before any request,
 * because the encryption key and the reports read appId directly.
 */
package com.ralvedor.core.common.utils;

/**
 * SDK-wide settings: the app id set at init, the load timeout (replaced by the server's tmax) and
 * the networks the SDK can dispatch to.
 */
public class Config {

    /**
     * The ad networks a slot's adFrom can name; API is the SDK's own SSP.
     */
    public enum JuHeAdType {
        GDT, CSJ, API, KS, JD, UBIX, HW, BD, YM, LENOVO, SIGMOB, BEIZI
    }

    public static final String sdkVersion = "1.0.0";

    /**
     * The media app id given at init (the "secret" of AdSdk.initWithConfig). It is sent with the
     * init request and keys the request body's encryption.
     */
    public static String appId = "";

    /**
     * App id of the SDK's own SSP (slots whose adFrom has no "sdk"); the same media app id.
     */
    public static String apiAppId = "";

    /**
     * Milliseconds the managers wait for their sources; the init reply's tmax replaces it.
     */
    public static int timeout = 3000;

    /**
     * Slot types reported for error placeholders that have no slot of their own.
     */
    public static final int DEFAULT_SLOT_TYPE = 0;
    public static final int interstitialAdType = 3;

    /**
     * Key in the init-guard map marking that the SSP SDK has been started.
     */
    public static final String HALOMOBI_INIT_KEY = "halomobi_init";

    /**
     * Sets both ids from the same text, so they never differ after this call.
     */
    public static void setSecret(String secret) {
        appId = secret;
        apiAppId = secret;
    }
}
