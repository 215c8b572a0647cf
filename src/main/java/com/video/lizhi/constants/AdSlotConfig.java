/*
 * Holds the ad slot names, such as "adSplash" and "adBanner", as strings, plus a set of ids and
 * keys in the same class. Every member is public static. All of them except SDK_CODE are final
 * compile-time constants, which javac copies into each class that uses them, so a changed value
 * reaches those classes only after they are recompiled. SDK_CODE is not final, so any code can
 * reassign it, and every reader sees its current value.
 */
package com.video.lizhi.constants;

/**
 * 广告位配置类
 */
public class AdSlotConfig {
    
    public static final String SPLASH_SLOT = "adSplash";                    // 开屏广告

    public static final String TABLE_PLAQUE_SLOT = "adTablePlaque";
    
    public static final String PLAY_PAUSE_SLOT = "adPlayPause";           // 播放暂停广告
    
    public static final String DOWNLOAD_SLOT = "adDownload";              // 视频下载广告

    public static final String EXIT_APP_SLOT = "adExitApp";                 // 退出应用广告
    
    /**
     * 横幅广告位
     */
    public static final String BANNER_SLOT = "adBanner";
    
    /**
     * 视频播放页广告位
     */
    public static final String VIDEO_PLAY_SLOT = "adVideoPlay";

    /**
     * Differs from VIDEO_PLAY_SLOT only by its trailing "V". Slot strings compare exactly, so
     * these are two separate slots, as is each other V and non-V pair below.
     */
    public static final String VIDEO_PLAY_V_SLOT = "adVideoPlayV";

    public static final String DETAIL_RECOMMEND_SLOT = "adDetailRecommend";

    /**
     * 用户中心广告位
     */
    public static final String USER_CENTER_SLOT = "adUsercenter";


    public static final String COLUMN_SLOT = "adColumn";

    public static final String COLUMN_V_SLOT = "adColumnV";

    public static final String EPISODE_SLOT = "adEpsi";

    public static final String HOME_LIST_RECOMMEND_SLOT = "adHomeListRecommend";

    public static final String HOME_LIST_RECOMMEND_V_SLOT = "adHomeListRecommendV";

    /**
     * 搜索页广告位
     */
    public static final String SEARCH_SLOT = "adSearch";

    public static final String ALL_VIDEO_SLOT = "adAllVideo";

    public static final String ALL_VIDEO_V_SLOT = "adAllVideoV";

    public static final String DETAIL_RECOMMEND_V_SLOT = "adDetailRecommendV";

    public static final String LETTER_SLOT = "adLetter";

    public static final String JI_LI_SLOT = "adJiLi";

    public static final String STIMULATE_SLOT = "adStimulate";

    /**
     * The V slot is declared before its non-V partner; the order of the declarations has no effect
     * on any value.
     */
    public static final String LOCK_SCREEN_V_SLOT = "adLockScreenV";
    public static final String LOCK_SCREEN_SLOT = "adLockScreen";
    public static final String CHECK_USB_SLOT = "adCheckUSB";
    
    // ========== 其他配置 ==========
    public static String SDK_CODE = "YOUR_SDK_CODE";
    
    /**
     * An int, unlike the string ids that follow. Only this and TERTIARY_INT_ID are numeric, so
     * passing either where a string is expected needs a conversion such as String.valueOf.
     */
    public static final int PRIMARY_INT_ID = 20091401;

    public static final String SECONDARY_STRING_ID = "YOUR_SECONDARY_ID";

    public static final int TERTIARY_INT_ID = 23073101;

    public static final String QUATERNARY_STRING_ID = "YOUR_QUATERNARY_ID";

    public static final String FIFTH_STRING_ID = "YOUR_FIFTH_ID";

    public static final String SIXTH_STRING_ID = "YOUR_SIXTH_ID";

    public static final String SEVENTH_STRING_ID = "YOUR_SEVENTH_ID";

    public static final String EIGHTH_STRING_ID = "YOUR_EIGHTH_ID";

    public static final String NINTH_STRING_ID = "YOUR_NINTH_ID";

    public static final String TENTH_KEY = "YOUR_TENTH_KEY";

    public static final String ELEVENTH_STRING_ID = "YOUR_ELEVENTH_ID";
}
