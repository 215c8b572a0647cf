/*
 * One shared instance, made by ins(), reads the stored user once in its constructor. After that it
 * keeps loginUser and the preferences in step: saveUserInfo and clear change both, then commit.
 * The getters read the in-memory user and return "" when none is stored, so callers need no null
 * check for a missing user. The login type and withdrawal account live only in the preferences and
 * are read fresh on each call. outUserData and logout both end the session, but only logout also
 * wipes the login type and the withdrawal account.
 */
package com.video.lizhi.utils.logic;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.utils.PreferenceHelper;

/**
 * The logged-in user: kept as JSON in the preferences together with the login type and the Alipay
 * payee name and account used for withdrawals. Logged in means a user with a token is stored.
 */
public class UserManager {

    private static final String KEY_USER = "login_user";
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_PLAY_NAME = "play_name";
    private static final String KEY_PLAY_PHONE = "play_phone_number";

    /**
     * volatile lets the double-checked locking in ins() publish a fully built instance to other
     * threads.
     */
    private static volatile UserManager instance;

    /**
     * The stored user, or null when nobody is logged in.
     */
    public User loginUser;

    private UserManager() {
        // An empty stored string, as written by clear(), means nobody is logged in, so no JSON is
        // parsed.
        String json = PreferenceHelper.ins().getStringShareData(KEY_USER, "");
        if (!TextUtils.isEmpty(json)) {
            loginUser = new Gson().fromJson(json, User.class);
        }
    }

    public static UserManager ins() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    public User getLoginUser() {
        return loginUser;
    }

    public boolean isLogin() {
        User u = getLoginUser();
        // A stored user whose token is null or empty counts as logged out.
        return u != null && !TextUtils.isEmpty(u.getToken());
    }

    public String getUid() {
        User u = getLoginUser();
        // Returns "" only when no user is stored; with a user, it returns whatever that user's
        // getter gives.
        return u == null ? "" : u.getUid();
    }

    public String getToken() {
        User u = getLoginUser();
        return u == null ? "" : u.getToken();
    }

    public String getHeaderimage() {
        User u = getLoginUser();
        return u == null ? "" : u.getHeaderimage();
    }

    public String getNickname() {
        User u = getLoginUser();
        return u == null ? "" : u.getNickname();
    }

    /**
     * Stores the user. A user read from the user-info reply carries no token; the stored session's
     * token then stays.
     */
    public synchronized void saveUserInfo(User newUser) {
        if (newUser == null) {
            return;
        }
        User old = getLoginUser();
        // Example: the stored session has token t1 and the user-info reply has none, so the new
        // user is saved with t1; a reply that brings its own token replaces t1.
        if (TextUtils.isEmpty(newUser.getToken()) && old != null && !TextUtils.isEmpty(old.getToken())) {
            newUser.setToken(old.getToken());
        }
        // Memory is updated before the preferences, so readers in this process see the new user at
        // once.
        loginUser = newUser;
        PreferenceHelper.ins().storeShareStringData(KEY_USER, new Gson().toJson(newUser));
        PreferenceHelper.ins().commit();
    }

    /**
     * How the user logged in: 2 QQ, 3 WeChat.
     */
    public void saveLoginType(int type) {
        // Nothing in this class reads it back; logout resets it to 0.
        PreferenceHelper.ins().storeIntShareData(KEY_LOGIN_TYPE, type);
        PreferenceHelper.ins().commit();
    }

    /**
     * The Alipay payee name; "" until it is set and again after logout.
     */
    public String getPlayName() {
        return PreferenceHelper.ins().getStringShareData(KEY_PLAY_NAME, "");
    }

    public void setPlayName(String name) {
        PreferenceHelper.ins().storeShareStringData(KEY_PLAY_NAME, name);
        PreferenceHelper.ins().commit();
    }

    public String getPlayPhoneNumber() {
        return PreferenceHelper.ins().getStringShareData(KEY_PLAY_PHONE, "");
    }

    public void setPlayPhoneNumber(String number) {
        PreferenceHelper.ins().storeShareStringData(KEY_PLAY_PHONE, number);
        PreferenceHelper.ins().commit();
    }

    /**
     * The server dropped the session (code 1000): the stored user is cleared.
     */
    public void outUserData(Activity activity) {
        // Only the user is cleared; unlike logout, the login type and withdrawal account stay.
        clear();
    }

    /**
     * The user logged out: the stored user, login type and withdrawal account are cleared.
     */
    public void logout(Context context) {
        clear();
        // clear() has already removed the user; these resets then go out in one more commit.
        PreferenceHelper.ins().storeIntShareData(KEY_LOGIN_TYPE, 0);
        PreferenceHelper.ins().storeShareStringData(KEY_PLAY_NAME, "");
        PreferenceHelper.ins().storeShareStringData(KEY_PLAY_PHONE, "");
        PreferenceHelper.ins().commit();
    }

    /**
     * synchronized like saveUserInfo, so a save and a clear never interleave between the field and
     * the stored JSON.
     */
    private synchronized void clear() {
        loginUser = null;
        PreferenceHelper.ins().storeShareStringData(KEY_USER, "");
        PreferenceHelper.ins().commit();
    }
}
