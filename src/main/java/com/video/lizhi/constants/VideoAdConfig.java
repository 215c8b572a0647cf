/*
 * Holds a platform slot id and app id, and the parameter names for video ad settings, as public
 * static final strings, plus two ints. The names mix camelCase such as "minVideoDuration" with
 * snake_case such as "need_cover", and each must be sent exactly as written.
 */
package com.video.lizhi.constants;

public class VideoAdConfig {

    public static final String PLATFORM_SLOT_ID = "YOUR_PLATFORM_SLOT_ID";
    public static final String PLATFORM_APP_ID = "YOUR_PLATFORM_APP_ID";

    // ========== 广告参数配置常量 ==========
    /** 广告位ID参数名 */
    public static final String POS_ID_KEY = "pos_id";
    /** 最小视频时长参数名 */
    public static final String MIN_VIDEO_DURATION_KEY = "minVideoDuration";
    /** 最大视频时长参数名 */
    public static final String MAX_VIDEO_DURATION_KEY = "maxVideoDuration";
    /** 静音播放参数名 */
    public static final String MUTE_KEY = "mute";
    /** 网络类型参数名 */
    public static final String NETWORK_KEY = "network";
    /** 是否需要封面参数名 */
    public static final String NEED_COVER_KEY = "need_cover";
    /** 是否显示进度参数名 */
    public static final String NEED_PROGRESS_KEY = "need_progress";
    /** 是否允许打开详情页参数名 */
    public static final String ENABLE_DETAIL_PAGE_KEY = "enable_detail_page";
    /** 是否允许用户控制参数名 */
    public static final String ENABLE_USER_CONTROL_KEY = "enable_user_control";
    /** 详情页是否静音参数名 */
    public static final String DETAIL_PAGE_MUTED_KEY = "detail_page_muted";
    /** none_option 参数名 */
    public static final String NONE_OPTION_KEY = "none_option";

    /**
     * CODE_60_O and CODE_5_N are bare ints with no unit in the code; nothing here ties them to the
     * duration keys above.
     */
    public static final int CODE_60_O = 60;
    public static final int CODE_5_N = 5;

}
