/*
 * Adds a network type to the shared AdSdk.enabledAdTypes at most once, ignoring null, so repeated
 * registration leaves a single entry.
 */
package ad.mediation.core.adapter;

import com.ralvedor.core.common.utils.Config;
import com.ralvedor.sdk.AdSdk;

/**
 * Turns networks on: each registered type joins AdSdk.enabledAdTypes, which the managers and the
 * init check before they touch a network.
 */
public class AdTypeRegistry {

    public void register(Config.JuHeAdType type) {
        if (type != null && !AdSdk.enabledAdTypes.contains(type)) {
            AdSdk.enabledAdTypes.add(type);
        }
    }
}
