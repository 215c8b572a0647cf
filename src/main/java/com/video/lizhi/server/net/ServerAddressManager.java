/*
 * Builds every base address by appending a fixed path segment to one root, and stores that root
 * back as a system property. The static initializer runs init once when the class is first used,
 * so the fields are set before any reader sees them. A later init call repoints all of them
 * together, but strings copied earlier keep the old root.
 */
package com.video.lizhi.server.net;

/**
 * Base addresses of the app's servers: the main server, the game/content server, the two stat
 * servers and the web pages (agreement, privacy policy). They all hang off one server root, taken
 * from the system property "lizhi.server" (default http://127.0.0.1:8090/, the stand-in server on
 * this machine); init points them, and the setting that the bidding SDK reads, at another root.
 */
public class ServerAddressManager {

    public static final String SERVER_PROPERTY = "lizhi.server";

    public static String DEFAULT_BASE_ADDRESS;
    public static String DEFAULT_BASE_ADDRESS_GAME;
    public static String STAT_ADDRESS;
    public static String STAT_ADDRESS_NEW;
    public static String H5_ADDRESS;

    static {
        // The property is read only at class load; set it before the class is first touched to
        // change the starting root.
        init(System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:8090/"));
    }

    /**
     * Points every base address at the server root (e.g. "http://127.0.0.1:8090/").
     */
    public static void init(String root) {
        // Normalises the slash, e.g. root "R" becomes "R/" and DEFAULT_BASE_ADDRESS becomes
        // "R/m/". A null root throws here.
        if (!root.endsWith("/")) {
            root = root + "/";
        }
        DEFAULT_BASE_ADDRESS = root + "m/";
        DEFAULT_BASE_ADDRESS_GAME = root + "g/";
        STAT_ADDRESS = root + "s/";
        STAT_ADDRESS_NEW = root + "sn/";
        H5_ADDRESS = root + "h5/";
        // The property always ends in '/' after this.
        System.setProperty(SERVER_PROPERTY, root);
    }
}
