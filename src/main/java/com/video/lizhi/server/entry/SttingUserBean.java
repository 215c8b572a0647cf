/*
 * Holds the profile fields the user edits. sex is an int code and the other four fields are
 * strings; birthday is kept as text, not as a date type.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

/**
 * The profile fields the user edits.
 */
public class SttingUserBean implements Serializable {
    private String nickname;
    private int sex;
    private String city;
    private String birthday;
    private String signature;

    public String getNickname() {
        return nickname;
    }

    public int getSex() {
        return sex;
    }

    public String getCity() {
        return city;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSignature() {
        return signature;
    }
}
