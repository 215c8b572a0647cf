/*
 * Keeps the ad configuration in three places: a static in-memory copy, the raw JSON in the
 * preferences, and the ad endpoint. loadADInfo tries them in that order, and the fetch callback
 * fills the preferences and the memory copy. The nested beans mirror the JSON placements, and most
 * extend AdPlaceBean, so they share adtype and the ADCode slot ids.
 */
package com.video.lizhi.server.entry;

import android.text.TextUtils;

import com.aldano.library.callback.ResponseCallback;
import com.google.gson.Gson;
import com.video.lizhi.server.api.API_AD;
import com.video.lizhi.utils.PreferenceHelper;

import java.io.Serializable;

/**
 * The app-wide ad configuration: which ad type each placement shows, and the promo links. It is the
 * data of the ad init endpoint, cached in the preferences; loadADInfo serves the cached copy.
 */
public class TvADEntry implements Serializable {

    /**
     * Preferences key holding the raw response text. Changing it orphans copies already saved, so
     * the next start fetches again.
     */
    private static final String KEY = "tv_ad_info";

    /**
     * Static, so it is outside serialization and shared by all callers. Nothing in this class
     * clears it, so once set it is returned for the rest of the process.
     */
    private static TvADEntry cached;
    /**
     * Guards against duplicate requests. For example, with two calls before the reply, the first
     * sets this flag and sends the request, and the second only returns an empty object.
     */
    private static boolean loading;

    /**
     * The cached configuration. Until one has been fetched this is an empty configuration (every
     * placement null) and the first call starts the fetch that fills the cache.
     */
    public static synchronized TvADEntry loadADInfo() {
        if (cached != null) {
            return cached;
        }
        // A copy saved by an earlier run is parsed once and kept, with no network request. Once a
        // copy is stored, this method never fetches again.
        String json = PreferenceHelper.ins().getStringShareData(KEY, "");
        if (!TextUtils.isEmpty(json)) {
            cached = new Gson().fromJson(json, TvADEntry.class);
            return cached;
        }
        if (!loading) {
            loading = true;
            API_AD.ins().adSDK("TvADEntry", new ResponseCallback() {
                @Override
                public boolean onStringResponse(String response, int code, String msg, int id, boolean fromCache) {
                    // Locks the same class monitor that the static synchronized loadADInfo holds,
                    // so these writes cannot interleave with a call in progress.
                    synchronized (TvADEntry.class) {
                        // Cleared whatever the result, so a failed fetch is retried on the next
                        // call.
                        loading = false;
                        // Only a 200 reply with a body is kept. On any other reply cached stays
                        // null, so the next call sends a new request.
                        if (code == 200 && !TextUtils.isEmpty(response)) {
                            // The raw text is stored, so a later process start parses it again
                            // through the preferences branch above.
                            PreferenceHelper.ins().storeShareStringData(KEY, response);
                            PreferenceHelper.ins().commit();
                            cached = new Gson().fromJson(response, TvADEntry.class);
                        }
                    }
                    return false;
                }
            });
        }
        // Each waiting call gets a new object, not a shared one, and every placement getter on it
        // returns null.
        return new TvADEntry();
    }
    /**
     * Field names are the JSON keys Gson maps by name, so renaming a field stops it being filled.
     */
    private FullScreenBean fullscreen;
    private Hei5Bean hei5;
    /**
     * ad_lr and ad_jq share the AdShowBean type, but each is a separate switch.
     */
    private AdShowBean ad_lr;
    private AdShowBean ad_jq;
    private Ad_jyBean ad_jy;
    private VideoPauseBean videopause;
    private UserBean user;
    private LockScreenBean lockscreen;
    private LetterBean letter;
    private JiBean ji;
    private USBBean checkusb;
    private AllTvBean all_tv;
    private RecommendBean recommend;
    private PlayerBean player;

    public FullScreenBean getFullscreen() {
        return fullscreen;
    }

    public Hei5Bean getHei5() {
        return hei5;
    }

    public AdShowBean getAd_lr() {
        return ad_lr;
    }

    public AdShowBean getAd_jq() {
        return ad_jq;
    }

    public Ad_jyBean getAd_jy() {
        return ad_jy;
    }

    public VideoPauseBean getVideopause() {
        return videopause;
    }

    public UserBean getUser() {
        return user;
    }

