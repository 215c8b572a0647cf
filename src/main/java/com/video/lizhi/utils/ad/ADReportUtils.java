/*
 * Sends ad event reports to the backend and passes reward events to in-app subscribers. The
 * ADReport overloads and ADSplashReport put position_id, code_id and action_type into a map and
 * add optional fields. They then post the map through API_Stat or API_Domain with a callback that
 * only logs whether errNo was 200. JlAdReport and rewardReport instead wrap the same fields in an
 * ADDataBean and post it on MessageCenter, and rewardReport also sends an analytics event when
 * given a Context. All methods are static and keep no state.
 */
package com.video.lizhi.utils.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.aldano.library.log.Logger;
import com.aldano.library.net.ResponseCallback;
import com.aldano.library.event.message.MessageCenter;
import com.video.lizhi.server.api.API_Domain;
import com.video.lizhi.server.api.API_Stat;
import com.video.lizhi.utils.PageClickUtil;

import java.util.HashMap;

public class ADReportUtils {
    /**
     * 动态广告上报
     */
    public static void ADReport(String position_id, String codeID, int type) {
        // The base report carries only the three shared fields. The outcome reaches the log alone,
        // so callers get no success or failure signal.
        HashMap<String, Object> reportHash = new HashMap<>();
        reportHash.put("position_id", position_id);
        reportHash.put("code_id", codeID);
        reportHash.put("action_type", type);
        Logger.d("广告打点上报：positionid" + position_id + "---code_id" + codeID + "---type" + type);
        API_Stat.ins().setAdReport("", new ResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int errNo, String errInfo, int id, boolean flag) {
                // errNo 200 is logged as success and any other value as failure; nothing is
                // retried.
                if (errNo == 200) {
                    Logger.d("广告上报：请求成功");
                    Logger.d("开屏111");
                } else {
                    Logger.d("广告上报：失败---code" + errNo + "---msg" + errInfo);
                }
                return false;
            }
        }, reportHash);
    }

    /**
     * 动态广告上报：开屏
     */
    public static void ADSplashReport(String position_id, String codeID, int type, String err, int typecode) {
        // Adds position_type from typecode. err is sent as err_code only when type is 3 and is
        // dropped for every other type. Example: type 3 sends five fields, type 1 sends four.
        HashMap<String, Object> reportHash = new HashMap<>();
        reportHash.put("position_id", position_id);
        reportHash.put("code_id", codeID);
        reportHash.put("action_type", type);
        reportHash.put("position_type", typecode);
        if (type == 3) {
            reportHash.put("err_code", err);
        }

        if (type == 3) {
            Logger.d("广告上报：positionid" + position_id + "---code_id" + codeID + "---type" + type + "---err_code" + err);
        } else {
            Logger.d("广告上报：positionid" + position_id + "---code_id" + codeID + "---type" + type);
        }
        // Unlike ADReport, this goes through API_Domain.splashAdReport, which takes the map before
        // the callback.
        API_Domain.ins().splashAdReport("", reportHash, new ResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int errNo, String errInfo, int id, boolean flag) {
                if (errNo == 200) {
                    Logger.d("广告上报：请求成功");
                } else {
                    Logger.d("广告上报：失败---code" + errNo + "---msg" + errInfo);
                }
                return false;
            }
        });
    }

    /**
     * 通过消息中心分发广告上报数据
     */
    public static void JlAdReport(String position_id, String codeID, int type, String err) {
        // Makes no network call here. The bean is posted on MessageCenter under a fixed id, and
        // whatever is registered for that id handles it.
        ADDataBean bean = new ADDataBean();
        bean.setCodeid(codeID);
        bean.setPositionid(position_id);
        bean.setType(type);
        bean.setErrcode(err);
        MessageCenter.getInstance().post(6247, 0, 0, bean);
    }

    /**
     * 激励视频广告奖励上报字段
     */
    public static void rewardReport(Context context, String position_id, String codeID, int type, String err, int rewardType) {
        // The bean also carries rewardType in types. type 2 only adds a log line and does not
        // change what is posted.
        ADDataBean bean = new ADDataBean();
        bean.setCodeid(codeID);
        bean.setPositionid(position_id);
        bean.setType(type);
        bean.setErrcode(err);
        bean.setTypes(rewardType);
        if (type == 2) {
            Logger.d("------------rewardReport success");
        }
        // rewardType 3 is posted under its own message id, and every other rewardType under one
        // shared id.
        if (rewardType == 3) {
            MessageCenter.getInstance().post(6259, 0, 0, bean);
        } else {
            MessageCenter.getInstance().post(6258, 0, 0, bean);
        }

        // A null context skips only the analytics event; the MessageCenter post above has already
        // happened.
        if (context != null){
            // A rewardType outside 1 to 5 leaves the label empty, so the event value is just the
            // suffix text.
            String typeStr="";
            if (rewardType==1){
                typeStr="签到";
            }else if (rewardType==2){
                typeStr="短剧-宝箱";
            }else if (rewardType==3){
                typeStr="短剧-转圈第四圈";
            }else if (rewardType==4){
                typeStr="短视频-宝箱";
            }else if (rewardType==5){
                typeStr="短视频-转圈第四圈";
            }
            // Every value is built by string concatenation, so a null err, position_id or codeID
            // is sent as the text "null".
            HashMap<String, String> mapData = new HashMap();
            mapData.put("commit_user_Incentive_video", typeStr+"激励视频上报");
            mapData.put("action_type",""+type);
            mapData.put("err_code",""+err);
            mapData.put("position_id",""+position_id);
            mapData.put("code_id",""+codeID);
            mapData.put("type",""+rewardType);
            PageClickUtil.uMengUpLoad(context,"commit_user_Incentive_video",mapData);
        }
    }


    /**
     * 动态广告上报：附带穿山甲比价信息
     */
    public static void ADReport(String position_id, String codeID, MediationAdEcpmInfo mediationAdEcpmInfo, int type) {
        // mediationAdEcpmInfo must not be null, because getSlotId and getEcpm are called on it
        // directly and would throw NullPointerException.
        HashMap<String, Object> reportHash = new HashMap<>();
        reportHash.put("position_id", position_id);
        reportHash.put("code_id", codeID);
        reportHash.put("action_type", type);
        reportHash.put("child_code_id", mediationAdEcpmInfo.getSlotId());
        reportHash.put("ecpm", mediationAdEcpmInfo.getEcpm());  //价格
        Logger.d("广告打点上报：positionid" + position_id + "---code_id" + codeID + "---type" + type);
        API_Stat.ins().setAdReport("", new ResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int errNo, String errInfo, int id, boolean flag) {
                if (errNo == 200) {
                    Logger.d("广告上报：请求成功");
                    Logger.d("开屏111");
                } else {
                    Logger.d("广告上报：失败---code" + errNo + "---msg" + errInfo);
                }
                return false;
            }
        }, reportHash);
    }

    /**
     * 含extra_data参数的广告上报
     */
    public static void ADReport(String position_id, String codeID, String extra_data,int type) {
        // A bare null passed as extra_data is ambiguous between this overload and the
        // MediationAdEcpmInfo one, so such calls need a cast to String.
        HashMap<String, Object> reportHash = new HashMap<>();
        reportHash.put("position_id", position_id);
        reportHash.put("code_id", codeID);
        reportHash.put("action_type", type);
        reportHash.put("extra_data", extra_data);
        Logger.d("广告上报 extra_data ：positionid" + position_id + "---code_id" + codeID + "---type" + type);
        API_Stat.ins().setAdReport("", new ResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int errNo, String errInfo, int id, boolean flag) {
                if (errNo == 200) {
                    Logger.d("广告上报 extra_data："+"请求成功");
                } else {
                    Logger.d("广告上报 extra_data："+"失败---code" + errNo + "---msg" + errInfo);
                }
                return false;
            }
        }, reportHash);
    }

    /**
     * 含extra_data参数的广告上报
     */
    public static void ADReport(String position_id, String codeID, String extra_data, MediationAdEcpmInfo mediationAdEcpmInfo, int type) {
        // Combines extra_data with the mediation slot id and ecpm. Like the other ecpm overload,
        // it needs a non-null mediationAdEcpmInfo.
        HashMap<String, Object> reportHash = new HashMap<>();
        reportHash.put("position_id", position_id);
        reportHash.put("code_id", codeID);
        reportHash.put("action_type", type);
        reportHash.put("extra_data", extra_data);
        reportHash.put("child_code_id", mediationAdEcpmInfo.getSlotId());
        reportHash.put("ecpm", mediationAdEcpmInfo.getEcpm());  //价格
        Logger.d("广告上报 extra_data ：positionid" + position_id + "---code_id" + codeID + "---type" + type);
        API_Stat.ins().setAdReport("", new ResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int errNo, String errInfo, int id, boolean flag) {
                if (errNo == 200) {
                    Logger.d("广告上报 extra_data："+"请求成功");
                } else {
                    Logger.d("广告上报 extra_data："+"失败---code" + errNo + "---msg" + errInfo);
                }
                return false;
            }
        }, reportHash);
    }
}
