/*
 * Holds string keys and small int codes as public constants, so code that writes a named value and
 * code that reads it can use one spelling. Every member is public static final and set to a
 * compile-time constant, so javac copies its value into each using class, and a changed value
 * needs those classes rebuilt. Several names share one value: TITLE_KEY and TITLE_LABEL_KEY are
 * both "title", the two messenger keys are both "main_messeger", and ten int constants hold 1.
 * Keys compare as exact, case-sensitive strings. RATIO_G0 and RATIO_H0 write 2.0 so the division
 * happens in double, giving about 0.667 and 0.4 instead of the 0 that int division would give.
 */
package com.video.lizhi.constants;

/**常量配置类
 * key值
 */
public class AppKeys {
    /**
     *key 登录后的id
     */
    public static final String USER_ID_KEY = "uid";
    /**
     *key 房间id
     */
    public static final String ROOM_ID_KEY = "roomid";
    /**
     *key 类型
     */
    public static final String TYPE_KEY = "type";
    /**
     *key 分类id
     */
    public static final String CAT_TYPE_KEY = "cat_type";
    /**
     *key 消息类型
     */
    public static final String MSG_TYPE_KEY = "msg_type";
    /**
     *key 通讯类型
     */
    public static final String BIZ_TYPE_KEY = "biz_type";
    /**
     *key 等级
     */
    public static final String LEVEL_KEY = "level";
    /**
     *key 徽章
     */
    public static final String BADGE_KEY = "badge";
    /**
     *key 管理
     */
    public static final String MANAGER_KEY = "manager";
    /**
     *key 主播
     */
    public static final String ANCHOR_KEY = "anchor";
    /**
     *key 爵位
     */
    public static final String RANK_BARON = "baron";
    /**
     *key 爵位
     */
    public static final String RANK_EARL = "earl";
    /**
     *key 爵位
     */
    public static final String RANK_MARQUIS = "marquis";
    /**
     *key 爵位
     */
    public static final String RANK_VISCOUNT = "viscount";
    /**
     *key 爵位
     */
    public static final String RANK_DUKE = "duke";
    /**
     *key 爵位
     */
    public static final String RANK_EMPEROR = "emperor";
    /**
     *key 爵位
     */
    public static final String RANK_KING = "king";
    /**
     *key 贵族
     */
    public static final String NOBLE_KEY = "noble";
    /**
     * Only the string is compared in a lookup, not the constant name. Renaming the constant
     * changes nothing at runtime, but editing the string stops it matching anything written under
     * the old spelling.
     */
    public static final String PARTY_LAYER_KEY = "party_layer";
    /**
     * Unlike the snake_case keys around it, this value is camelCase, "isFromPush", and must be
     * read back with exactly that casing.
     */
    public static final String IS_FROM_PUSH_KEY = "isFromPush";
    /**
     *key   VideoDef
     */
    public static final String VIDEO_DEF_KEY = "VideoDef";
    /**
     * Holds the key name "live_url", not a URL; the URL is whatever value gets stored under this
     * key.
     */
    public static final String LIVE_URL_KEY = "live_url";
    /**
     * Written as one word, "newsid", with no underscore, so a lookup spelled "news_id" would not
     * find values stored under this key.
     */
    public static final String NEWS_ID_KEY = "newsid";
    /**
     * 第三方平台
     */
    public static final String THIRD_PLATFORM_KEY = "third_platform";
    /**
     * 搜索记录
     */
    public static final String SEARCH_DATE_LIST_KEY = "search_date_list";

