/*
 * Pairs a definition's type with its def value, both kept as strings exactly as given.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

/**
 * A definition (quality) of a play source.
 */
public class FlvcdDefInfo implements Serializable {
    private String type;
    private String def;

    public String getType() {
        return type;
    }

    public String getDef() {
        return def;
    }
}
