/*
 * Callbacks for a shown ad's exposure, show, click, close and failure; all but failure receive the
 * ad view.
 */
package com.ralvedor.sdk.listener;

import android.view.View;

public interface AdInteractionListener {
    void onAdExposed(View v);

    void onAdFailed(String msg, int code);

    void onAdClick(View v);

    void onAdClose(View v);

    void onAdShow(View v);
}
