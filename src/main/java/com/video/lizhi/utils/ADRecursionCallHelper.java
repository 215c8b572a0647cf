/*
 * Records the outcome of each entry in a list of substitute ads and uploads the whole list once.
 * The constructor or setDatas copies the list into loadADS. showError and showSucceed find the
 * matching entry and write its request code, message and type, "1" for success and "2" for
 * failure. showSucceed uploads right away, and showErrorEnd uploads when the run ends without a
 * success. upLoadAds sends the list as JSON, and the isUploadAD flag blocks any later upload from
 * the same instance.
 */
package com.video.lizhi.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.aldano.library.log.Logger;
import com.aldano.library.net.HttpStringCallback;
import com.video.lizhi.AdCompanyUtils;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.server.net.UpNewAdSubstituteAlls;
import com.video.lizhi.utils.ad.ADReportUtils;

import java.util.ArrayList;

public abstract class ADRecursionCallHelper implements ADRecursionCall {

    /**
     * When true, the JlAdReport failure report in showError is skipped.
     */
    private boolean mFourCircle = false;//是否为第四循环显示
    public ADShowChanger mADShowChanger;
    public ArrayList<NewAdSubstituteAll> loadADS;
    /**
     * Set just before the upload request and never cleared, so each instance uploads at most once,
     * even if setDatas supplies a new list afterwards.
     */
    private boolean isUploadAD = false;
    /**
     * Stays -1 unless a type is passed in; the reward report runs only when this is not -1 and a
     * context is present.
     */
    private int mType = -1;
    private Context mContext;

    /**
     * @param mADShowChanger 回调
     * @param datas          参数
     */
    public ADRecursionCallHelper(ADShowChanger mADShowChanger, ArrayList<NewAdSubstituteAll> datas, boolean mFourCircle, int type, Context mContext) {
        this.mADShowChanger = mADShowChanger;
        // A null or empty list leaves loadADS null, so showSucceed and showErrorEnd do nothing
        // until setDatas supplies entries.
        if (datas != null && datas.size() > 0) {
            loadADS = new ArrayList<>(datas);
        }
        this.mFourCircle = mFourCircle;
        this.mType = type;
        this.mContext = mContext;
    }


