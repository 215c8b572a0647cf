/*
 * Holds a string-to-string map and a gold string, with plain accessors.
 */
package com.video.lizhi.server.entry;

import java.util.HashMap;

public class TaskBean {
    HashMap<String,String> data;

    public HashMap<String, String> getData() {
        // Returns the stored map itself, which is null if never set, so changes the caller makes
        // to it alter this object.
        return data;
    }

    public void setData(HashMap<String, String> data) {
        this.data = data;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    String gold;
}
