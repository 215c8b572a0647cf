/*
 * Carries one filter option whose values have no fixed type, so a reader must check whether values
 * is a list or a map before using it.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

/**
 * One filter option: its name and its values, a list (type, base) or a map of lists by type
 * (cat), which the page reads back as JSON.
 */
public class FilterObjBean implements Serializable {
    private String name;
    private Object values;

    public String getName() {
        return name;
    }

    public Object getValues() {
        return values;
    }
}
