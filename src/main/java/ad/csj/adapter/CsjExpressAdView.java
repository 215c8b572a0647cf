/*
 * Presents a single, already loaded express ad on the feed path. The caller has to call load to
 * attach this object as the interaction listener, then show to attach the dislike callback, then
 * render. The render result arrives in onRenderSuccess or onRenderFail. The price given to the
 * constructor is passed on unchanged with a successful render. The view from the latest show event
 * is kept so that a later dislike can tell the callback which view to dismiss.
 */
package ad.csj.adapter;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ads.baidu.adapter.FeedAdCallback;
import com.ralvedor.sdk.listener.AdPresenter;
import sdk.init.AdSlot2;

/**
 * Wraps one express ad and forwards its render, show, click and dislike events to the FeedAdCallback,
 * tagged "sdk_csj". Exposure and click flags are never reset, so each is reported at most once per
 * instance.
 */
public class CsjExpressAdView implements TTNativeExpressAd.ExpressAdInteractionListener, AdPresenter {

    private AdSlot2 adRequest;
    private FeedAdCallback callback;
    private TTNativeExpressAd expressAd;
    private boolean showPending = true;
    private boolean clicked = false;
    /**
     * adView is set on each show event. If a dislike option is chosen before any show event,
     * onAdDismiss receives null.
     */
    private View adView;

    /**
     * price is fixed at construction by the loader's fill calculation and is only read when
     * reporting the render.
     */
    private int price;

    public CsjExpressAdView(TTNativeExpressAd expressAd, AdSlot2 adRequest, FeedAdCallback callback, int price) {
        this.expressAd = expressAd;
        this.adRequest = adRequest;
        this.callback = callback;
        this.price = price;
    }

    @Override
    public void destroy() {
        if(expressAd != null) {
            expressAd.destroy();
        }
    }

    @Override
    public void onAdClicked(View view, int type) {
        if(!clicked) {
            clicked = true;
            callback.onAdClick(view, adRequest);
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        this.adView = view;
        if(showPending) {
            showPending = false;
            callback.onAdExposure(view, "sdk_csj", adRequest);
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        this.callback.onAdFailed(msg, code, "sdk_csj", adRequest);
    }

    @Override
    public void onRenderSuccess(View view, float weight, float high) {
        // This is the only place the price leaves the object, attached to the rendered view.
        callback.onAdRendered(view, "sdk_csj", adRequest,price);
    }

    @Override
    public void render() {
        if(expressAd != null) {
            expressAd.render();
        }
    }

    @Override
    public void load() {
        // load fetches nothing. It only registers this object as the interaction listener, and it
        // must run before render so the render outcome reaches this object.
        expressAd.setExpressInteractionListener(this);
    }

    @Override
    public void show(final Activity activity) {
        // show does not display anything itself. It only binds the dislike dialog to the activity,
        // and choosing an option dismisses the view captured in onAdShow.
        expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String optionName, boolean enforce) {
                callback.onAdDismiss(adView);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
    }
}