    /**
     * 视频弹幕设置开关
     */
    public static final String VIDEO_SWITCH_KEY = "video_switch";
    /**
     * 视频弹幕文字大小
     */
    public static final String DANMU_TEXTSIZE_KEY = "danmu_textsize";
    /**
     * 弹幕文字不透明度
     */
    public static final String DANMU_TEXT_TRANSPARENCY_KEY = "danmu_texttouming";
    /**
     * 视频弹幕手势
     */
    public static final String DANMU_GESTURE_KEY = "danmu_shoushi";
    /**
     * 视频弹幕位置
     */
    public static final String DANMU_POSITION_KEY = "danmu_weizhi";
    /**
     * 视频弹幕背景
     */
    public static final String DANMU_BACKGROUND_KEY = "danmu_houtai";
    /**
     * 视频弹幕自动
     */
    public static final String DANMU_AUTO_KEY = "danmu_auto";
    /**
     * 视频弹幕小屏
     */
    public static final String DANMU_SMALL_WINDOW_KEY = "danmu_small_window";
    /**
     * video_seeklist
     */
    public static final String VIDEO_SEEK_LIST_KEY = "video_seeklist";
    /**
     * video_objection_list
     */
    public static final String VIDEO_OBJECTION_LIST_KEY = "video_objection_list";
    /**
     * VIDEO_OBJECTION_HELP
     */
    public static final String VIDEO_OBJECTION_HELP_KEY = "VIDEO_OBJECTION_HELP";
    /**
     * Declared long (30000L). A product such as TIMEOUT_MS_30000 * 100000 is therefore computed in
     * long and gives 3,000,000,000, while the int 30000 * 100000 would overflow past
     * 2,147,483,647.
     */
    public static final long TIMEOUT_MS_30000 = 30000L;

    /**
     * number_gold key
     */
    public static final String NUMBER_GOLD_KEY = "number_gold";
    /**
     * 相片路径
     */
    public static final String IMAGE_PICK_PATH_KEY = "image_pick_path";
    /**
     * Three size strings follow this key. Nothing in this class ties them to it, so the pairing
     * holds only in the code that writes and reads the value.
     */
    public static final String FONT_KEY = "font";
    /**
     * FONT_SMALL, FONT_MIDDLE and FONT_BIG are values, not keys. Comparing a stored size against
     * them needs equals(), because == on strings is true only for the same object.
     */
    public static final String FONT_SMALL = "small";
    public static final String FONT_MIDDLE = "middle";
    public static final String FONT_BIG = "big";
    /**
     * image
     */
    public static final String IMAGE_KEY = "image";
    /**
     * link_url
     */
    public static final String LINK_URL_KEY = "linkUrl";
    /**
     * keyword
     */
    public static final String KEYWORD_KEY = "keyword";
    /**
     * result_code
     */
    public static final String RESULT_CODE_KEY = "result_code";
    /**
     * The value is "video_history", and no other constant here holds the same string.
     */
    public static final String VIDEO_HISTORY_KEY = "video_history";
    /**
     * code_1
     */
    public static final int CODE_1_B = 1;
    /**
     * 屏幕直播广播
     */
    public static final String SCREEN_LIVE_ACTION_KEY = "com.aldano.gamefy.SCREEN_LIVE_ACTION";
    /**
     * code_2
     */
    public static final int CODE_2_D1 = 2;
    /**
     * Equal to CODE_1_B and eight more int constants in this class. A switch cannot use two of
     * them as case labels, and no comparison can tell which name was meant.
     */
    public static final int CODE_1_C1 = 1;
    /**
     * NewId
     */
    public static final String NEW_ID_KEY = "newId";
    /**
     * Operator
     */
    public static final String OPERATOR_REMIND_KEY = "OPERATOR_RAMIND";
    /**
     * Operator
     */
    public static final String OPERATOR_DOWNLOAD_KEY = "OPERATOR_DOWLOAD";
    /**
     * The key string is in snake_case, "article_clicked", like most keys in this class.
     */
    public static final String ARTICLE_CLICKED_KEY = "article_clicked";

