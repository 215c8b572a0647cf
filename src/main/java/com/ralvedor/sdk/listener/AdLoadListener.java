/*
 * Reports a load result: an error message and code, or the loaded presenters.
 */
package com.ralvedor.sdk.listener;

import java.util.List;

public interface AdLoadListener {
    void onADLoadFail(String msgStr, int code);

    void onADLoaded(List<AdPresenter> listADs);
}
