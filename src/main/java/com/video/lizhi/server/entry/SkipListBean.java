/*
 * Holds a preset group of filter values: area, base, cat, course, pubdate and type, all strings. A
 * field that was not filled stays null, so check each one before applying it.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

/**
 * A shortcut into a filtered list.
 */
public class SkipListBean implements Serializable {
    private String area;
    private String base;
    private String cat;
    private String course;
    private String pubdate;
    private String type;

    public String getArea() {
        return area;
    }

    public String getBase() {
        return base;
    }

    public String getCat() {
        return cat;
    }

    public String getCourse() {
        return course;
    }

    public String getPubdate() {
        return pubdate;
    }

    public String getType() {
        return type;
    }
}