    /**
     * Only the phone number key. The verification code is stored under the separate
     * PHONE_SMS_CODE_KEY declared just below.
     */
    public static final String PHONE_NUM_KEY = "phone_num";
    /**
     * 手机验证码
     */
    public static final String PHONE_SMS_CODE_KEY = "phone_smscode";
    /**
     * The upper-case value "WHETHER_PROMPT" matches the constant name. Keys such as "VIDEO_DETAIL"
     * follow the same pattern, while most keys here are lower-case, and the two casings never
     * match each other.
     */
    public static final String WHETHER_PROMPT_KEY = "WHETHER_PROMPT";
    /**
     * code_12004
     */
    public static final int CODE_12004_U0 = 12004;
    /**
     * code_13004
     */
    public static final int CODE_13004_T0 = 13004;

    /**
     * Holds "main_messeger", the same string as MAIN_MESSENGER_KEY further down. Both constants
     * address one key, so a value written through either is read through the other.
     */
    public static final String MAIN_MESSENGER_ALT_KEY = "main_messeger";
    /**
     * video_live_fy
     */
    public static final String VIDEO_LIVE_FY_KEY = "VIDEO_LIVE_FY";
    /**
     * video_detail
     */
    public static final String VIDEO_DETAIL_KEY = "VIDEO_DETAIL";
    /**
     * video_small
     */
    public static final String VIDEO_SMALL_KEY = "VIDEO_SMALL";
    /**
     * video_competition
     */
    public static final String VIDEO_COMPETITION_KEY = "VIDEO_COMPETITION";
    /**
     * The key is "web_url", sharing the "web_" prefix with WEB_IS_AD_KEY and WEB_IMAGE_KEY, each a
     * distinct string.
     */
    public static final String WEB_URL_KEY = "web_url";
    /**
     * Only the key string is here; what is stored under it, and what a reader assumes when it is
     * absent, is decided where the value is read.
     */
    public static final String AUTO_PLAY_NEXT_KEY = "auto_play_next";
    /**
     * The value is "auto_istest", with "is" joined to "test" and no underscore between them.
     */
    public static final String AUTO_IS_TEST_KEY = "auto_istest";
    /**
     * appLock
     */
    public static final String APP_LOCK_KEY = "applock";
    /**
     * The value "AD_HOM" is shorter than the constant name. AD_HOME_NUM_KEY below extends that
     * same prefix to "AD_HOM_NUM", and the two are separate keys.
     */
    public static final String AD_HOME_KEY = "AD_HOM";
    /**
     * num
     */
    public static final String AD_HOME_NUM_KEY = "AD_HOM_NUM";
    /**
     * Lower-case "web_is_ad". Since keys compare case-sensitively, an upper-case spelling would
     * address a different entry.
     */
    public static final String WEB_IS_AD_KEY = "web_is_ad";
    /**
     * code_13003
     */
    public static final int CODE_13003_S0 = 13003;
    /**
     * code_13002
     */
    public static final int CODE_13002_R1 = 13002;
    /**
     * (2/3)
     */
    public static final double RATIO_G0 = 2.0 / 3;
    /**
     * (2/5)
     */
    public static final double RATIO_H0 = 2.0 / 5;

    /**
     * Same string as MAIN_MESSENGER_ALT_KEY. Changing one of the two without the other would split
     * what is now a single key into two.
     */
    public static final String MAIN_MESSENGER_KEY = "main_messeger";
    /**
     * code_4
     */
    public static final int CODE_4 = 4;
    /**
     * Like the three constants holding 4 (CODE_4, CODE_4_I0 and CODE_4_M), this 1 is one of
     * several equal ints, so which name a caller uses changes nothing at runtime.
     */
    public static final int CODE_1_J0 = 1;

    /**
     * Only the key string lives here. Any counter kept under it, its starting value and its limits
     * belong to the code that reads and writes it.
     */
    public static final String AD_LOAD_FEED_COUNT_KEY = "ad_load_feed_count";
    /**
     * code_2
     */
    public static final int CODE_2_K0 = 2;
    /**
     * Together with BITRATE_KEY and RESOLUTION_KEY just below, a lower-case key with no separator
     * inside "framerate".
     */
    public static final String FRAMERATE_KEY = "framerate";
    public static final String BITRATE_KEY = "bitrate";
    /**
     * resolution
     */
    public static final String RESOLUTION_KEY = "resolution";

