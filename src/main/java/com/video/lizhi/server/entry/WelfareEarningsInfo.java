/*
 * Data-only earnings entry: an amount, an int symbol, and time, title and type as text.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

/**
 * One earnings entry.
 */
public class WelfareEarningsInfo implements Serializable {
    /**
     * Named like a getter, so its accessor is getGetNumber.
     */
    private String getNumber;
    private int symbol;
    private String time;
    private String title;
    private String type;

    public String getGetNumber() {
        return getNumber;
    }

    public int getSymbol() {
        return symbol;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
