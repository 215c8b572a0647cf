/*
 * Static helpers and shared state for the whole app. The Context-based helpers all rest on
 * GameVideoApplication.instance, so they only work after the application's onCreate. The watch
 * history comes from one preference key as JSON and is parsed again on every read. Both showShare
 * overloads funnel into one private share method. That method either copies the link, raises the
 * share event for the open video page, or builds an ACTION_SEND chooser. The static non-final
 * fields are plain globals that other screens read and write.
 */
package com.video.lizhi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.aldano.library.core.event.EventManager;
import com.aldano.library.util.AppUtil;
import com.aldano.library.util.CountFormatter;
import com.aldano.library.util.StatusBarUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.video.lizhi.server.entry.DisparkInfo;
import com.video.lizhi.server.entry.NewAdSubstituteAll;
import com.video.lizhi.server.entry.ShareInfo;
import com.video.lizhi.server.entry.TVParticularsBean;
import com.video.lizhi.server.entry.User;
import com.video.lizhi.server.entry.VideoModel;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.PhoneInfoUtil;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The app's screen and run-time settings: the app Context, screen size and status bar, the build
 * switches (debug, deep links, direct third-party API), state the server hands out at start (share
 * and column settings), the last watched drama, and the share entry of the video pages.
 * AppConfig and GlobalConfig are other names for this class.
 */
public class ScreenUtil {

    /** Debug build: extra logs, ad network labels, no user-info request. */
    public static final boolean debug = false;
    /**
     * Both names are final constants, so the value is fixed at build time and cannot be switched
     * while the app runs.
     */
    public static final boolean isDebug = debug;

    /** Ads may open the advertiser's app through a deep link. */
    public static final boolean supportDeepLink = true;
    public static final boolean isSupportDeepLink = supportDeepLink;

    /** Show the ad network's small label icon on ads. */
    public static boolean showAdTypeIcon = debug;

    /** Ask the live-room provider directly instead of through the app's server. */
    public static boolean useDirectApi = false;

    /** When TRUE the splash waterfall skips the CSJ network. */
    public static Boolean closeCsjAd = false;

    /** Every episode is unlocked without asking the server (testing). */
    public static boolean unlockAll = false;

    /** The login screen was opened from a live room. */
    public static boolean isNineShow = false;

    public static int redCount;
    public static int unreadReplyCount;

    /** Share texts from the server (share/getShareUrl). */
    public static ShareInfo shareInfo;
    public static Object settingInfo;
    /** Column settings from the server (promoteRotation), e.g. the tab background colours. */
    public static DisparkInfo disparkInfo;

    /** The event id by which a video page is asked to share to a platform (obj: SHARE_MEDIA). */
    private static final int EVENT_SHARE = com.video.lizhi.constants.MessageCodes.SHARE;
    /**
     * Preference key holding the watch history as a JSON list of VideoModel. Its first entry
     * counts as the latest, and both getHistoryVideo and getVideoModel read it.
     */
    private static final String KEY_HISTORY = "KEY_HIS_LOCAL_DIALOG";

    /**
     * getContext, getAppContext and getInstance all return the same application object, so they
     * are interchangeable and all null before it starts.
     */
    public static Context getContext() {
        return GameVideoApplication.instance;
    }

    public static Context getAppContext() {
        return GameVideoApplication.instance;
    }

    /** The running application, or null before it has started. */
    public static Context getInstance() {
        return GameVideoApplication.instance;
    }

    /**
     * Display metrics are read again on every call, not cached, and need the application Context
     * to be set.
     */
    public static int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight(context);
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    /**
     * An online time as a date "yyyy-MM-dd": the server sends seconds (or milliseconds) since 1970;
     * any other text is returned as it is.
     */
    public static String debug(String time) {
        // Null, empty, or text with any non-digit (a minus sign or a decimal point too) is handed
        // back unchanged, not formatted.
        if (TextUtils.isEmpty(time) || !TextUtils.isDigitsOnly(time)) {
            return time;
        }
        // Only digits reach here, so there is no sign to handle. A digit string too long for a
        // long (over 19 digits) makes parseLong throw NumberFormatException.
        long value = Long.parseLong(time);
        // Values below 10^11 are taken as seconds and scaled. For example, 1700000000 becomes
        // 1700000000000 ms, while a millisecond value such as 1700000000000 is above the bound and
        // is left alone.
        if (value < 100000000000L) {
            value *= 1000;
        }
        // A new formatter on each call, so no SimpleDateFormat instance is shared between threads.
        // The date is taken in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(value));
    }

