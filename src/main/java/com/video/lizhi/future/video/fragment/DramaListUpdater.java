/*
 * Applies a page of dramas returned by the SDK to ShortVideoFragment's grid: the first page
 * replaces the list and adapter, later pages are appended with an optional full-width "ad"
 * placeholder, and then the adapter is notified and the span lookup is reapplied.
 */
package com.video.lizhi.future.video.fragment;

import com.bytedance.sdk.dp.DPDrama;
import com.aldano.library.log.Logger;
import com.video.lizhi.future.video.adapter.ShortVIdeoAdapter;

import java.util.ArrayList;
import java.util.List;

class DramaListUpdater implements Runnable {
    final DramaRequestCallback callback;
    final List newDramas;

    DramaListUpdater(DramaRequestCallback callback, List dramas) {
        this.callback = callback;
        this.newDramas = dramas;
    }

    @Override
    public void run() {
        ArrayList dramaList = (ArrayList) this.newDramas;
        // A null or empty page leaves the list and adapter untouched.
        if (this.newDramas != null && this.newDramas.size() > 0) {
            Logger.log(this.callback.fragment.logTag, "request success");
            if (this.callback.fragment.pageNum == 1) {
                this.callback.fragment.dramas.clear();
                this.callback.fragment.dramas.addAll(dramaList);
                this.callback.fragment.videoAdapter = new ShortVIdeoAdapter(this.callback.fragment.getActivity(), this.callback.fragment.dramas);
                this.callback.fragment.communityRecycler.setAdapter(this.callback.fragment.videoAdapter);
            } else {
                // A page of more than nine items gets an "ad" entry first, which applySpanLookup
                // sizes to the full grid width.
                if (this.newDramas.size() > 9) {
                    DPDrama adDrama = new DPDrama();
                    adDrama.title = "ad";
                    this.callback.fragment.dramas.add(adDrama);
                }
                this.callback.fragment.loadStartIndex = this.callback.fragment.dramas.size() - 1;
                this.callback.fragment.dramas.addAll(this.newDramas);
            }
            if (this.callback.refresh) {
                this.callback.fragment.videoAdapter.notifyDataSetChanged();
            } else {
                // Insertion starts at the ad entry when one was added, otherwise just after the
                // old last item. Example: 20 old items and 21 new give an ad at 20, so the insert
                // starts at 20 with a count of 22; 20 old items and 5 new give a start of 20 and a
                // count of 5.
                int insertStart = this.newDramas.size() > 9 ? this.callback.fragment.loadStartIndex : this.callback.fragment.loadStartIndex + 1;
                this.callback.fragment.videoAdapter.notifyItemRangeInserted(insertStart, this.callback.fragment.dramas.size() - insertStart);
                Logger.d("列表"+this.callback.fragment. loadStartIndex+"dpDramas.size()"+this.callback.fragment.dramas.size());
            }
            this.callback.fragment.applySpanLookup(this.callback.fragment.dramas);
        }
    }
}
