/*
 * Reports rewarded video ad events through a lazily created singleton, with every value passed on
 * each call. The ADReportUtils overload that takes adName sends 1 for request, 2 for click or
 * skip, 3 for show, 4 for close and 5 for failure or timeout, while ADBaseUtils statistics record
 * request, success, visible and click. Reward events go separately through JlAdReport and
 * rewardReport, each behind its own guard.
 */
package com.video.lizhi.utils.ad;

import android.content.Context;

public class UpLoadVideoUtils {
    /**
     * Public, so it can be read or replaced directly; getInstance creates it once under the class
     * lock.
     */
    public static UpLoadVideoUtils instance;

    public static UpLoadVideoUtils getInstance() {
        if (instance == null) {
            synchronized (UpLoadVideoUtils.class) {
                if (instance == null) {
                    instance = new UpLoadVideoUtils();
                }
            }
        }
        return instance;
    }
    public void upLoadClick(String adInfo, String adPosId, String adName) {
        ADReportUtils.ADReport(adInfo,adPosId,adName,2);
    }
    public void upLoadShowAd(Context context, String adName, String adPosId, int type) {
        ADBaseUtils.ins().adStatistics(context, adName, ADBaseUtils.ADStatisticsType.ad_visiable_success, ADBaseUtils.ins().getAdType(type), adPosId);
    }
    public void upLoadTimeOut(String adInfo, String adPosId, String adName) {
        ADReportUtils.ADReport(adInfo,adPosId,adName,5);
    }
    /**
     * Uses the same code 5 as upLoadTimeOut; the overload below that takes a Context reports a
     * failure to statistics instead.
     */
    public void upLoadFail(String adInfo, String adPosId, String adName) {
        ADReportUtils.ADReport(adInfo,adPosId,adName,5);
    }
    public void upLoadSuccess(Context context, String adName, String adPosId,int type) {
        ADBaseUtils.ins().adStatistics(context, adName, ADBaseUtils.ADStatisticsType.ad_request_success, ADBaseUtils.ins().getAdType(type), adPosId);
    }
    public void upLoadClose(String adInfo, String adPosId, String adName) {
        ADReportUtils.ADReport(adInfo,adPosId,adName,4);
    }
    public void upLoadShow(String adInfo, String adPosId, String adName) {
        ADReportUtils.ADReport(adInfo,adPosId,adName,3);
    }
    public void upLoadSkip(String adInfo, String adPosId, String adName) {
        // Skip sends code 2, the same as upLoadClick, so the report cannot tell a skip from a
        // click.
        ADReportUtils.ADReport(adInfo,adPosId,adName,2);
    }
    public void upLoadFail(Context context, String adName, String adPosId, String errorCode, String errorMsg) {
        // The type is fixed to ADType.CSJ instead of being mapped from a type argument, so every
        // failure through this method is filed under that type, with the reason
        // errorCode_errorMsg.
        ADBaseUtils.ins().adStatistics(context, adName, ADBaseUtils.ADStatisticsType.ad_request_faild, ADBaseUtils.ADType.CSJ, adPosId,errorCode+ "_" +errorMsg);
    }
    public void upLoadRequestAd(String adInfo, String adPosId, String adName) {
        ADReportUtils.ADReport(adInfo,adPosId,adName,1);
    }
    public void upLoadRequest(Context context, String adName, int type, String adPosId) {
        ADBaseUtils.ins().adStatistics(context, adName, ADBaseUtils.ADStatisticsType.ad_request, ADBaseUtils.ins().getAdType(type), adPosId);
    }
    public void upLoadAdVideoClick(Context context, String adName, String adPosId, int type) {
        ADBaseUtils.ins().adStatistics(context, adName, ADBaseUtils.ADStatisticsType.ad_click, ADBaseUtils.ins().getAdType(type), adPosId);
    }

    /**
     * 发送奖励请求
     */
    public void upLoadAwardRequest(Context context,boolean isJl,int index,String appKey,String id) {
        // JlAdReport is sent only when isJl is false.
        if (!isJl){
            ADReportUtils.JlAdReport(appKey,id,1,"");
        }
        // An index of -1 suppresses rewardReport and any other value is passed on, so with isJl
        // true and index -1 this method sends nothing.
        if (index !=-1){
            ADReportUtils.rewardReport(context,appKey,id,1,"",index);
        }
    }
    /**
     * 奖励点数增加+
     */
    public void upLoadAwardSuccess(Context context,boolean isJl,int index,String appKey,String id) {
        // Uses the same two guards as the award request, with code 2 in place of 1 in both
        // reports.
        if (!isJl){
            ADReportUtils.JlAdReport(appKey,id,2,"");
        }
        if (index !=-1){
            ADReportUtils.rewardReport(context,appKey,id,2,"",index);
        }
    }
}