    /**
     * thumbnail
     */
    public static final String WEB_IMAGE_KEY = "web_img";
    /**
     * typeId
     */
    public static final String TYPE_ID_KEY = "typeId";
    /**
     * code_3
     */
    public static final int CODE_3_L0 = 3;
    /**
     * title
     */
    public static final String TITLE_KEY = "title";

    /**
     * share_dynamic
     */
    public static final String SHARE_DYNAMIC_KEY = "share_dynamic";
    /**
     * body
     */
    public static final String BODY_KEY = "body";
    /**
     * code_1
     */
    public static final int CODE_1_F0 = 1;
    /**
     * code_4
     */
    public static final int CODE_4_I0 = 4;
    /**
     * Holds 2, like CODE_2_D1, CODE_2_K0, CODE_2_V, CODE_2_L1, CODE_2_P and CODE_2_L: seven names
     * for one value.
     */
    public static final int CODE_2_G0 = 2;
    /**
     * One of four constants equal to 3, with CODE_3_L0, CODE_3_M1 and CODE_3_L.
     */
    public static final int CODE_3_H0 = 3;
    /**
     * API
     */
    public static final String DO_MAIN_HOST_KEY = "do_main_host";
    /**
     * MSG_TYPE_CAMEL_KEY
     */
    public static final String MSG_TYPE_CAMEL_KEY = "msgType";
    /**
     * LIVE_OBJECT_KEY live_object
     */
    public static final String LIVE_OBJECT_KEY = "live_object";
    /**
     * VIDEO_OBJECT_KEY video_object
     */
    public static final String VIDEO_OBJECT_KEY = "video_object";
    /**
     * CATEGORY_OBJECT_KEY category_object
     */
    public static final String CATEGORY_OBJECT_KEY = "category_object";
    /**
     * COMMUNITY_OBJECT_KEY community_obj
     */
    public static final String COMMUNITY_OBJECT_KEY = "community_obj";
    /**
     * COMMENT_OBJECT_KEY comment_object
     */
    public static final String COMMENT_OBJECT_KEY = "comment_object";
    /**
     * GAME_OBJECT_KEY game_obj
     */
    public static final String GAME_OBJECT_KEY = "game_obj";
    /**
     * USER_OBJECT_KEY user_obj
     */
    public static final String USER_OBJECT_KEY = "user_obj";
    /**
     * FROM_TYPE_KEY from_type
     */
    public static final String FROM_TYPE_KEY = "from_type";
    /**
     * MAKE_LIVE_KEY make_live
     */
    public static final String MAKE_LIVE_KEY = "MAKE_LIVE";
    /**
     * code_100_x
     */
    public static final int CODE_100_X = 100;
    /**
     * code_360
     */
    public static final int CODE_360 = 360;

    /**
     * code_1
     */
    public static final int CODE_1_J1 = 1;
    /**
     * SPECIAL_ID_KEY specialId
     */
    public static final String SPECIAL_ID_KEY = "specialId";


    /**
     * PUSH_EXTRA_KEY push_extra
     */
    public static final String PUSH_EXTRA_KEY = "push_extra";
    /**
     * CODE_2_V
     */
    public static final int CODE_2_V = 2;
    /**
     * titleLabel
     */
    public static final String TITLE_LABEL_KEY = "title";
    /**
     * CODE_1_K1
     */
    public static final int CODE_1_K1 = 1;
    /**
     * SHARE_VIDEO_KEY share_video
     */
    public static final String SHARE_VIDEO_KEY = "share_video";
    /**
     * Differs from WIFI_IS_REMIND_KEY just below only by "is_". They are separate keys, so a value
     * stored under one is not seen under the other.
     */
    public static final String WIFI_REMIND_KEY = "wifi_remind";
    /**
     * WIFI_IS_REMIND_KEY wifi_is_remind
     */
    public static final String WIFI_IS_REMIND_KEY = "wifi_is_remind";
    /**
     * CODE_4_M
     */
    public static final int CODE_4_M = 4;
    public static final int CODE_2_L1 = 2;
    /**
     * CODE_100_Y
     */
    public static final int CODE_100_Y = 100;
    /**
     * DOWNLOAD_VIDEO_KEY download_video
     */
    public static final String DOWNLOAD_VIDEO_KEY = "download_video";
    /**
     * CODE_60_W
     */
    public static final int CODE_60_W = 60;

