/*
 * Every address is rebuilt from the system property on each call, so a changed property takes
 * effect at the next request. root adds a missing trailing slash so the paths join correctly.
 */
package com.ralvedor.core.common.utils;

/**
 * Addresses of the SDK's server. They hang off the server root in the system property
 * "lizhi.server" (default http://127.0.0.1:8090/, the stand-in server on this machine).
 */
public class UrlUtils {

    private static String root() {
        String root = System.getProperty("lizhi.server", "http://127.0.0.1:8090/");
        return root.endsWith("/") ? root : root + "/";
    }

    /**
     * Init request; the caller appends the query parameters.
     */
    public static String getInitUrl() {
        // The trailing question mark lets callers append name=value pairs directly.
        return root() + "hl/sdk/init?";
    }

    /**
     * Single event report (imp, click, video_start, video_complete, error).
     */
    public static String getReportUrl() {
        return root() + "hl/sdk/report";
    }

    /**
     * Batch report of one bidding round.
     */
    public static String getEventUrl() {
        return root() + "hl/sdk/event";
    }
}