    /**
     * Turns a request type into a log label: "1" gives the exposure-success label, "2" the failure
     * label, any other non-empty value the not-reached label, and null or empty gives null; only
     * the debug log in upLoadAds uses it.
     */
    public String getTypeName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        switch (name) {
            case "1":
                name = "曝光成功";
                break;
            case "2":
                name = "失败";
                break;
            default:
                name = "未到达";
                break;
        }
        return name;
    }

    /**
     * Replaces the tracked copy only for non-empty input; null or empty input keeps the previous
     * list.
     */
    public void setDatas(ArrayList<NewAdSubstituteAll> datas) {
        if (datas != null && datas.size() > 0) {
            loadADS = new ArrayList<>(datas);
        }
    }

    @Override
    public void showError(String code, String msg, NewAdSubstituteAll adSubstituteAll, ArrayList<NewAdSubstituteAll> mDatasTemp, int error) {
        try {
            if (loadADS == null || loadADS.size() == 0) {
                // With no tracked list, the entry must carry both a position id and a code id. It
                // is then reported through ADReport with 5, and only error 45 goes on to the
                // JlAdReport and reward reports.
                if (adSubstituteAll == null || TextUtils.isEmpty(adSubstituteAll.getPosition_id()) || TextUtils.isEmpty(adSubstituteAll.getCode_id())) {
                    return;
                }
                ADReportUtils.ADReport(adSubstituteAll.getPosition_id(), adSubstituteAll.getCode_id(), 5);
                if (error != 45) {
                    return;
                }
                if (!mFourCircle) {
                    ADReportUtils.JlAdReport(adSubstituteAll.getPosition_id(), adSubstituteAll.getCode_id(), 3, code + "_" + msg);
                }
                if (mType != -1 && mContext != null) {
                    ADReportUtils.rewardReport(mContext, adSubstituteAll.getPosition_id(), adSubstituteAll.getCode_id(), 3, code + "_" + msg, mType);
                }
            }
            // Matching uses NewAdSubstituteAll's equals through contains and indexOf, and the
            // fields are written on the element held in loadADS, not on the argument.
            if (loadADS.contains(adSubstituteAll)) {
                int indexOf = loadADS.indexOf(adSubstituteAll);
                loadADS.get(indexOf).setAd_request_code(code);
                loadADS.get(indexOf).setAd_request_msg(msg);
                loadADS.get(indexOf).setAd_request_type("2");
                Logger.log((Object) ("打印相关上报广告信息 失败:" + adSubstituteAll.getAd_company_id() + "--id:" + adSubstituteAll.getCode_id() + "--目标id" + loadADS.get(indexOf).getCode_id()));
                // Error 45 skips the splash report here, since that code has its own reporting
                // path in the no-list branch above.
                if (error != 45) {
                    ADReportUtils.ADSplashReport(adSubstituteAll.getPosition_id(), adSubstituteAll.getCode_id(), 3, code + "_" + msg, error);
                }
            } else {
                Logger.log((Object) ("打印相关上报广告信息 记录中不存在" + adSubstituteAll.getCode_id()));
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void showErrorEnd() {
        // Uploads whatever outcomes were recorded, including entries still without a type, which
        // getTypeName logs as not reached.
        if (loadADS != null && loadADS.size() != 0) {
            upLoadAds();
        }
    }


    @Override
    public void showSucceed(NewAdSubstituteAll adSubstituteAll, ArrayList<NewAdSubstituteAll> mDatasTemp) {
        try {

            if (loadADS == null || loadADS.size() == 0) {
                return;
            }
            if (loadADS.contains(adSubstituteAll)) {
                int indexOf = loadADS.indexOf(adSubstituteAll);
                loadADS.get(indexOf).setAd_request_code("200");
                loadADS.get(indexOf).setAd_request_type("1");
                Logger.log((Object) ("打印相关上报广告信息 成功:" + adSubstituteAll.getAd_company_id() + "--id:" + adSubstituteAll.getCode_id() + "--目标id" + loadADS.get(indexOf).getCode_id()));
                // The first success triggers the upload; results recorded after it stay local
                // because of isUploadAD.
                upLoadAds();
            } else {
                Logger.log((Object) ("打印相关上报广告信息 记录中不存在" + adSubstituteAll.getCode_id()));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void showTimer(int mIndex, int requestTime) {

    }

    @Override
    public void timerOut() {
        // The only callback here that forwards to mADShowChanger; showTimer and videoOver are
        // empty so that subclasses can override them.
        if (mADShowChanger != null)
            mADShowChanger.timerOut();
    }

    @Override
    public void videoOver() {


    }

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    public  void onShowEndSucceed(NewAdSubstituteAll adSubstituteAll, boolean succeed){

    }


    public void upLoadAds() {
        try {
            if (loadADS == null || loadADS.size() <= 0)
                return;
            if (isUploadAD) {
                return;
            }
            if (ScreenUtil.debug) {
                String tempString = "";
                // Debug example: one entry that succeeded and one that failed log as
                // "<name>:曝光成功>>>><name>:失败>>>>".
                for (NewAdSubstituteAll adSubstituteAll : loadADS) {
                    tempString += AdCompanyUtils.getName(adSubstituteAll.getAd_company_id()) + ":" + getTypeName(adSubstituteAll.getAd_request_type()) + ">>>>";
                }
                Logger.log((Object) ("打印相关上报广告信息:" + tempString));
            }
            UpNewAdSubstituteAlls upNewAdSubstituteAlls = new UpNewAdSubstituteAlls();
            upNewAdSubstituteAlls.setAds(loadADS);
            // The flag is set before sending, and the callback ignores the result, so a failed
            // upload is neither retried nor reported.
            isUploadAD = true;
            API_AD.ins().adUpLoadpath(new Gson().toJson(upNewAdSubstituteAlls), new HttpStringCallback() {
                @Override
                public boolean onStringResponse(String result, int tag, String message, int httpOrVolleyError, boolean isFormCache) {
                    return false;
                }
            });
        } catch (Exception e) {

        }
    }
}
