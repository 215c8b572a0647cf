// Stand-in for the Baidu ad SDK's init config (BDAdConfig): init always succeeds and reports
// success to the init listener on the main thread. No network.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.Log;

import stub.ads.standin.StandInAd;

public class BDAdConfig {

    private final String appsid;
    private final BDAdInitListener initListener;

    private BDAdConfig(Builder builder) {
        appsid = builder.appsid;
        initListener = builder.initListener;
    }

    public void init() {
        Log.d("AdStandIn", "baidu: init appsid=" + appsid);
        if (initListener != null) {
            StandInAd.post(new Runnable() {
                @Override
                public void run() {
                    initListener.success();
                }
            });
        }
    }

    public interface BDAdInitListener {
        void success();

        void fail();
    }

    public static class Builder {
        private String appsid;
        private BDDialogParams dialogParams;
        private BDAdInitListener initListener;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            dialogParams = params;
            return this;
        }

        public Builder setBDAdInitListener(BDAdInitListener listener) {
            initListener = listener;
            return this;
        }

        /**
         * Ignores the context, which the real SDK's init works with, and never passes on the
         * dialog params.
         */
        public BDAdConfig build(Context context) {
            return new BDAdConfig(this);
        }
    }
}
