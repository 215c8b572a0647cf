/*
 * Callbacks for an ad request sequence: a success or failure for one entry along with the
 * remaining list, countdown ticks and expiry, ad end, and the end after errors.
 */
package com.video.lizhi.utils;

import com.video.lizhi.server.entry.NewAdSubstituteAll;

import java.util.ArrayList;

public interface ADRecursionCall {
    //成功
    public void showSucceed(NewAdSubstituteAll mDatas, ArrayList<NewAdSubstituteAll> mDatasTemp);

    //失败
    public void showError(String code, String msg, NewAdSubstituteAll adSubstituteAll, ArrayList<NewAdSubstituteAll> mDatasTemp, int error);

    //倒计时
    public void showTimer(int mAdIndex, int requestTime);

    //倒计时结束
    public void timerOut();

    //广告结束
    public void videoOver();

    public void showErrorEnd();
}
