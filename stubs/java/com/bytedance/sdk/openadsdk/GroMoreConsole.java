// Stand-in for the GroMore mediation console settings of the CSJ ad SDK (not served): which GroMore code
// ids are served by which custom ADN, read from stubs/gromore/console.json, and the one-time start of each ADN.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.AdnEventListener;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The console file (system property "lizhi.gromore.data", default stubs/gromore/console.json) has
 * "adns": {name: {app_id, app_key, init, splash, reward, native}} naming the custom ADN classes
 * registered for each ADN, and "slots": {GroMore code id: {adn, adn_slot_id, ecpm, reward_name,
 * reward_amount}}. A code id that is not listed there is filled by CSJ itself.
 */
final class GroMoreConsole {

    /** One GroMore code id served by a custom ADN loader class. */
    static final class Slot {
        final String adn;
        final String adnSlotId;
        final String ecpm;
        final String rewardName;
        final float rewardAmount;
        final String loaderClass;

        Slot(String adn, JsonObject slot, String loaderClass) {
            this.adn = adn;
            this.adnSlotId = str(slot, "adn_slot_id");
            this.ecpm = str(slot, "ecpm");
            this.rewardName = str(slot, "reward_name");
            this.rewardAmount = slot.has("reward_amount") ? slot.get("reward_amount").getAsFloat() : 0f;
            this.loaderClass = loaderClass;
        }

        MediationCustomServiceConfig serviceConfig() {
            return new MediationCustomServiceConfig(adn, adnSlotId);
        }

        /** The slot GroMore hands to the ADN loader: the ADN's slot id and the console's reward. */
        AdSlot adnSlot(AdSlot appSlot) {
            return new AdSlot.Builder()
                    .setCodeId(adnSlotId)
                    .setAdCount(appSlot.getAdCount())
                    .setExpressViewAcceptedSize(appSlot.getExpressWidth(), appSlot.getExpressHeight())
                    .setMediaExtra(appSlot.getMediaExtra())
                    .setMediationAdSlot(new MediationAdSlot.Builder()
                            .setRewardName(rewardName)
                            .setRewardAmount(rewardAmount)
                            .build())
                    .build();
        }

        MediationAdEcpmInfo ecpmInfo() {
            return new MediationAdEcpmInfo(adnSlotId, ecpm);
        }

        @SuppressWarnings("unchecked")
        <T> T newLoader() throws ReflectiveOperationException {
            return (T) Class.forName(loaderClass).getDeclaredConstructor().newInstance();
        }
    }

    /** Start state of one ADN: loads wait in pending until its init loader calls callInitSuccess. */
    private static final class AdnStart {
        MediationCustomInitLoader loader;
        boolean ready;
        final List<Runnable> pending = new ArrayList<>();
    }

    private static JsonObject console;
    private static final Map<String, AdnStart> starts = new HashMap<>();

    private GroMoreConsole() {
    }

    /** The custom ADN slot behind this code id for a load of this kind ("splash", "reward", "native"), or null. */
    static synchronized Slot find(AdSlot appSlot, String kind) {
        JsonObject c = console();
        if (appSlot == null || c == null || !c.has("slots") || !c.getAsJsonObject("slots").has(appSlot.getCodeId())) {
            return null;
        }
        JsonObject slot = c.getAsJsonObject("slots").getAsJsonObject(appSlot.getCodeId());
        String adn = str(slot, "adn");
        JsonObject adnConfig = adnConfig(adn);
        if (adnConfig == null || !adnConfig.has(kind)) {
            return null;
        }
        return new Slot(adn, slot, adnConfig.get(kind).getAsString());
    }

    /** Runs load on the main thread once the slot's ADN has started, starting it on first use. */
    static synchronized void whenReady(Context context, Slot slot, Runnable load) {
        AdnStart start = starts.get(slot.adn);
        if (start == null) {
            start = new AdnStart();
            starts.put(slot.adn, start);
            JsonObject adnConfig = adnConfig(slot.adn);
            try {
                start.loader = (MediationCustomInitLoader) Class.forName(str(adnConfig, "init")).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("GroMore console: no init class for ADN " + slot.adn, e);
            }
            final AdnStart started = start;
            start.loader.adnListener = new AdnEventListener() {
                @Override
                public void onAdnEvent(String event, Object... args) {
                    if ("init_success".equals(event)) {
                        AdFill.post(() -> onStarted(started));
                    }
                }
            };
            start.pending.add(load);
            start.loader.initializeADN(context.getApplicationContext(),
                    new MediationCustomInitConfig(slot.adn, str(adnConfig, "app_id"), str(adnConfig, "app_key")),
                    new HashMap<String, Object>());
        } else if (start.ready) {
            AdFill.post(load);
        } else {
            start.pending.add(load);
        }
    }

    private static void onStarted(AdnStart start) {
        List<Runnable> loads;
        synchronized (GroMoreConsole.class) {
            if (start.ready) {
                return;
            }
            start.ready = true;
            loads = new ArrayList<>(start.pending);
            start.pending.clear();
        }
        for (Runnable load : loads) {
            load.run();
        }
    }

    private static JsonObject adnConfig(String adn) {
        JsonObject c = console();
        if (c == null || !c.has("adns") || !c.getAsJsonObject("adns").has(adn)) {
            return null;
        }
        return c.getAsJsonObject("adns").getAsJsonObject(adn);
    }

    private static JsonObject console() {
        if (console == null) {
            Path file = Paths.get(System.getProperty("lizhi.gromore.data", "stubs/gromore/console.json"));
            if (!Files.exists(file)) {
                return null;
            }
            try {
                console = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("GroMore console: cannot read " + file, e);
            }
        }
        return console;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
