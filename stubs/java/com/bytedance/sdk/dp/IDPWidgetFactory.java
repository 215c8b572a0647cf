// Stand-in for the short-drama content SDK's widget and data factory (not served).
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public interface IDPWidgetFactory {
    interface DramaCallback {
        void onError(int code, String msg);

        void onSuccess(List<? extends DPDrama> dramas, Map<String, Object> extra);
    }

    /** One page (1-based) of count dramas, on the main thread; an empty list past the last page. */
    void requestAllDrama(int page, int count, boolean flag, DramaCallback callback);

    /** The draw (swipe) feed of all dramas, or null before the SDK has started. */
    IDPWidget createDraw(DPWidgetDrawParams params);

    /** The episode player of one drama, or null before the SDK has started or for an unknown drama id. */
    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);
}