    /** The time in seconds that signs a request (sent as "retime"). */
    public static long getTimestamp(Context context) {
        // Whole seconds, truncated by integer division: 1700000000999 ms gives 1700000000.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Adds the fields every playback request carries: the source site (when given), the app
     * version, the channel and the device id. Keys the caller puts afterwards replace these.
     */
    public static void addCommonParams(HashMap<String, Object> params, String source) {
        Context context = getContext();
        // A null or empty source leaves any "source" key already in params as it was.
        if (!TextUtils.isEmpty(source)) {
            params.put("source", source);
        }
        // These puts overwrite same-named keys that were already in params before the call.
        params.put("version_code", AppUtil.getVersionCode(context));
        params.put("channel", DeviceUtil.getChannelName(context, ""));
        params.put("device_id", PhoneInfoUtil.getAndroidId(context));
        params.put("os", "android");
    }

    /**
     * A list of the configured ad entries for one waterfall run: the run removes entries as it
     * tries them, so it gets its own copy and the stored config stays whole. Null gives an empty
     * list.
     */
    public static ArrayList<NewAdSubstituteAll> adapt(ArrayList<NewAdSubstituteAll> list) {
        // A shallow copy: the list is new, but the NewAdSubstituteAll objects are the same ones,
        // so changing an entry changes the stored config too.
        return list == null ? new ArrayList<NewAdSubstituteAll>() : new ArrayList<>(list);
    }

    /** Draws the screen under a transparent status bar. */
    public static void initScreen(Activity activity) {
        StatusBarUtil.setTransparent(activity);
    }

    /**
     * initWindow and adaptStatusBar only forward to initScreen, so all three have the same effect.
     */
    public static void initWindow(Activity activity) {
        initScreen(activity);
    }

    public static void adaptStatusBar(Activity activity) {
        initScreen(activity);
    }

    /** The last watched drama, saved when its player closed, or null. */
    public static VideoModel getHistoryVideo() {
        // Parses the whole stored history on each call and returns its first entry.
        List<VideoModel> list = readHistory();
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /** The saved history record of this video, or null. */
    public static VideoModel getVideoModel(String videoId) {
        List<VideoModel> list = readHistory();
        // With no stored list or an empty id, no search is made.
        if (list == null || TextUtils.isEmpty(videoId)) {
            return null;
        }
        for (VideoModel model : list) {
            // Matches on news id and skips null entries. If the same id is stored twice, the
            // first, most recent one is returned.
            if (model != null && videoId.equals(model.getNews_id())) {
                return model;
            }
        }
        return null;
    }

    private static List<VideoModel> readHistory() {
        // The empty default goes straight to GsonUtils.jsonToList, and callers check for both null
        // and empty, so either result of that parse is handled.
        return GsonUtils.jsonToList(PreferenceHelper.ins().getStringShareData(KEY_HISTORY, ""), VideoModel.class);
    }

    /**
     * Shares a long video: to the platform the player's share button names (the page gets event
     * 21776 with the platform and shares its details there), or see {@link #share}.
     */
    public static void showShare(Activity activity, TVParticularsBean bean, boolean isTv, Object type) {
        // Needs a bean whose share_info is set; only its title, text and link are passed on.
        User.Share info = bean.getShare_info();
        share(activity, info.getShare_title(), info.getShare_desc(), info.getShare_url(), type);
    }

    /** Shares a short video, see {@link #share}. */
    public static void showShare(Activity activity, VideoModel.ShareInfo info, boolean isTv, Object type) {
        // Needs a non-null info; only its title, text and link are passed on.
        share(activity, info.getTitle(), info.getDesc(), info.getUrl(), type);
    }

    /**
     * type is the player's share button (QQ, QQZM, WX, PYQ, FZ, ROOT) or null: a platform button
     * sends event 21776 with that platform, FZ copies the link, and ROOT or null opens the system
     * share sheet with the title, text and link.
     */
    private static void share(Activity activity, String title, String desc, String url, Object type) {
        // A null type counts as ROOT. Any other object is matched by its toString, so an enum
        // constant matches by its name.
        String name = type == null ? "ROOT" : type.toString();
        SHARE_MEDIA platform = null;
        // A string switch throws on null, which the line above rules out. Any name not listed
        // falls to default and so to the share sheet.
        switch (name) {
            case "QQ":
                platform = SHARE_MEDIA.QQ;
                break;
            case "QQZM":
                platform = SHARE_MEDIA.QZONE;
                break;
            case "WX":
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case "PYQ":
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            // Copying ends the method here: no event is sent and no share sheet opens.
            case "FZ":
                CountFormatter.copyToClipboard(activity, url);
                ToastUtil.showBottomToast("复制成功");
                return;
            default:
                break;
        }
        // A platform was picked, so the sharing itself is left to whichever video page listens for
        // the event. Title, text and link are not sent with it.
        if (platform != null) {
            EventManager.getInstance().sendEvent(EVENT_SHARE, 0, 0, platform);
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        // The text is desc, a line break, then url, and missing parts are left out. For example,
        // desc "Ep 1" with url "u" gives "Ep 1\nu", and an empty desc gives just "u".
        send.putExtra(Intent.EXTRA_TEXT, (TextUtils.isEmpty(desc) ? "" : desc + "\n") + (url == null ? "" : url));
        // The chooser is started from the given activity, so it opens on top of it and uses the
        // share title as its heading.
        activity.startActivity(Intent.createChooser(send, title));
    }
}