    /**
     * TIME_NOW_KEY time_now
     */
    public static final String TIME_NOW_KEY = "time_now";
    /**
     * CODE_1_Q
     */
    public static final int CODE_1_Q = 1;

    /**
     * One of several "share_" keys: title, news, url, tid, and the earlier SHARE_DYNAMIC_KEY and
     * SHARE_VIDEO_KEY. Each is a distinct string, so none of them collide.
     */
    public static final String SHARE_TITLE_KEY = "share_title";
    public static final String SHARE_NEWS_KEY = "share_news";
    /**
     * SHARE_URL_KEY share_url
     */
    public static final String SHARE_URL_KEY = "share_url";
    /**
     * PUBLIC_BOXLIST_KEY public_boxlist
     */
    public static final String PUBLIC_BOXLIST_KEY = "public_boxlist";
    /**
     * PUBLIC_ENTRY_KEY public_entry
     */
    public static final String PUBLIC_ENTRY_KEY = "public_entry";
    /**
     * SHARE_TID_KEY share_tid
     */
    public static final String SHARE_TID_KEY = "share_tid";
    /**
     * COPYRIGHT_NOTICE_KEY copyright_notice
     */
    public static final String COPYRIGHT_NOTICE_KEY = "copyright_notice";

    /**
     * JUMP_H5_KEY jump_h5
     */
    public static final String JUMP_H5_KEY = "jump_h5";
    /**
     * CHANNEL_ID_KEY chid
     */
    public static final String CHANNEL_ID_KEY = "CHID";
    /**
     * NO_DISTURB_KEY no_distur
     */
    public static final String NO_DISTURB_KEY = "no_distur";
    /**
     * IS_NOTIFY_KEY is_notify
     */
    public static final String IS_NOTIFY_KEY = "is_notify";
    /**
     * COLUMN_ID_KEY columnId
     */
    public static final String COLUMN_ID_KEY = "columnId";
    /**
     * NG_LIST_URI_KEY ng_list_uri
     */
    public static final String NG_LIST_URI_KEY = "ng_list_uri";
    /**
     * NG_API_TOKEN_KEY ng_api_token
     */
    public static final String NG_API_TOKEN_KEY = "ng_api_token";
    /**
     * API_TOKEN_ID ng_api_token_id
     */
    public static final String NG_API_TOKEN_ID_KEY = "ng_api_token_id";
    /**
     * NG_TOKEN_URI_KEY ng_token_uri
     */
    public static final String NG_TOKEN_URI_KEY = "ng_token_uri";
    /**
     * NG_PLAY_PARAM_URI_KEY ng_play_param_uri
     */
    public static final String NG_PLAY_PARAM_URI_KEY = "ng_play_param_uri";
    /**
     * NG_BASE_URL_KEY ng_base_url
     */
    public static final String NG_BASE_URL_KEY = "ng_base_url";
    /**
     * NG_APP_ID_KEY ng_app_id
     */
    public static final String NG_APP_ID_KEY = "ng_app_id";
    /**
     * NG_PHONE_TYPE_KEY ng_phone_type
     */
    public static final String NG_PHONE_TYPE_KEY = "ng_phone_type";
    /**
     * NG_WSTIME_KEY ng_wstime
     */
    public static final String NG_WSTIME_KEY = "ng_wstime";
    /**
     * NG_VERSION_CODE_KEY ng_version_code
     */
    public static final String NG_VERSION_CODE_KEY = "ng_version_code";
    /**
     * code_0
     */
    public static final int CODE_0_R = 0;
    /**
     * code_0
     */
    public static final int CODE_0 = 0;
    /**
     * code_1
     */
    public static final int CODE_1_N = 1;
    /**
     * code_1
     */
    public static final int CODE_1 = 1;
    /**
     * code_0
     */
    public static final int CODE_0_S = 0;
    /**
     * code_2
     */
    public static final int CODE_2_P = 2;
    /**
     * USER_PRIVACY_KEY user_privacy
     */
    public static final String USER_PRIVACY_KEY = "user_privacy";
    /**
     * AD_DETAIL_COUNT_KEY ad_detail_count    adcount
     */
    public static final String AD_DETAIL_COUNT_KEY = "ad_detail_count";
    /**
     * AD_INFO_COUNT_KEY ad_info_count
     */
    public static final String AD_INFO_COUNT_KEY = "ad_info_count";
    /**
     * AD_SELECT_KEY ad_select
     */
    public static final String AD_SELECT_KEY = "ad_select";
    /**
     * CODE_1_Q0 code_1
     */
    public static final int CODE_1_Q0 = 1;
    /**
     * CODE_3_M1 code_3
     */
    public static final int CODE_3_M1 = 3;
    /**
     * NG_AD_VERSION_KEY ng_ad_version
     */
    public static final String NG_AD_VERSION_KEY = "ng_ad_version";
    /**
     * CODE_2_L code_2
     */
    public static final int CODE_2_L = 2;
    /**
     * NINE_SHOW_LIST_TYPE_KEY nine_show_list_type
     */
    public static final String NINE_SHOW_LIST_TYPE_KEY = "nine_show_list_type";
    /**
     * CODE_3_L code_3
     */
    public static final int CODE_3_L = 3;
    /**
     * CODE_NG_HOST_LIST ng_host_list
     */
    public static final String NG_HOST_LIST_KEY = "ng_host_list";
    /**
     * FROM_NINEXIU_KEY from_ninexiu
     */
    public static final String FROM_NINEXIU_KEY = "from_ninexiu";

