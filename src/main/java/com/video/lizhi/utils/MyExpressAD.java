/*
 * Handles the result of a native ad load for an ADShowChanger and a container view supplied
 * through the constructor. When ads arrive, it reads the first ad's title, description and image
 * URL, looks up four views in the container, then calls the changer's timerOut. When loading
 * fails, it logs the SDK error message and calls showError with an empty string.
 */
package com.video.lizhi.utils;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldano.library.log.Logger;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.video.lizhi.R;

import java.util.List;

class MyExpressAD implements NativeADUnifiedListener {
        private ADShowChanger mADShowChanger;
        private ViewGroup view;

        public MyExpressAD(ADShowChanger mADShowChanger, ViewGroup view) {
            this.mADShowChanger = mADShowChanger;
            this.view = view;
        }

        @Override
        public void onADLoaded(List<NativeUnifiedADData> ads) {
            // A null or empty list skips everything, so the changer gets neither timerOut nor
            // showError.
            if (ads != null && ads.size() > 0) {
                NativeUnifiedADData ad = ads.get(0);
                NativeUnifiedADData adInfo = ads.get(0);
                String title = ad.getTitle();
                String desc = adInfo.getDesc();
                String thumbnail = adInfo.getImgUrl();

                ImageView mIvImg = view.findViewById(R.id.iv_ad);
                TextView mTvTitle = view.findViewById(R.id.tv_title);
                TextView mTvDesc = view.findViewById(R.id.tv_desc);
                ImageView mIvLogo = view.findViewById(R.id.iv_logo);

                // Runs only after the first ad's fields are read and the views are found.
                mADShowChanger.timerOut();

            }
        }

        @Override
        public void onNoAD(AdError adError) {
            // The SDK error text goes only to the log.
            Logger.d("展示失败："+adError.getErrorMsg());
            mADShowChanger.showError("");
        }
    }
