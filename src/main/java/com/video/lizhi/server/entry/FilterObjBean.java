package com.video.lizhi.server.entry;

import java.io.Serializable;

/**
 * One filter option.
 */
public class FilterObjBean implements Serializable {
    private String name;
    private String values;

    public String getName() {
        return name;
    }

    public String getValues() {
        return values;
    }
}
