/*
 * Reports splash ad events through a lazily created singleton that stores nothing, so every method
 * takes context, name, position id, ad info and type on each call. Events fan out to ADBaseUtils
 * statistics, to ADReportUtils.ADReport (1 request, 2 click, 3 exposure, 4 skip or close) and to
 * ADReportUtils.ADSplashReport (1 request, 2 shown, 3 got but not shown), always tagged 9.
 */
package com.video.lizhi.utils.ad;

import android.content.Context;

public class UpLoadSplashUtils {
    /**
     * Public, so other code can read or replace it directly; getInstance fills it on first use.
     */
    public static UpLoadSplashUtils instance;

    public static UpLoadSplashUtils getInstance() {
        // Checked both outside and inside the class lock, so later callers skip synchronizing and
        // a thread that waited on the lock does not build a second instance.
        if (instance == null) {
            synchronized (UpLoadSplashUtils.class) {
                if (instance == null) {
                    instance = new UpLoadSplashUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 广告获取成功
     */
    public void upLoadAdShow(Context context, String adName, String adPosId, String adInfo, int type) {
        ADBaseUtils.ins().adStatistics(context, adName, ADBaseUtils.ADStatisticsType.ad_visiable_success, ADBaseUtils.ins().getAdType(type), adPosId);
        if (type == 0){//只有类型0上报曝光接口
            ADReportUtils.ADReport(adInfo, adPosId, 3);
        }
        // The splash report is sent for every type, with code 2 and tag 9, even when the exposure
        // report above is skipped.
        ADReportUtils.ADSplashReport(adInfo,adPosId,2,"",9);
    }

    /**
     * 广告获取成功 但不展示
     */
    public void upLoadAdShowFail(Context context, String adInfo, String adName, String adPosId, int type, String errorCode, String errorMesage) {
        // The reason is errorCode + "_" + errorMesage, so code 4001 with message "no fill" gives
        // "4001_no fill"; a null part appears as "null" through string concatenation.
        ADBaseUtils.ins().adStatistics(context, adName, ADBaseUtils.ADStatisticsType.ad_request_faild, ADBaseUtils.ins().getAdType(type), adPosId,errorCode + "_" + errorMesage);
        ADReportUtils.ADSplashReport(adInfo,adPosId,3,"",9);
    }

    /**
     * 广告点击
     */
    public void upLoadClick(Context context, String adName, String adPosId, int type, String adInfo) {
        ADBaseUtils.ins().adStatistics(context, adName, ADBaseUtils.ADStatisticsType.ad_click, ADBaseUtils.ins().getAdType(type), adPosId);
        ADReportUtils.ADReport(adInfo, adPosId, 2);
    }

    /**
     * 广告跳过
     */
    public void upLoadAdSkip(String adInfo, String adPosId) {
        // Skip and close both send code 4, so the report cannot tell them apart; upLoadDismiss
        // takes its arguments in the reverse order, adPosId first.
        ADReportUtils.ADReport(adInfo, adPosId, 4);
    }

    /**
     * 广告关闭
     */
    public void upLoadDismiss(String adPosId, String adInfo) {
        ADReportUtils.ADReport(adInfo, adPosId, 4);
    }

    /**
     * 广告加载失败
     */
    public void upLoadLoadFail(Context context, String adName, String adPosId, int type, String errorCode, String errorMesage) {
        // A load failure is filed as ad_visiable_faild rather than as a request failure, with the
        // same code_message reason format as upLoadAdShowFail.
        ADBaseUtils.ins().adStatistics(context, adName, ADBaseUtils.ADStatisticsType.ad_visiable_faild, ADBaseUtils.ins().getAdType(type), adPosId, errorCode + "_" + errorMesage);
    }

    /**
     * 开始请求广告
     */
    public void upLoadRequest(Context context, String adName, String adPosId, String adInfo, int type) {
        ADBaseUtils.ins().adStatistics(context, adName, ADBaseUtils.ADStatisticsType.ad_request, ADBaseUtils.ins().getAdType(type), adPosId);
        ADReportUtils.ADReport(adInfo, adPosId, 1);
        ADReportUtils.ADSplashReport(adInfo, adPosId, 1, "", 9);
    }

    /**
     * 广告曝光
     */
    public void upLoadAdExposure(String adInfo, String adPosId) {
        // Reports exposure on its own, without the type 0 check that upLoadAdShow applies.
        ADReportUtils.ADReport(adInfo, adPosId, 3);
    }

    public void upLoadTimeOut(Context context, String adName, String adPosId, int type) {
        // A timeout is counted as a request failure with the fixed reason "timeout_timeout", which
        // keeps it apart from failures that carry an error code.
        ADBaseUtils.ins().adStatistics(context, adName, ADBaseUtils.ADStatisticsType.ad_request_faild, ADBaseUtils.ins().getAdType(type), adPosId, "timeout_timeout");
    }
}
