/*
 * Forwards TT express interstitial interactions to the manager's InterstitialAdListener, reaching
 * the manager and config through the TtLoadListener that created this listener.
 */
package com.zenretra.ads.interstitial;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

final class TtInteractionListener implements TTNativeExpressAd.AdInteractionListener {
    final TtLoadListener listener;

    TtInteractionListener(TtLoadListener adListener) {
        listener = adListener;
    }

    @Override
    public final void onAdClicked(View view, int type) {
        if (listener.manager.adListener != null) {
            listener.manager.adListener.onClick();
        }
        InterstitialAdManager.requestUrls(listener.config.clickUrls);
    }

    @Override
    public final void onAdShow(View view, int type) {
        if (listener.manager.adListener != null) {
            listener.manager.adListener.onOpen();
            listener.manager.adListener.onExposure();
        }
        InterstitialAdManager.requestUrls(listener.config.exposeUrls);
    }

    @Override
    public final void onRenderFail(View view, String msg, int code) {
        // Rendering starts after the load was already counted as a success; a render failure then
        // sets that side's result to 0 and posts another 309, which the handler ignores if it has
        // already decided.
        listener.manager.reportError(listener.config, "tt render fail=" + code + "&&" + msg);
    }

    @Override
    public final void onRenderSuccess(View view, float width, float height) {
    }

    @Override
    public final void onAdDismiss() {
        // Release destroys toutiaoAd before onClose reaches the app.
        listener.manager.release();
        if (listener.manager.adListener != null) {
            listener.manager.adListener.onClose();
        }
    }
}
