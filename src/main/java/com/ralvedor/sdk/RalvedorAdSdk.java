package com.ralvedor.sdk;

/**
 * The SDK's entry under its other name. It shares AdSdk's state (appId, the slot cache, the flags
 * and enabledAdTypes are AdSdk's statics, reached through this name) and adds the switch that
 * lets the networks read device ids and location.
 */
public class RalvedorAdSdk extends AdSdk {

    /**
     * When true the networks are allowed device ids, location and phone state; off by default.
     */
    public static boolean debugMode = false;
}
