/*
 * onCreate builds a bare RelativeLayout as the whole content and listens on the event bus for the
 * close id. Any message with that id finishes the screen, whatever its arguments. The listener is
 * removed in onDestroy before the base teardown, so the bus keeps no hold on a destroyed activity.
 * GromoreAdListener is the callback set the reward adapter implements; this class only declares
 * it.
 */
package com.video.lizhi.future.main.acitivity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.aldano.library.core.event.EventListener;
import com.aldano.library.core.event.EventManager;
import com.shu.priory.IFLYVideoAd;
import com.shu.priory.conn.VideoDataRef;

/**
 * The screen an iFLYTEK rewarded video plays in for GroMore's custom reward adapter (ADN 2120):
 * a full-screen container for the ad's video view. It closes when the adapter sends event 16389
 * (CustomVideoAdapter.removeXunFeiAD).
 */
public class XunFeiVideoAdActivity extends Activity {

    /**
     * How the iFLYTEK ad's load, show, click, reward and close reach GroMore's reward adapter.
     */
    public interface GromoreAdListener {
        void callAdVideoCache();

        void callClose();

        void callLoadFail(int code, String message);

        void callLoadSuccess();

        void callRewardClick();

        void callRewardVerify();

        void callRewardVideoComplete();

        void callRewardVideoError();

        void videoStart();

        /**
         * Hands the adapter the loaded ad and the container to show its video in.
         */
        void callRewardedAdShow(IFLYVideoAd mIflyVideoAd, VideoDataRef mVideoADDataRef, boolean hasCache, RelativeLayout rlXunFeiVideoView);
    }

    private RelativeLayout rlXunFeiVideoView;

    private final EventListener closeListener = new EventListener() {
        @Override
        public void handleMessage(int what, int arg1, int arg2, Object obj) {
            // what, arg1, arg2 and obj are all ignored; the registration id alone decides which
            // messages arrive.
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rlXunFeiVideoView = new RelativeLayout(this);
        setContentView(rlXunFeiVideoView);
        // Registered after setContentView with the same id that onDestroy unregisters. If the two
        // ids differ, the listener stays on the bus.
        EventManager.getInstance().register(16389, closeListener);
    }

    @Override
    protected void onDestroy() {
        EventManager.getInstance().unregister(16389, closeListener);
        super.onDestroy();
    }
}
