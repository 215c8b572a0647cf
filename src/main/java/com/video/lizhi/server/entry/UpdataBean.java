/*
 * Data-only update reply: version name, version_code, notes, download link and the int
 * force_update flag; version_code is text, so any numeric comparison must parse it first.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

/**
 * The latest app version and where to download it.
 */
public class UpdataBean implements Serializable {
    private String version;
    private String version_code;
    private String intro;
    private String download_url;
    private int force_update;

    public String getVersion() {
        return version;
    }

    public String getVersion_code() {
        return version_code;
    }

    public String getIntro() {
        return intro;
    }

    public String getDownload_url() {
        return download_url;
    }

    public int getForce_update() {
        return force_update;
    }
}
