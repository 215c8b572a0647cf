/*
 * Stores the application as the shared Context that ScreenUtil and other helpers read, and keeps a
 * count of started activities through lifecycle callbacks. The count rises in onActivityStarted
 * and falls in onActivityStopped. When the user moves between two screens, the new screen starts
 * before the old one stops, so the count briefly reaches 2 and never touches 0. addAlias reads
 * both instance and the logged-in user's id, so it needs onCreate to have run and a user to be
 * logged in.
 */
package com.video.lizhi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.umeng.message.PushAgent;
import com.video.lizhi.utils.logic.UserManager;

/**
 * The application: keeps itself as the app-wide Context and counts the started activities, so
 * mFinalCount is 0 while the app is in the background. After login, addAlias ties the user's id
 * to this device for push.
 */
public class GameVideoApplication extends Application {
    /**
     * Set once in onCreate and null until then; every ScreenUtil getter returns this field.
     */
    public static Context instance;
    public static int mFinalCount;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mFinalCount = 0;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                mFinalCount++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                mFinalCount--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void addAlias() {
        // Registers the current user id under the alias type "uid", so a push can be aimed at this
        // user on this device.
        PushAgent.getInstance(instance).addAlias(UserManager.ins().getUid(), "uid");
    }
}
