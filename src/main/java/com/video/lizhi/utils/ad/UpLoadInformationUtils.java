/*
 * Sends ad lifecycle events for one ad slot to two reporting channels: ADBaseUtils statistics and
 * ADReportUtils reports. The constructor fixes context, name, position id and type, so each method
 * adds only the event, and the type is mapped through getAdType on every call.
 */
package com.video.lizhi.utils.ad;

import android.content.Context;

public class UpLoadInformationUtils {
    private Context mContext;
    private String mAdPosId;
    private String mAdName;
    private int mType;
    public UpLoadInformationUtils(Context context, String adName, String adPosId, int type) {
        mContext = context;
        mAdName = adName;
        mAdPosId = adPosId;
        mType = type;
    }

    /**
     * 广告请求
     */
    public void upLoadRequest(String adInfo) {
        // A request is recorded three times: in statistics, as ADReport code 1, and as
        // ADSplashReport code 1 with the trailing 43 that every splash report in this class
        // passes, where UpLoadSplashUtils passes 9.
        ADBaseUtils.ins().adStatistics(mContext, mAdName, ADBaseUtils.ADStatisticsType.ad_request, ADBaseUtils.ins().getAdType(mType), mAdPosId);
        ADReportUtils.ADReport(adInfo, mAdPosId, 1);
        ADReportUtils.ADSplashReport(adInfo,mAdPosId,1,"",43);
    }

    /**
     * 未请求到广告
     */
    public void upLoadFail() {
        // Unlike the success path, this overload appends a fixed reason string, and nothing is
        // sent to ADReportUtils.
        ADBaseUtils.ins().adStatistics(mContext, mAdName, ADBaseUtils.ADStatisticsType.ad_request_faild, ADBaseUtils.ins().getAdType(mType), mAdPosId,"0_没请求下来广告");
    }

    /**
     * 请求广告成功
     */
    public void upLoadSuccess() {
        ADBaseUtils.ins().adStatistics(mContext, mAdName, ADBaseUtils.ADStatisticsType.ad_request_success, ADBaseUtils.ins().getAdType(mType), mAdPosId);
    }

    /**
     * Show error and show success reach statistics only, while upLoadShow sends the ADReport side,
     * so a caller that wants both channels calls both.
     */
    public void upLoadShowError() {
        ADBaseUtils.ins().adStatistics(mContext, mAdName, ADBaseUtils.ADStatisticsType.ad_visiable_faild, ADBaseUtils.ins().getAdType(mType), mAdPosId );
    }

    public void upLoadShowSuccess() {
        ADBaseUtils.ins().adStatistics(mContext, mAdName, ADBaseUtils.ADStatisticsType.ad_visiable_success, ADBaseUtils.ins().getAdType(mType), mAdPosId );
    }

    /**
     * 广告展示
     */
    public void upLoadShow(String adInfo) {
        // Code 3 here matches the exposure code used in the splash and video helpers, while
        // ADSplashReport uses 2 for a show; nothing goes to statistics.
        ADReportUtils.ADReport(adInfo, mAdPosId, 3);
        ADReportUtils.ADSplashReport(adInfo,mAdPosId,2,"", 43);
    }

    /**
     * 广告点击
     */
    public void upLoadClick(String adInfo) {
        // A click sends ADReport code 2 and makes no ADSplashReport call.
        ADBaseUtils.ins().adStatistics(mContext, mAdName, ADBaseUtils.ADStatisticsType.ad_click, ADBaseUtils.ins().getAdType(mType), mAdPosId);
        ADReportUtils.ADReport(adInfo, mAdPosId, 2);

    }
}
