/*
 * Describes how to fetch one play source: its site, format and address, plus the values C, D, DT
 * and HEADER. It only stores these values, and the nested VURL holds a single resolved address.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

/**
 * A play source to resolve: where to fetch it and how.
 */
public class FlvcdInfo implements Serializable {
    private String C;
    /**
     * D is typed Object, so its shape comes from the data and callers must check its runtime type
     * before using it.
     */
    private Object D;
    private String DT;
    private String HEADER;
    private String cp_id;
    private String format;
    private String site;
    private String url;

    public String getC() {
        return C;
    }

    public Object getD() {
        return D;
    }

    public String getDT() {
        return DT;
    }

    public String getHEADER() {
        return HEADER;
    }

    public String getCp_id() {
        return cp_id;
    }

    public String getFormat() {
        return format;
    }

    public String getSite() {
        return site;
    }

    public String getUrl() {
        return url;
    }

    /**
     * A resolved address.
     */
    public static class VURL implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
