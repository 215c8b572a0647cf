/*
 * Read side of the slot cache. Both lookups return the list for a slot key from
 * RalvedorAdSdk.adDataCache, rebuilding it when needed from the reply parseResponse saved under
 * "result". They return null for an empty key, missing preferences, a missing saved reply or any
 * parse failure.
 */
package sdk.init;

import android.text.TextUtils;

import com.ralvedor.core.base.util.Logger;
import com.ralvedor.core.common.utils.ScreenUtils;
import com.ralvedor.sdk.RalvedorAdSdk;

import java.util.List;

import org.json.JSONObject;

public class SlotRepository {

    public static boolean isInitialized() {
        // Only 2 counts; the initial 0 and the failure value 3 both give false.
        return InitState.state == 2;
    }

    public static List<AdSlot2> loadCachedSlots(String slotId) {
        if (TextUtils.isEmpty(slotId)) return null;
        if (ScreenUtils.getPreferences() == null) return null;
        String data = ScreenUtils.getPreferences().getString("result", "");
        if (TextUtils.isEmpty(data)) return null;
        try {
            JSONObject dataObj = new JSONObject(data);
            // Always reparses, and loadSlots clears the ready and error maps as a side effect,
            // without starting any network.
            SdkInitializer.loadSlots(dataObj);
            return RalvedorAdSdk.adDataCache.get(slotId);
        } catch (Exception e) {
            Logger.debug("sp初始化失败");
            e.printStackTrace();
        }
        return null;
    }

    public static List<AdSlot2> getSlots(String slotId) {
        if (TextUtils.isEmpty(slotId)) return null;
        // Any cached key means memory is used. A key missing from a non-empty cache returns null
        // without consulting the saved reply.
        if (RalvedorAdSdk.adDataCache == null || RalvedorAdSdk.adDataCache.size() <= 0) {

            if (ScreenUtils.getPreferences() == null) return null;
            String data = ScreenUtils.getPreferences().getString("result", "");
            if (TextUtils.isEmpty(data)) return null;
            try {
                JSONObject dataObj = new JSONObject(data);
                // applySettings also restores config and starts networks, unlike loadCachedSlots.
                SdkInitializer.applySettings(dataObj);
                return RalvedorAdSdk.adDataCache.get(slotId);
            } catch (Exception e) {
                Logger.debug("sp初始化失败");
                e.printStackTrace();
            }

        } else {
            List<AdSlot2> slots = RalvedorAdSdk.adDataCache.get(slotId);
            if (slots != null && !slots.isEmpty()) {
                return RalvedorAdSdk.adDataCache.get(slotId);
            } else {
                return null;
            }
        }
        return null;
    }
}
