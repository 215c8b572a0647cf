/*
 * Receives the SDK's drama page result for ShortVideoFragment, logging failures and handing
 * successes to DramaListUpdater along with whether the request was a refresh.
 */
package com.video.lizhi.future.video.fragment;

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.aldano.library.log.Logger;

import java.util.List;
import java.util.Map;

class DramaRequestCallback implements IDPWidgetFactory.DramaCallback {
    final ShortVideoFragment fragment;
    final boolean refresh;

    DramaRequestCallback(ShortVideoFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onError(int code, String msg) {
        Logger.log(this.fragment.logTag, "request failed, code = " + code + ", msg = " + msg);
    }

    @Override
    public void onSuccess(List<? extends DPDrama> dramas, Map<String, Object> extra) {
        // The update is queued on the recycler view with a 100 ms delay, so the list change runs
        // on the UI thread.
        this.fragment.communityRecycler.postDelayed(new DramaListUpdater(this, dramas), 100L);
    }
}
