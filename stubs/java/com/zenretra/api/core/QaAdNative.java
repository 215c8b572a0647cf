// Stand-in for the 鸿潞/Qa ad SDK loader (QaAdNative). A code id loads a splash, reward video or
// native ad; an empty code id reports an error message. Callbacks run on the main thread. No network.
package com.zenretra.api.core;

import android.content.Context;

import com.zenretra.api.core.nativead.QaNativeUnifiedAd;
import com.zenretra.api.core.reward.QaRewardVideoAd;
import com.zenretra.api.core.splash.QaSplashAd;

import stub.ads.misc.AdFill;

public class QaAdNative {

    private final Context context;

    public QaAdNative(Context context) {
        this.context = context;
    }

    /**
     * timeoutMillis is ignored in this stub, whereas the SDK bounds the splash load by it.
     */
    public void loadSplashAd(final String codeId, final SplashAdListener listener, int timeoutMillis) {
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (!AdFill.fills(codeId)) {
                    listener.onError("no ad fill for code id");
                    return;
                }
                listener.onSplashAdLoad(new QaSplashAd());
            }
        });
    }

    public void loadRewardVideoAd(final String codeId, final RewardVideoAdListener listener) {
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (!AdFill.fills(codeId)) {
                    listener.onError("no ad fill for code id");
                    return;
                }
                listener.onRewardVideoAdLoad(new QaRewardVideoAd());
            }
        });
    }

    public void loadNativeUnifiedAd(final String codeId, final NativeUnifiedAdListener listener) {
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (!AdFill.fills(codeId)) {
                    listener.onError("no ad fill for code id");
                    return;
                }
                listener.onNativeUnifiedAdLoad(new QaNativeUnifiedAd());
            }
        });
    }

    public interface SplashAdListener {
        void onError(String errorMsg);

        void onSplashAdLoad(QaSplashAd splashAd);
    }

    public interface RewardVideoAdListener {
        void onError(String errorMsg);

        void onRewardVideoAdLoad(QaRewardVideoAd rewardVideoAd);
    }

    public interface NativeUnifiedAdListener {
        void onError(String errorMsg);

        void onNativeUnifiedAdLoad(QaNativeUnifiedAd nativeUnifiedAd);
    }
}
