/*
 * Copies fields from the slot and the global app id into a new JSONObject. A JSONException is
 * printed, and the partly filled object is still returned.
 */
package com.ralvedor.core.base.util;

import com.ralvedor.core.common.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.init.AdSlot2;

/**
 * Builds one slot's entry of a bidding round's batch report: whether the slot filled, whether it
 * was the one shown, the price it was ranked at and its load time.
 */
public class ReportJsonBuilder {

    public static JSONObject buildReport(AdSlot2 slot, boolean loaded, boolean chosen, int price, String requestId) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("appId", Config.appId);
            jo.put("slotId", slot.slotId);
            jo.put("adAppId", slot.adAppId);
            jo.put("adSlotId", slot.adSlotId);
            jo.put("adFrom", slot.adFrom);
            jo.put("isQuota", loaded);
            jo.put("isUse", chosen);
            jo.put("price", price);
            jo.put("bidPrice", slot.bidPrice);
            jo.put("rawPrice", slot.rawPrice);
            // Both times are boxed and may be null. A null time counts as 0, which sets loadTime
            // to 0.
            long create = slot.createTime == null ? 0 : slot.createTime;
            long update = slot.updateTime == null ? 0 : slot.updateTime;
            // Example: created at 1000 and updated at 1350 gives 350. An update before the
            // creation time, or a missing creation time, gives 0 instead of a negative value.
            jo.put("loadTime", create > 0 && update >= create ? update - create : 0);
            jo.put("reqId", requestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo;
    }
}
