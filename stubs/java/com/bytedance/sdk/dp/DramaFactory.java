// Stand-in for the short-drama content SDK's factory (not served): pages the dramas of the data file and makes
// the stand-in player widgets.
package com.bytedance.sdk.dp;

import java.util.HashMap;
import java.util.List;

final class DramaFactory implements IDPWidgetFactory {
    /** Error code of a request made before the SDK started. */
    private static final int NOT_STARTED = -1;

    @Override
    public void requestAllDrama(final int page, final int count, boolean flag, final DramaCallback callback) {
        DramaLibrary.post(() -> {
            if (!DPSdk.isStartSuccess()) {
                callback.onError(NOT_STARTED, "sdk not started");
                return;
            }
            List<DPDrama> dramas = DramaLibrary.page(page, count);
            callback.onSuccess(dramas, new HashMap<String, Object>());
        });
    }

    @Override
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        if (!DPSdk.isStartSuccess()) {
            return null;
        }
        return DPDramaFragment.draw(DramaLibrary.all(), params.listener, params.titleTopMarginDp);
    }

    @Override
    public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
        DPDrama drama = DPSdk.isStartSuccess() ? DramaLibrary.find(params.id) : null;
        if (drama == null) {
            return null;
        }
        return DPDramaFragment.detail(drama, Math.max(1, params.index), params.config != null ? params.config.listener : null);
    }
}