    /**
     * VIDEO_TYPE_KEY video_type
     */
    public static final String VIDEO_TYPE_KEY = "video_type";

    /**
     * 104 and CODE_103_Z's 103 sit beside CODE_102_X's 102 and the two 100-valued constants. No
     * constant here holds 101.
     */
    public static final int CODE_104_A = 104;

    public static final int CODE_103_Z = 103;
    /**
     * code_5
     */
    public static final int CODE_5_J0 = 5;
    /**
     * code_5
     */
    public static final int CODE_5 = 5;
    /**
     * code_6
     */
    public static final int CODE_6_K0 = 6;
    /**
     * code_6
     */
    public static final int CODE_6 = 6;
    /**
     * code_7
     */
    public static final int CODE_7_L0 = 7;
    /**
     * code_7
     */
    public static final int CODE_7 = 7;

    /**
     * Paired by name with AD_CSJ_SWITCH_KEY below. The two are independent strings, so each switch
     * value is stored and read on its own.
     */
    public static final String AD_GDT_SWITCH_KEY = "ad_gdt_switch";
    /**
     * code_8
     */
    public static final int CODE_8_M0 = 8;

    public static final String AD_CSJ_SWITCH_KEY = "ad_csj_switch";
    /**
     * code_102_x
     */
    public static final int CODE_102_X = 102;

    /**
     * tags
     */
    public static final String TAGS_KEY = "tags";
    /**
     * HTTP_KEY http
     */
    public static final String HTTP_KEY = "http";
    /**
     * HTTP_CACHE_KEY http_cache
     */
    public static final String HTTP_CACHE_KEY = "http_cache";
    /**
     * TRANSLATE_JSON_KEY translate_json
     */
    public static final String TRANSLATE_JSON_KEY = "translate_json";
}
