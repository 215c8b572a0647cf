package com.zenretra.ads.core;

/**
 * State of the tt (CSJ) SDK as the interstitial manager starts it.
 */
public class TtAdHelper {

    /** Outcome of the last TTAdSdk.init callback: true after success, false after failure. */
    public static boolean initSuccess;
}
