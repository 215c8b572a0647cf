package com.video.lizhi.server.entry;

import java.io.Serializable;

/**
 * One earnings entry.
 */
public class WelfareEarningsInfo implements Serializable {
    private String getNumber;
    private String symbol;
    private String time;
    private String title;
    private int type;

    public String getGetNumber() {
        return getNumber;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
