/*
 * Base activity holding lifecycle hooks for screens that extend it: onCreate sends a reclaimed
 * process back to SplashActivity and notifies the push agent, onResume and onPause pair analytics
 * page tracking with registering and unregistering a power-connection receiver, and that receiver
 * loads an ad chosen by the server's USB config when power is connected in portrait.
 */
package com.video.lizhi.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.aldano.library.log.Logger;
import com.aldano.library.util.ClickUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.video.lizhi.future.main.acitivity.SplashActivity;
import com.video.lizhi.server.entry.TvADEntry;
import com.video.lizhi.utils.ad.ADUsbUtils;

/**
 * 所有页面的基类
 */
public abstract class BaseActivity extends com.aldano.library.base.BaseActivity {
    /**
     * Bundle from the latest onCreate, assigned after super.onCreate; null on a fresh start.
     */
    public Bundle savedInstanceState;

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (savedInstanceState != null) {
        }
    }

    @Override
    public void initView() {
        if (savedInstanceState != null) {
        }

    }

    @Override
    public void initData() {
        if (savedInstanceState != null) {
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A status of -1 is logged as the process having been reclaimed; the activity launches
        // SplashActivity and finishes, yet still calls super.onCreate below, which Android
        // requires of every onCreate.
        if (com.aldano.library.base.AppStatusManager.getInstance().getAppStatus() == -1) {
            Logger.d("被系统回收");
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
        // Must stay paired with the registration in onResume: unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(mUsbReceiver);
        com.aldano.library.core.event.EventManager.getInstance().sendEvent(2368, 0, 0, null);
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
        // Registered on every resume and dropped on every pause, so power events reach only the
        // resumed activity.
        IntentFilter usbFilter = new IntentFilter();
        usbFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        usbFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        registerReceiver(mUsbReceiver, usbFilter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            super.onSaveInstanceState(outState);
        }
    }

    BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (TextUtils.equals(Intent.ACTION_POWER_DISCONNECTED, action)) {
            }
            else if (TextUtils.equals(Intent.ACTION_POWER_CONNECTED, action)) {
                //获取 判断当前是否为横屏状态
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    return;
                }
                // adtype "1" loads the GDT ad and "2" the CSJ ad; a null checkusb or any other
                // value loads nothing.
                TvADEntry.USBBean checkusb = TvADEntry.loadADInfo().getCheckusb();
                if (checkusb != null && TextUtils.equals("1", checkusb.getAdtype())) {
                    ADUsbUtils.ins().loadUsbGDTAD(context);
                } else if (checkusb != null && TextUtils.equals("2", checkusb.getAdtype())) {
                    ADUsbUtils.ins().loadUsbCSJAD(context);
                }
            }
        }
    };
}
