/*
 * Data-only wrapper around the reply's single User, read through getUserinfo.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

/**
 * The user-info reply: the user and their list.
 */
public class UserBean implements Serializable {
    private User userinfo;

    public User getUserinfo() {
        return userinfo;
    }
}