    public LockScreenBean getLockscreen() {
        return lockscreen;
    }

    public LetterBean getLetter() {
        return letter;
    }

    public JiBean getJi() {
        return ji;
    }

    public USBBean getCheckusb() {
        return checkusb;
    }

    public AllTvBean getAll_tv() {
        return all_tv;
    }

    public PlayerBean getPlayer() {
        return player;
    }

    public RecommendBean getRecommend() {
        return recommend;
    }

    /**
     * The ad slot ids of one placement per network: image and video slots.
     */
    public static class ADCode implements Serializable {
        private String c_imgid;
        private String c_videoid;
        private String g_imgid;
        private String g_videoid;

        public String getC_imgid() {
            return c_imgid;
        }

        public String getC_videoid() {
            return c_videoid;
        }

        public String getG_imgid() {
            return g_imgid;
        }

        public String getG_videoid() {
            return g_videoid;
        }
    }

    /**
     * An ad placement: its type and the slot ids.
     */
    public static class AdPlaceBean implements Serializable {
        /**
         * Gson also fills inherited fields, so every subclass reads adtype and hd from its own
         * placement's JSON.
         */
        private String adtype;
        private ADCode hd;

        public String getAdtype() {
            return adtype;
        }

        public ADCode getHd() {
            return hd;
        }
    }

    /**
     * Full-screen ad placement.
     */
    public static class FullScreenBean extends AdPlaceBean {
    }

    /**
     * The share-code link.
     */
    public static class Hei5Bean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * A switch for a promotion: show is 1 when it is on.
     */
    public static class AdShowBean implements Serializable {
        /**
         * Reads 0 when the key is missing, so an absent switch counts as off.
         */
        private int show;

        public int getShow() {
            return show;
        }
    }

    /**
     * A promotion linking to a web page.
     */
    public static class Ad_jyBean implements Serializable {
        private String url;
        private String img;
        private int show;

        public String getUrl() {
            return url;
        }

        public String getImg() {
            return img;
        }

        public int getShow() {
            return show;
        }
    }

    /**
     * Ad played before the live room's channel: show_time seconds, skippable after skip_time.
     */
    public static class PlayerBean extends AdPlaceBean {
        /**
         * isvideo is a String here but an int in RecommendBean, so checks on it must match each
         * type.
         */
        private String isvideo;
        /**
         * For example, show_time 5 and skip_time 3 make the ad skippable after 3 of its 5 seconds.
         */
        private int show_time;
        private int skip_time;

        public String getIsvideo() {
            return isvideo;
        }

        public int getShow_time() {
            return show_time;
        }

        public int getSkip_time() {
            return skip_time;
        }
    }

    /**
     * Ad shown when the video pauses.
     */
    public static class VideoPauseBean extends AdPlaceBean {
    }

    /**
     * Ad on the user page.
     */
    public static class UserBean extends AdPlaceBean {
    }

    /**
     * Lock-screen ad.
     */
    public static class LockScreenBean implements Serializable {
        /**
         * LockScreenBean carries only a type; it does not extend AdPlaceBean and so has no slot
         * ids.
         */
        private String adtype;

        public String getAdtype() {
            return adtype;
        }
    }

    /**
     * Ad in the message notice.
     */
    public static class LetterBean extends AdPlaceBean {
    }

    /**
     * Ad in the episode list.
     */
    public static class JiBean extends AdPlaceBean {
    }

    /**
     * Ad shown when a USB device is checked.
     */
    public static class USBBean extends AdPlaceBean {
    }

    /**
     * Ad in the all-videos list: its type, position and whether it is a video ad.
     */
    public static class AllTvBean implements Serializable {
        private String adtype;
        /**
         * index is a String; parse it, for example Integer.parseInt("4") gives 4, before using it
         * as a list position.
         */
        private String index;
        private String isvideo;

        public String getAdtype() {
            return adtype;
        }

        public String getIndex() {
            return index;
        }

        public String getIsvideo() {
            return isvideo;
        }
    }

    /**
     * Ad in the recommendation lists.
     */
    public static class RecommendBean extends AdPlaceBean {
        /**
         * An int that reads 0 when absent, unlike the String isvideo of PlayerBean and AllTvBean.
         */
        private int isvideo;

        public int getIsvideo() {
            return isvideo;
        }
    }
}
