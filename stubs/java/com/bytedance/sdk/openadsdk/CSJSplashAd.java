// Stand-in for the CSJ ad SDK's splash ad (not served), filled by CSJ itself or, for a GroMore code id listed
// in the stand-in console, by the custom ADN loader the console names.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.AdnEventListener;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * A CSJ fill loads and renders at once; once its solid-colour view is on screen it reports its show,
 * and after SPLASH_MS it closes (countdown over); a tap reports a click. A custom ADN fill reports
 * load and render when the loader's load succeeds; once the splash view is on screen GroMore asks
 * the loader whether it is ready and lets it show into the view, and the loader's reports follow.
 */
public class CSJSplashAd {
    /** Close types: the user skipped, the countdown ran out. */
    private static final int CLOSE_SKIP = 1;
    private static final int CLOSE_COUNTDOWN = 2;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final AdSlot slot;
    private final GroMoreConsole.Slot adnSlot;
    private final MediationCustomSplashLoader loader;
    private final View view;
    private SplashAdListener listener;
    private AdFill.AdnLoad load;
    private boolean shown;

    /** A fill by CSJ itself. */
    CSJSplashAd(Context context, AdSlot slot) {
        this.slot = slot;
        this.adnSlot = null;
        this.loader = null;
        this.view = AdFill.solidView(context, AdFill.SPLASH_COLOR);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        });
        AdFill.whenShown(view, () -> {
            onShow();
            AdFill.postDelayed(() -> {
                if (listener != null) {
                    listener.onSplashAdClose(this, CLOSE_COUNTDOWN);
                }
            }, AdFill.SPLASH_MS);
        });
    }

    /** A GroMore load through the custom ADN of adnSlot; the results go to loadListener, or a timeout after timeoutMs. */
    CSJSplashAd(final Context context, final AdSlot slot, final GroMoreConsole.Slot adnSlot,
                final TTAdNative.CSJSplashAdListener loadListener, int timeoutMs) throws ReflectiveOperationException {
        this.slot = slot;
        this.adnSlot = adnSlot;
        this.loader = adnSlot.newLoader();
        final FrameLayout container = new FrameLayout(context);
        this.view = container;
        loader.adnListener = new AdnEventListener() {
            @Override
            public void onAdnEvent(String event, Object... args) {
                AdFill.post(() -> onAdn(loadListener, event, args));
            }
        };
        AdFill.whenShown(view, () -> {
            if (loader.isReadyCondition() == MediationConstant.AdIsReadyStatus.AD_IS_READY) {
                loader.showAd(container);
            }
        });
        load = new AdFill.AdnLoad(timeoutMs, (code, message) -> loadListener.onSplashLoadFail(new CSJAdError(code, message)));
        GroMoreConsole.whenReady(context, adnSlot, () -> loader.load(context, adnSlot.adnSlot(slot), adnSlot.serviceConfig()));
    }

    private void onAdn(TTAdNative.CSJSplashAdListener loadListener, String event, Object[] args) {
        switch (event) {
            case "load_success":
                if (load.answer()) {
                    loadListener.onSplashLoadSuccess();
                    loadListener.onSplashRenderSuccess(this);
                }
                break;
            case "load_fail":
                if (load.answer()) {
                    loadListener.onSplashLoadFail(new CSJAdError((Integer) args[0], (String) args[1]));
                }
                break;
            case "show":
                onShow();
                break;
            case "click":
                if (listener != null) {
                    listener.onSplashAdClick(this);
                }
                break;
            case "skip":
                if (listener != null) {
                    listener.onSplashAdClose(this, CLOSE_SKIP);
                }
                break;
            case "dismiss":
                if (listener != null) {
                    listener.onSplashAdClose(this, CLOSE_COUNTDOWN);
                }
                break;
            default:
                break;
        }
    }

    private void onShow() {
        shown = true;
        if (listener != null) {
            listener.onSplashAdShow(this);
        }
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        if (!shown) {
            return new MediationBaseManager(null);
        }
        return new MediationBaseManager(adnSlot != null ? adnSlot.ecpmInfo() : new MediationAdEcpmInfo(slot.getCodeId(), "0"));
    }
}
