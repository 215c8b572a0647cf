/*
 * Bundles the home banner image addresses with the user info taken from the same response.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The home banners (image URLs) and the user.
 */
public class HomeBannerListBean implements Serializable {
    private ArrayList<String> list;
    private User userinfo;

    public ArrayList<String> getList() {
        return list;
    }

    public User getUserinfo() {
        return userinfo;
    }
}
