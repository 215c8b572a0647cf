/*
 * Holds a play site's name and logo address, both read-only strings.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

/**
 * A play site.
 */
public class TVPlaylinkBean implements Serializable {
    private String site_logo;
    private String site_name;

    public String getSite_logo() {
        return site_logo;
    }

    public String getSite_name() {
        return site_name;
    }
}
