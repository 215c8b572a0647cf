/*
 * Wraps a loaded Pangle express feed ad as a custom native ad for the mediation SDK, where the SDK
 * renders the ad view itself. The constructor copies the image mode, interaction type and extra
 * info into the base class. It also installs listeners that forward click, show, render, video and
 * dislike events to the mediation callbacks. Shows and clicks are also reported through
 * UpLoadInformationUtils and API_AD using the static CustomerInformationAdapter.positionId. render
 * starts rendering, getExpressView hands out the rendered view, and onDestroy releases the ad and
 * clears positionId.
 */
package com.video.lizhi.utils.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.aldano.library.log.Logger;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.utils.ThreadUtils;

public class PangleNativeExpressAd extends MediationCustomNativeAd {
    /**
     * Set to null by onDestroy; after that, render does nothing and getExpressView returns null.
     */
    private TTNativeExpressAd mTTFeedAd;
    private Context mContext;
    private String mAdPostId;
    private static final String TAG = "PangleNativeExpressAd";
    private UpLoadInformationUtils upLoadUtils;

    /**
     * TTFeedAd must be non-null; every listener is attached here, before render can be called.
     */
    public PangleNativeExpressAd(Context context, TTNativeExpressAd TTFeedAd, UpLoadInformationUtils upLoadUtils, String adPostId) {
        mTTFeedAd = TTFeedAd;
        mContext = context;
        this.upLoadUtils = upLoadUtils;
        this.mAdPostId = adPostId;

        setAdImageMode(mTTFeedAd.getImageMode());
        setInteractionType(mTTFeedAd.getInteractionType());
        setMediaExtraInfo(mTTFeedAd.getMediaExtraInfo());
        // Clicks and shows are reported with positionId and to fxAdUpload under CSJ_LIST with
        // codes 2 and 1 before the mediation callback runs.
        mTTFeedAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Logger.d("穿山甲信息流 onAdClicked");
                upLoadUtils.upLoadClick(CustomerInformationAdapter.positionId);
                API_AD.ins().fxAdUpload("CSJ_LIST", 2, mAdPostId, null);
                callAdClick();
            }

            @Override
            public void onAdDismiss() {
                Logger.d("穿山甲信息流 onAdDismiss");
            }

            @Override
            public void onAdShow(View view, int type) {
                Logger.d("穿山甲信息流 onAdShow");
                upLoadUtils.upLoadShow(CustomerInformationAdapter.positionId);
                API_AD.ins().fxAdUpload("CSJ_LIST", 1, mAdPostId, null);
                callAdShow();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Logger.d("穿山甲信息流 onRenderFail");
                upLoadUtils.upLoadShowError();
                // The SDK's (msg, code) order is swapped to match callRenderFail's (view, code,
                // msg).
                callRenderFail(view, code, msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Logger.d("穿山甲信息流 onRenderSuccess");
                // Show success is reported here, on render success rather than on show, and the
                // rendered size is passed on to callRenderSuccess.
                upLoadUtils.upLoadShowSuccess();
                callRenderSuccess(width, height);
            }
        });
        // Image mode 5 is a video ad
        if (mTTFeedAd.getImageMode() == 5) {
            mTTFeedAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override
                public void onClickRetry() {
                    Logger.d("穿山甲信息流 onClickRetry");
                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                    Logger.d("穿山甲信息流 onProgressUpdate");
                    callVideoProgressUpdate(current, duration);
                }

                @Override
                public void onVideoAdComplete() {
                    Logger.d("穿山甲信息流 onVideoAdComplete");
                    callVideoCompleted();
                }

                @Override
                public void onVideoAdContinuePlay() {
                    Logger.d("穿山甲信息流 onVideoAdContinuePlay");
                    callVideoResume();
                }

                @Override
                public void onVideoAdPaused() {
                    Logger.d("穿山甲信息流 onVideoAdPaused");
                    callVideoPause();
                }

                @Override
                public void onVideoAdStartPlay() {
                    Logger.d("穿山甲信息流 onVideoAdStartPlay");
                    callVideoStart();
                }

                @Override
                public void onVideoError(int i, int i1) {
                    Logger.d("穿山甲信息流 onVideoError");
                    // The second error int becomes the message text; for example, codes 3 and 7
                    // give callVideoError(3, "7").
                    callVideoError(i, i1 + "");
                }

                @Override
                public void onVideoLoad() {
                    Logger.d("穿山甲信息流 onVideoLoad");
                }
            });
        }
        // setDislikeCallback needs an Activity; with any other context no dislike events reach the
        // mediation layer, though hasDislike still returns true.
        if (mContext instanceof Activity) {
            mTTFeedAd.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onCancel() {
                    Logger.d("穿山甲信息流 onCancel");
                    callDislikeCancel();
                }

                @Override
                public void onSelected(int i, String s, boolean b) {
                    Logger.d("穿山甲信息流 onSelected");
                    callDislikeSelected(i, s);
                }

                @Override
                public void onShow() {
                    Logger.d("穿山甲信息流 onShow");
                    callDislikeShow();
                }
            });
        }
    }


    @Override
    public View getExpressView() {
        if (null != mTTFeedAd) {
            // The view is produced by the SDK's render, whose outcome arrives through
            // onRenderSuccess or onRenderFail in the constructor's listener.
            return mTTFeedAd.getExpressAdView();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "onDestroy");
                // The wrapped express ad is destroyed and the shared positionId is reset here.
                if (mTTFeedAd != null) {
                    mTTFeedAd.destroy();
                    mTTFeedAd = null;
                }
                // Unlike the ad release, this reset runs on every onDestroy call, even once
                // mTTFeedAd is already null.
                if (!TextUtils.isEmpty(CustomerInformationAdapter.positionId)) {
                    CustomerInformationAdapter.positionId = "";
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume only log and call the base class; nothing is forwarded to the wrapped
        // ad.
        Log.i(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

    @Override
    public void render() {
        if (null != mTTFeedAd) {
            mTTFeedAd.render();
        }
    }

    @Override
    public boolean hasDislike() {
        // Always true, whether or not a dislike callback was attached in the constructor.
        return true;
    }
}
