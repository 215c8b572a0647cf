/*
 * Builds and sends this app's user, account, social, reward and withdrawal requests to its
 * servers. Each request method fills a new HashMap of form fields from its arguments, and
 * sometimes from the session that UserManager holds. It then passes the map, a URL, the caller's
 * tag and callback to HttpUtils.connected as a POST with CacheMode.DEFAULT. Each URL is a path
 * constant appended to one of two base addresses from ServerAddressManager, and the method decides
 * which base is used. The class keeps no request state; its only shared state is the lazily
 * created singleton, and uid and token are read from UserManager at the moment of each call.
 * Results reach callers only through the callback passed in, since every request method returns
 * void.
 */
package com.video.lizhi.server.api;

import android.text.TextUtils;

import com.lzy.okgo.cache.CacheMode;
import com.aldano.library.log.Logger;
import com.aldano.library.callback.ResultCallback;
import com.aldano.library.callback.ObjectCallback;
import com.aldano.library.callback.StringCallback;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.server.entry.SttingUserBean;
import com.video.lizhi.server.net.HttpMethod;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.server.net.ServerAddressManager;
import com.video.lizhi.server.net.SignRequestParams;
import com.video.lizhi.utils.CommonUtils;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.logic.UserManager;

import java.util.HashMap;

/**
 * Stateless gateway reached through ins(); every request method sends a single POST and reports
 * back through the supplied callback.
 */
public class API_User {
    /**
     * Endpoint paths relative to a base address; some start with "/" and some do not, and since
     * the base is joined by plain concatenation that leading slash is kept in the final URL.
     */
    private static final String GET_REMAINDER_NUM = "user/getRemainderNum";
    /**
     * Used by tabs(), which joins it to the DEFAULT_BASE_ADDRESS_GAME base through
     * getMessageRealUrl.
     */
    private static final String TABS = "common/channel";//频道列表
    private static final String APP_INIT = "/common/get_newst_message_num";

    private static final String up_time = "/log/play/recordPlaybackTime";
    private static final String IS_REG = "login/isregistered";
    private static final String LOGIN_REG = "login/login_by_password";
    private static final String LOGIN_REG_CODE = "login/login_by_code";
    private static final String LOGIN_RETURN = "login/logout";
    private static final String SEDN_CODE = "safeauth/sendCode";
    private static final String REPLACE_PHONE = "safeauth/unbind";
    private static final String MODIFY_PWD = "safeauth/modifyPassword";
    private static final String THIRD_LOGIN = "login/loginthird";
    private static final String AUTO_LOGIN = "login/autologin";
    private static final String LOGOUT_LOGIN = "login/user_logout";
    /**
     * Public, so it can be read outside this class; getUserInfo joins it to DEFAULT_BASE_ADDRESS
     * through getRealUrl.
     */
    public static final String GET_USER_INFO = "user/info";
    /**
     * Paired with USER_BILL on the DEFAULT_BASE_ADDRESS_GAME base; sign() sends to a literal path
     * equal to USER_SIGN rather than reading the constant.
     */
    private static final String SIGN_LIST = "/user/coin/list";
    private static final String USER_BILL = "/user/coin/bill";
    private static final String USER_SIGN = "/user/coin/sign";

    private static final String REQUEST_USER_ADV= "user/videoCallBack";
    private static final String VIDEO_FIRST = "user/isViewVideo";
    private static final String VIDEO_COMPILE = "user/upViewVideo";
    private static final String SHOW_USER_FIRST_VIDEO = "user/isFirstViewVideo";
    private static final String STATIS_USER_LOGIN = "user/totalLoginDays";
    private static final String REQUEST_USER_SIGN_LIST = "user/getSignList";
    private static final String REQUEST_BANNER_LIST = "safeauth/getBannerList";
    private static final String SETTING_API = "/configuration/promoteRotation";
    private static final String TASK_LIST = "/task/index/list";
    /**
     * BIND_PHONE and BIND_PHONE_TK hold the same path, so bindPhone and relievePhone reach one
     * endpoint with the same four fields: uid, token, mobile and code.
     */
    public static final String BIND_PHONE = "safeauth/bind";
    public static final String BIND_PHONE_TK = "safeauth/bind";
    public static final String CHANGE_USER_INFORMATION = "user/editUserInfo";
    private static final String SHOW_BOX_PRICE = "user/getTreasureChestMoney";
    private static final String ADD_PAY_NUM = "/user/withdrawal/exceAccountNumber";
    private static final String GET_ORDERLIST = "/user/withdrawal/orderList";
    private static final String WITHDRAWAL_DEPOSIT = "/user/withdrawal/withdrawal";
    private static final String WITHDRAW_LIST = "/user/withdrawal/details";
    /**
     * INVITEFRIENDS_LIST and INVITEFRIENDS_REGULATION are the same path; getInvitefriendsList adds
     * a page field, while getInvitefriends sends no fields.
     */
    private static final String INVITEFRIENDS_LIST = "/user/coin/inviteFriends";
    private static final String INVITEFRIENDS_REGULATION = "/user/coin/inviteFriends";
    private static final String SHRA_SUCCEED = "/task/index/sharefilm";
    private static final String TASKCOMPLETE_SUCCEED = "/task/index/taskcomplete";
    private static final String UP_CODE = "/invite/index/master";
    private static final String USER_BINDING_ALIPAY = "user/setUserWithdrawalAccount";
    private static final String USER_WITH_DRAW = "user/userWithdrawal";
    private static final String USER_WITH_DRAW_HISTORY_LIST = "user/withdrawalRecord";
    private static final String USER_WITH_DRAW_PACKET = "user/getUserWithdrawalRedenvelopeMoney";
    private static final String collect_succeed = "/task/index/collectfilm";

    /**
     * Sent by updateChid with an empty body and a callback that ignores the reply.
     */
    public static final String STAT_LOG = "log/init/active";
    public static final String LATER_COMMON = "common/get_init_message";//其他一聚合
    public static final String SELECT_INDUSTRY = "common/industry_list";//行业分类

    public static final String GET_ATTENTION_LIST = "follow/index/fans_list";//我的粉丝
    public static final String GET_FOLLOW_LIST = "follow/index/follow_list";//我的关注
    public static final String RECOMMEND_LIST = "follow/index/recommend";//推荐
    public static final String COLLECT_LIST = "collect/collect/list";//收藏
    public static final String ADDS_FOLLOW_LIST = "follow/index/batch_follow";//关注
    public static final String CANCEL_FOLLOW_LIST = "follow/index/batch_cancel";//取消关注
    public static final String COLLECT_DELECT_LIST = "/collect/collect/del";//删除收藏
    public static final String PRAISE_LIST = "collect/hitlike/list";//点赞
    public static final String USER_PRODUCTION_LIST = "space/list/index";
    public static final String USER_HOM_INFO = "space/user/info";
    public static final String USER_HOT_SEEK = "search/hot_words";
    public static final String GET_INDEX_APP = "index/app";
    public static final String EXTRACT_RECORD = "withdrawal/index/list";
    public static final String ISSUE_THE_VIDEO = "video/release/video";
    public static final String SHARE_UPLOAD = "/video/share/report";
    /**
     * Unlike its neighbours this is a complete address rather than a path, and no method in this
     * class joins it to a base.
     */
    public static final String USER_AUTHENTICATION = "http://m.portal.example/author/personal/index.html";

    public static final String DETELE_HISTORY = "collect/read/del";//删除历史记录
    /**
     * GOLD_RECORD_LIST is the same path as USER_BILL apart from the leading slash;
     * getGoldRecordList sends only page, while getUserBill also sends type.
     */
    public static final String GOLD_RECORD = "user/coin/info";//金币余额
    public static final String  GOLD_RECORD_LIST = "user/coin/bill";//余额列表
    public static final String CONTACT_CUSTOMER= "feedback/release/index";//联系客服
    public static final String GET_COMMENT_LIST_HOM = "comment/index/comment_list";
    public static final String GET_COMMENT_LIST_ITEM = "comment/index/replay_list";
    public static final String ISSUE_COMMENT = "comment/index/release";
    public static final String DETELE_COMMENT = "comment/index/del";//删除评论
    public static final String PRAISE_DELECT_LIST = "collect/hitlike/del";//删除点赞
    public static final String COLLECT_COMMENT = "collect/collect/docollect";//收藏
    public static final String GIVE_LIKE = "collect/hitlike/like";//点zan
    public static final String REMORE_READ_LIST = "collect/read/clear";//清除历史记录
    public static final String REMORE_COLLECT_LIST = "collect/collect/clear";//清除收藏记录
    public static final String SHARE_COUNT = "collect/share/count";//分享总  计数
    /**
     * INVITE_MASTER and UP_CODE differ only by the leading slash, yet fillMaster sends the code
     * under "code" and upCode sends it under "parent_code".
     */
    public static final String INVITE_MASTER = "invite/index/master";//填写邀请人
    public static final String INVITE_FRIEND = "invite/index/info";//邀请好友信息
    public static final String GET_FRIENDLIST = "invite/index/list";//邀请好友列表
    public static final String USER_COMMENT_LIST = "comment/index/my_comment_list";//我的评论
    public static final String WATCH_HISTORY_LIST = "collect/read/list";//浏览历史记录
    public static final String COMMON_INVITE = "common/invite";//邀请上报
    public static final String PLAY_VIDEO_UPDATE = "log/play/report";//播放上传
    public static final String PLAY_VIDEO_UPDATE_LOCATION_ERROR = "/log/play/cpreport";//播放上传错误上传
    public static final String USER_HOM_LIST = "video/usernews/list";//视频列表

    /**
     * volatile makes sure a thread that sees a non-null api also sees a fully constructed object,
     * which the unlocked first check in ins() depends on.
     */
    private static volatile API_User api;

    /**
     * Private so that ins() is the only way to get an instance.
     */
    private API_User() {
    }

    /**
     * Double-checked locking: the common path reads the volatile field with no lock, and the lock
     * is taken only while api is still null.
     */
    public static API_User ins() {
        if (api == null) {
            synchronized (API_User.class) {
                // Checked a second time inside the lock because two threads can both pass the
                // outer check; without this, each of them would build its own instance.
                if (api == null) {
                    api = new API_User();
                }
            }
        }
        // Returns the same instance on every call once it has been created.
        return api;
    }
    /**
     * 获取域名地址
     */
    public String getRealUrl(String url) {
        // Plain concatenation with no slash handling: for "user/info" the result is
        // DEFAULT_BASE_ADDRESS followed directly by "user/info", so the base and the path together
        // must supply exactly one separator.
        return ServerAddressManager.DEFAULT_BASE_ADDRESS + url;
    }

    /**
     * 官方服务器地址
     *
     * @param url
     * @return
     */
    public String getMessageRealUrl(String url) {
        // Same joining rule as getRealUrl but over DEFAULT_BASE_ADDRESS_GAME; most social,
        // comment, task and withdrawal-list methods below use this base.
        return ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME + url;
    }

    /**
     * 频道列表
     *
     * @param tag
     * @param callback
     */
    public void tabs(String tag, int page, ObjectCallback callback) {
        // A logged-out user gets a request with no token field at all, not an empty one.
        HashMap<String, Object> params = new HashMap<String, Object>();

        if (UserManager.ins().isLogin())
            params.put("token", "" + UserManager.ins().getToken());
        // The page argument goes out under the key "type", not "page".
        params.put("type",page);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(TABS), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 获取用户信息
     *
     * @param tag
     * @param callback
     */
    public void getUserInfo(String tag, StringCallback callback) {
        // When ScreenUtil.isDebug is set the method returns at once: no request is made and the
        // callback is never invoked, so callers must not wait on it in that mode.
        if (ScreenUtil.isDebug) {
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        // No fields are added, not even uid or token, so this request carries nothing about the
        // user in its body.
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(GET_USER_INFO), tag, params, CacheMode.DEFAULT, true, callback);
    }
    /**
     * 获取最新消息数
     *
     * @param tag
     * @param callback
     */
    public void APPInit(String tag, ObjectCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Empty body, sent to the DEFAULT_BASE_ADDRESS_GAME base.
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(APP_INIT), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 手机是否注册接口
     *
     * @param tag      控制器ID
     * @param mobile   手机号
     * @param callback 成功/失败回调
     */
    public void isReg(String tag, String mobile, ObjectCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        // The mobile number is sent as given, with no formatting or emptiness check here.
        map.put("mobile", mobile);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(IS_REG), tag, map, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 用户登陆接口
     *
     * @param tag       控制器ID
     * @param mobile    手机号
     * @param password  密码
     * @param validate  验证码
     * @param callback  成功/失败回调
     */
    public void login(String tag, String validate,String mobile, String password, ObjectCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        // validate and mobile go as plain text; only the password is changed before sending.
        map.put("validate", validate);
        map.put("mobile", mobile);
        // The raw password never enters the map; only the output of CommonUtils.aesEncrypt is
        // sent, so the server must reverse that same scheme.
        map.put("password", CommonUtils.aesEncrypt(password));
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(LOGIN_REG), tag, map, CacheMode.DEFAULT, true, callback);
    }


    /**
     * Code-based login: mobile plus the code the user received, with nothing encrypted and no
     * session fields.
     */
    public void login_note(String tag, String mobile,String code,ObjectCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(LOGIN_REG_CODE), tag, map, CacheMode.DEFAULT, true, callback);
    }
    /**
     * 获取验证码接口
     *
     * @param tag      控制器ID
     * @param mobile   手机号
     * @param smsType  验证码类型
     * @param callback 成功/失败回调
     */
    public void sendCode(String tag,String validate, String mobile, int smsType, ObjectCallback callback) {
        // One timestamp feeds both retime and the sign; both must come from this single value,
        // because computing the sign from a separate, later reading would give a pair that no
        // longer matches.
        long timesTamp = ScreenUtil.getTimestamp(ScreenUtil.getAppContext());//校验sign的时间
        // The sign is derived by SignRequestParams.initSign from the fixed key string and
        // timesTamp, and it is sent below as ncode next to retime.
        String sign = SignRequestParams.initSign("SIGN_KEY_PLACEHOLDER", timesTamp);
        HashMap<String, Object> map = new HashMap<>();
        // The token is put in on every call, even when no user is logged in, so the field carries
        // whatever getToken returns at that moment.
        map.put("token", UserManager.ins().getToken());
        map.put("validate", validate);
        map.put("mobile", mobile);
        // smsType goes out as a String: 2 becomes "2".
        map.put("smstype", "" + smsType);
        // uid is left out when it is null or empty, so a logged-out request has no uid key at all.
        if (!TextUtils.isEmpty(UserManager.ins().getUid())) {
            map.put("uid", "" + UserManager.ins().getUid());
        }
        map.put("retime", timesTamp);
        map.put("ncode", sign);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(SEDN_CODE), tag, map, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 修改绑定已绑定的手机号
     *
     * @param tag         控制器ID
     * @param mobile      新手机号
     * @param code        手机验证码
     * @param callback    成功/失败回调
     */
    public void relievePhone(String tag,  String mobile, String code, StringCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        // Both uid and token come from the current session, so the target account is always the
        // one logged in.
        map.put("uid", UserManager.ins().getUid());
        map.put("token", UserManager.ins().getToken());
        map.put("mobile", mobile);
        map.put("code", code);
        // Sent to BIND_PHONE_TK, the same path as BIND_PHONE in bindPhone below.
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(BIND_PHONE_TK), tag, map, CacheMode.DEFAULT, true, callback);
    }
    /**
     * 重置密码接口
     *
     * @param tag      控制器ID
     * @param mobile   手机号
     * @param code     手机验证码
     * @param password 密码
     * @param callback 成功/失败回调
     */
    public void modifyPwd(String tag, String mobile, String code, String password, ObjectCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        // Unlike the other account calls, this one has no uid or token; the account is named only
        // by mobile and code.
        map.put("mobile", mobile);
        map.put("code", code);
        // Encrypted the same way as in login(), so both endpoints get passwords in one format.
        map.put("password", CommonUtils.aesEncrypt(password));
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(MODIFY_PWD), tag, map, CacheMode.DEFAULT, true, callback);
    }


    public void thirdLogin(String tag, String openid, String accessToken, String source, ObjectCallback callback) {
        // openid is stored as given, while accessToken and source go through "" +, so a null in
        // those two is sent as "null".
        HashMap<String, Object> map = new HashMap<>();
        map.put("openid", openid);
        map.put("accesstoken", "" + accessToken);
        map.put("source", "" + source);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(THIRD_LOGIN), tag, map, CacheMode.DEFAULT, true, callback);

    }
    public void autoLogin(String tag, ObjectCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        // Relies on the uid and token already kept by UserManager from an earlier login.
        map.put("uid", UserManager.ins().getUid());
        map.put("token", UserManager.ins().getToken());
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(AUTO_LOGIN), tag, map, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 安全认证绑定手机号
     *
     * @param tag         控制器ID
     * @param mobile      手机号码
     * @param code        手机验证码
     * @param callback    成功/失败回调
     */
    public void bindPhone(String tag, String mobile, String code, StringCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", UserManager.ins().getUid());
        map.put("token", UserManager.ins().getToken());
        map.put("mobile", mobile);
        map.put("code", code);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(BIND_PHONE), tag, map, CacheMode.DEFAULT, true, callback);
    }
    /**
     * logout sends the session's uid and token to LOGOUT_LOGIN, while setLoginReturn below sends
     * an empty body to LOGIN_RETURN; the two reach different paths.
     */
    public void logout(String tag, ObjectCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", UserManager.ins().getUid());
        map.put("token", UserManager.ins().getToken());
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(LOGOUT_LOGIN), tag, map, CacheMode.DEFAULT, true, callback);
    }
    public void setLoginReturn(String tag, ObjectCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(LOGIN_RETURN), tag, map, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 签到
     *
     * @param tag
     * @param callback
     */
    public void sign(String tag, String music, ObjectCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The path literal is the same string as USER_SIGN; the request body is empty.
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl("/user/coin/sign"), tag, params, CacheMode.DEFAULT, true, callback);
    }
    /**
     * 查询签到列表
     *
     * @param tag
     * @param callback
     */
    public void getSignList(String tag,  ObjectCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Empty body on the DEFAULT_BASE_ADDRESS_GAME base; any paging or user scope must come
        // from the server side.
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(SIGN_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }


    /**
     * 查询应用配置
     *
     * @param tag
     * @param callback
     */
    public void getAppConfig(String tag, StringCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // GET_INDEX_APP on the DEFAULT_BASE_ADDRESS_GAME base, with an empty body, and the reply
        // comes back through a StringCallback.
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(GET_INDEX_APP), tag, params, CacheMode.DEFAULT, true, callback);
    }



    /**
     * 用户查询金币列表
     *
     * @param tag
     * @param callback
     */
    public void getUserBill(String tag, String extra, String type, int page, ObjectCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // type is sent exactly as the caller passes it, and page is sent as an int.
        params.put("type", type);
        params.put("page", page);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(USER_BILL), tag, params, CacheMode.DEFAULT, true, callback);
    }
    /**
     * 任务列表
     *
     * @param tag
     * @param callback
     */
    public void getTaskList(String tag, String music, ObjectCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Empty body; the task list comes back through the ObjectCallback.
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(TASK_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 获取关注列表
     *
     * @param tag
     * @param callback
     */
    public void getAttentionList(String tag, int page, StringCallback callback) {
        // The path is GET_FOLLOW_LIST, the follow list; getfansList further down sends the same
        // fields to GET_ATTENTION_LIST.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        // uid comes from the session, so this lists the logged-in user's entries and nobody
        // else's.
        params.put("uid", UserManager.ins().getUid());
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(GET_FOLLOW_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }
    
    /**
     * 上报默认渠道
     *
     * @param tag
     */
    public void updateChid(String tag) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // An inline callback replaces a caller's one: it takes the reply, returns false and reads
        // nothing, so callers of updateChid get no result and no failure signal.
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(STAT_LOG), tag, params, CacheMode.DEFAULT, true, new StringCallback() {
            @Override
            public boolean onStringResponse(String tag, int status, String result, int all, boolean cache) {
                return false;
            }
        });
    }

    /**
     * 其他接口一聚合
     *
     * @param tag
     * @param callback
     */
    public void getlater(String tag, ObjectCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Empty body to LATER_COMMON on the DEFAULT_BASE_ADDRESS_GAME base.
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(LATER_COMMON), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 行业分类列表接口
     *
     * @param tag
     * @param callback
     */
    public void selectIndustry(String tag, StringCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // No paging or filter fields; the whole industry list is asked for in a single request.
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(SELECT_INDUSTRY), tag, params, CacheMode.DEFAULT, true, callback);
    }
    /**
     * 获取用户主页信息
     *
     * @param tag
     * @param callback
     */
    public void getUserHomInfo(String tag, String b_uid, StringCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // b_uid names the profile owner; it can be any user and is not taken from the session.
        params.put("b_uid", b_uid);
        // check_status is fixed to "1" on every call; getProductionList sends the same fixed
        // value.
        params.put("check_status", "1");
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(USER_HOM_INFO), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 用户视频列表
     *
     * @param tag
     * @param vuid
     * @param page
     * @param callback
     */
    public void getUserHomList(String tag, String vuid, int page, StringCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The owner id is sent under "vuid", unlike the "b_uid" used by getUserHomInfo and
        // getProductionList.
        params.put("vuid", vuid);
        params.put("page", page);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(USER_HOM_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 我的粉丝
     *
     * @param tag
     * @param callback
     */
    public void getfansList(String tag, int page, StringCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        // Same uid-from-session and page pairing as getAttentionList, only with the
        // GET_ATTENTION_LIST path.
        params.put("uid", UserManager.ins().getUid());
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(GET_ATTENTION_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 我的评论
     *
     * @param tag
     * @param callback
     */
    public void getCommentList(String tag, int page, ObjectCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Only page is sent; the user comes from whatever the server links to this request, as no
        // uid is added here.
        params.put("page", page);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(USER_COMMENT_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 批量关注
     *
     * @param tag
     * @param uid_arr
     * @param callback
     */
    public void addsAttentionList(String tag, String uid_arr, ResultCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Several users go out as a single string in uid_arr; this method does not check its
        // format.
        params.put("uid_arr", uid_arr);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(ADDS_FOLLOW_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 取消关注
     *
     * @param tag
     * @param callback
     */
    public void canaelAttentionList(String tag, String uid_arr, ResultCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Same uid_arr field as addsAttentionList, only sent to CANCEL_FOLLOW_LIST.
        params.put("uid_arr", uid_arr);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(CANCEL_FOLLOW_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 推荐关注列表
     *
     * @param tag
     * @param callback
     */
    public void recommendList(String tag, ObjectCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        //未登陆传0
        params.put("uid", UserManager.ins().isLogin()?UserManager.ins().getUid():"0");
        // Always asks for page 1; this method cannot reach later pages.
        params.put("page", 1);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(RECOMMEND_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 收藏
     *
     * @param tag
     * @param callback
     */
    public void getCollectList(String tag, int page, int type, ObjectCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // page and type are both sent as ints.
        params.put("page", page);
        params.put("type", type);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(COLLECT_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 删除收藏
     *
     * @param tag
     * @param news_ids 视频ID，逗号分隔
     * @param callback
     */
    public void delectCollectList(String tag, String news_ids, ObjectCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // A null or empty news_ids leaves the key out, so the request then goes with an empty
        // body.
        if (!TextUtils.isEmpty(news_ids))
            params.put("news_ids", news_ids);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(COLLECT_DELECT_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 点赞列表
     *
     * @param tag
     * @param page     页数
     * @param callback
     */
    public void getPraiseList(String tag, int page, StringCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Only page is sent; the user is not named in the body.
        params.put("page", page);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(PRAISE_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }


    /**
     * 用户上传信息
     *
     * @param tag
     * @param news_id
     * @param pl_id
     * @param mpl_id
     * @param status
     * @param title
     * @param site
     * @param playindex
     * @param playtype
     * @param cracktype
     * @param index
     * @param playurl
     * @param playHeader
     * @param retry
     * @param next
     * @param position
     * @param callback
     */
    public void playErrorUpdate(String tag, String news_id, String pl_id, String mpl_id, String status, String title, String site, int playindex, String playtype, String cracktype, int index, String playurl, String playHeader, int retry, int next, int position, StringCallback callback) {
        // Everything is inside try, so any exception thrown while building the map or calling
        // connected ends the method with no request and no callback.
        try {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("news_id", news_id);
            params.put("pl_id", pl_id);
            params.put("mpl_id", mpl_id);
            // retry, next and play_progress are sent as ints; position is renamed to
            // play_progress.
            params.put("retry", retry);
            params.put("next", next);
            params.put("play_progress", position);


            // status is dereferenced here, so a null status throws, the catch below takes it, and
            // nothing is sent. For status "0", play_url and play_header are added, with null
            // values sent as "null".
            if (status.equals("0")) {
                params.put("play_url", ""+playurl);
                params.put("play_header", ""+playHeader);
                // Logs the URL and the header used for the report.
                Logger.d("打印上报" + playurl + "---------" + playHeader);
            }

            params.put("status", status);
            params.put("title", title);
            params.put("site", site);
            // index is clamped to at least 1: 0 or -3 is sent as 1, and 5 is sent as 5.
            if (index <= 1) {
                params.put("index", 1);
            } else {
                params.put("index", index);
            }
            params.put("playindex", playindex);

            // A null or empty playtype leaves out both playtype and cracktype. Otherwise "3" maps
            // to "crack", "2" to "web", and any other value, such as "1" or "x", to "stream".
            if (!TextUtils.isEmpty(playtype)) {
                if (playtype.equals("3")) {
                    params.put("playtype", "crack");
                    // cracktype is read only when playtype is "3". "1", "2", "4" and "5" each map
                    // to a name; any other value, or an empty one, leaves the key out.
                    if (!TextUtils.isEmpty(cracktype)) {
                        if (cracktype.equals("1")) {
                            params.put("cracktype", "nanjing");
                        } else if (cracktype.equals("2")) {
                            params.put("cracktype", "jiangsu");
                        } else if (cracktype.equals("4")) {
                            params.put("cracktype", "fanqie");
                        } else if (cracktype.equals("5")) {
                            params.put("cracktype", "nangua");
                        }
                    }
                } else if (playtype.equals("2")) {
                    params.put("playtype", "web");
                } else {
                    params.put("playtype", "stream");
                }
            }
            HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(PLAY_VIDEO_UPDATE), tag, params, CacheMode.DEFAULT, true, callback);
        } catch (Exception e) {
        }
    }

    /**
     * 用户上传播放错误信息
     *
     * @param tag
     * @param news_id
     * @param pl_id
     * @param mpl_id
     * @param status
     * @param title
     * @param site
     * @param playindex
     * @param playtype
     * @param cracktype
     * @param index
     * @param errorcode
     * @param errormsg
     * @param callback
     */
    public void playLocationErrorUpdate(String tag, String news_id, String pl_id, String mpl_id, String status, String title, String site, int playindex, String playtype, String cracktype, int index, int errorcode, String errormsg, StringCallback callback) {
        // Same try wrapper as playErrorUpdate, but status is only stored and never dereferenced,
        // so a null status still gets sent.
        try {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("news_id", news_id);
            params.put("pl_id", pl_id);
            params.put("mpl_id", mpl_id);
            params.put("status", status);
            params.put("title", title);
            params.put("site", site);
            // Unlike playErrorUpdate, index is sent without the clamp to 1, and no play URL,
            // header, retry or progress fields are added.
            params.put("errorcode", errorcode);
            params.put("index", index);
            params.put("errormsg", errormsg);
            params.put("playindex", playindex);
            // Uses the same playtype and cracktype mapping as playErrorUpdate: "3" maps to crack
            // with its subtype, "2" to web, and any other non-empty value to stream.
            if (!TextUtils.isEmpty(playtype)) {
                if (playtype.equals("3")) {
                    params.put("playtype", "crack");
                    if (!TextUtils.isEmpty(cracktype)) {
                        if (cracktype.equals("1")) {
                            params.put("cracktype", "nanjing");
                        } else if (cracktype.equals("2")) {
                            params.put("cracktype", "jiangsu");
                        } else if (cracktype.equals("4")) {
                            params.put("cracktype", "fanqie");
                        } else if (cracktype.equals("5")) {
                            params.put("cracktype", "nangua");
                        }
                    }
                } else if (playtype.equals("2")) {
                    params.put("playtype", "web");
                } else {
                    params.put("playtype", "stream");
                }
            }
            HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(PLAY_VIDEO_UPDATE_LOCATION_ERROR), tag, params, CacheMode.DEFAULT, true, callback);
        } catch (Exception e) {
        }
    }

    /**
     * 获取评论列表
     *
     * @param tag
     * @param news_id 视频ID，字符串类型
     * @param page    页数
     * @param callback
     */
    public void getCommentListHom(String tag, String news_id, int page, StringCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // news_id is a String and page an int; there is no check on either.
        params.put("news_id", news_id);
        params.put("page", page);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(GET_COMMENT_LIST_HOM), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 获取评论高楼内评论
     *
     * @param tag
     * @param news_id        视频ID，字符串类型
     * @param dst_comment_id 评论ID
     * @param page           页数
     * @param callback
     */
    public void getCommentListItem(String tag, String news_id, String dst_comment_id, int page, StringCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("news_id", news_id);
        // dst_comment_id picks the comment whose replies are listed; page counts pages inside that
        // thread.
        params.put("dst_comment_id", dst_comment_id);
        params.put("page", page);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(GET_COMMENT_LIST_ITEM), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 发布评论
     *
     * @param tag
     * @param news_id        视频ID，字符串类型
     * @param content        评论内容
     * @param dst_comment_id 回复的评论ID
     * @param callback
     */
    public void issueComment(String tag, String news_id, String content, String dst_comment_id, ObjectCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("news_id", news_id);
        params.put("content", content);
        // The "" + prefix turns a null dst_comment_id into the text "null", so the key is always
        // present, even for a comment that replies to nothing.
        params.put("dst_comment_id", "" + dst_comment_id);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(ISSUE_COMMENT), tag, params, CacheMode.DEFAULT, true, callback);
    }
    /**
     * 邀请上报接口
     *
     * @param tag
     * @param callback
     */
    public void commonInvite(String tag, StringCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Empty body to COMMON_INVITE; what is reported comes from request context outside this
        // map.
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(COMMON_INVITE), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 删除评论
     *
     * @param tag
     * @param comment_ids
     * @param callback
     */
    public void getDeteleCommentList(String tag, String comment_ids, ObjectCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Unlike delectCollectList, comment_ids is put in even when null or empty.
        params.put("comment_ids", comment_ids);

        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(DETELE_COMMENT), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 删除点赞列表
     *
     * @param tag
     * @param news_ids
     * @param callback
     */
    public void delectPraiseList(String tag, String news_ids, StringCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The same empty-check as delectCollectList: with no ids the request is still sent, only
        // without the news_ids key.
        if (!TextUtils.isEmpty(news_ids))
            params.put("news_ids", news_ids);

        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(PRAISE_DELECT_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 收藏
     *
     * @param tag
     * @param callback
     */
    public void addCollect(String tag, String news_id, int type, StringCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("news_id", news_id);
        // The server value is one more than the argument: a caller passing 0 sends type 1, and
        // passing 1 sends 2.
        params.put("type", type + 1);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(COLLECT_COMMENT), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 点赞
     *
     * @param tag
     * @param news_id
     * @param callback
     */
    public void addGood(String tag, String news_id, ResultCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Takes a ResultCallback rather than a Object or String callback, as do the follow and
        // clear methods.
        params.put("news_id", news_id);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(GIVE_LIKE), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 清除浏览记录
     *
     * @param tag
     * @param type
     * @param callback
     */
    public void clearReadList(String tag, String type, ResultCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // type is passed through as a String and selects which records the clear applies to.
        params.put("type", type);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(REMORE_READ_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 清除收藏记录
     *
     * @param tag
     * @param type
     * @param callback
     */
    public void clearCollectList(String tag, String type, ResultCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Same single type field as clearReadList, only sent to REMORE_COLLECT_LIST.
        params.put("type", type);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(REMORE_COLLECT_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 提现记录列表
     *
     * @param tag
     * @param page
     * @param order_status 订单状态
     * @param callback
     */
    public void extractRecord(String tag, int page, String order_status, StringCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("page", page);
        // order_status is sent as given, so a null value goes into the map as a null entry.
        params.put("order_status", order_status);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(EXTRACT_RECORD), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 联系客服接口
     *
     * @param tag
     * @param content
     * @param contact
     * @param callback
     */
    public void contactTheCustomer(String tag, String content, String contact, StringCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("content", content);
        // content and contact are sent as entered; there is no length or emptiness check here.
        params.put("contact", contact);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(CONTACT_CUSTOMER), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 用户查询金币记录
     *
     * @param tag
     * @param callback
     */
    public void getGoldRecord(String tag, StringCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Empty body; the balance comes back through a StringCallback.
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(GOLD_RECORD), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 查询金币列表
     *
     * @param tag
     * @param page     页数
     * @param callback
     */
    public void getGoldRecordList(String tag, int page, StringCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Only page is sent, while getUserBill sends type as well to nearly the same path.
        params.put("page", page);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(GOLD_RECORD_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 删除历史记录
     *
     * @param tag
     * @param news_ids
     * @param callback
     */
    public void getDeteleHisList(String tag, String news_ids, ObjectCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // news_ids is put in even when empty, unlike delectCollectList and delectPraiseList, which
        // drop the key.
        params.put("news_ids", news_ids);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(DETELE_HISTORY), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 搜索热词
     *
     * @param tag
     * @param callback
     */
    public void getHotWord(String tag, StringCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // No fields; the hot words come back whole.
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(USER_HOT_SEEK), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 浏览历史记录
     *
     * @param tag
     * @param callback
     */
    public void getReadList(String tag, int page, int type, ObjectCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Same page and type pair as getCollectList, only sent to WATCH_HISTORY_LIST.
        params.put("page", page);
        params.put("type", type);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(WATCH_HISTORY_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 分享上传
     *
     * @param tag
     * @param news_id
     * @param status
     * @param title
     * @param index
     * @param callback
     */
    public void shraUpLoad(String tag, String news_id, String status, String title, String index, StringCallback callback) {
        // Wrapped in try so that a failure inside connected does not reach the caller; in that
        // case no callback fires.
        try {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("news_id", news_id);
            params.put("status", status);
            params.put("title", title);
            params.put("status", status);
            // The index argument goes out under the key "playindex".
            params.put("playindex", index);
            HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(SHARE_UPLOAD), tag, params, CacheMode.DEFAULT, true, callback);
        } catch (Exception e) {
        }
    }

    /**
     * 分享计数
     *
     * @param tag
     * @param news_id
     * @param callback
     */
    public void shareCount(String tag, String news_id, ObjectCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Only news_id is sent; the count is kept on the server.
        params.put("news_id", news_id);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(SHARE_COUNT), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 发布视频
     *
     * @param tag
     * @param user_id
     * @param title
     * @param channel_id
     * @param duration
     * @param size
     * @param url
     * @param callback
     */
    public void issueVideo(String tag, String user_id, String title, String channel_id, String duration, String size, String url, StringCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Keys differ from the parameter names: user_id is sent as "op_id" and url as
        // "video_desc".
        params.put("op_id", user_id);
        params.put("title", title);
        params.put("channel_id", channel_id);
        // duration and size are Strings here, and no unit conversion is done before sending.
        params.put("duration", duration);
        params.put("size", size);
        params.put("video_desc", url);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(ISSUE_THE_VIDEO), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 根据用户ID获取用户作品列表
     *
     * @param tag
     * @param b_uid
     * @param page
     * @param news_type
     * @param duration
     * @param callback
     */
    public void getProductionList(String tag, String b_uid, int page, int news_type, int duration, StringCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("b_uid", b_uid);
        params.put("page", page);
        // news_type and duration are ints here; they are sent alongside the fixed check_status
        // "1".
        params.put("news_type", news_type);
        params.put("duration", duration);
        params.put("check_status", "1");
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(USER_PRODUCTION_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 修改资料
     *
     * @param tag
     */
    public void sttingUser(String tag, SttingUserBean mBean, ObjectCallback callback) {
        // mBean must not be null, since each getter is called on it. uid and token are always
        // sent, and each profile field only when it is set.
        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("uid", UserManager.ins().getUid());
        params.put("token", UserManager.ins().getToken());
        // Empty or null strings are left out, so a partial update only sends the fields the user
        // changed.
        if (!TextUtils.isEmpty(mBean.getNickname())) {
            params.put("nickname", mBean.getNickname());
        }
        // sex 0 means "not set" and is left out; any other value is sent, so a form that really
        // means 0 cannot send it.
        if (mBean.getSex() != 0) {
            params.put("sex", mBean.getSex());
        }
        if (!TextUtils.isEmpty(mBean.getCity())) {
            params.put("city", mBean.getCity());
        }
        if (!TextUtils.isEmpty(mBean.getBirthday())) {
            params.put("birthday", mBean.getBirthday());
        }
        if (!TextUtils.isEmpty(mBean.getSignature())) {
            params.put("signature", mBean.getSignature());
        }
        // Sent to the DEFAULT_BASE_ADDRESS base through getRealUrl, not the base used by most
        // other profile calls.
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(CHANGE_USER_INFORMATION), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 播放时间上传
     *
     * @param tag
     * @param time
     * @param news_id
     * @param callback
     */
    public void upTime(String tag, int time, String news_id, ObjectCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("news_id", news_id);
        // The time argument goes out under the key "seconds".
        params.put("seconds", time);

        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(up_time), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 获取推广轮播配置
     *
     * @param tag
     * @param callback
     */
    public void getSettingApi(String tag, ObjectCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // SETTING_API starts with "/", and getRealUrl keeps it, so the final URL is
        // DEFAULT_BASE_ADDRESS followed by "/configuration/promoteRotation".
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(SETTING_API), tag, params, CacheMode.DEFAULT, true, callback);
    }

    public void getInvitefriends(String tag, String music, ObjectCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Empty body to the invite path that getInvitefriendsList also uses.
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(INVITEFRIENDS_REGULATION), tag, params, CacheMode.DEFAULT, true, callback);
    }

    public void getInvitefriendsList(String tag, String ver, int page, ObjectCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Only page is sent; the ver argument is not placed in the map.
        params.put("page", page);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(INVITEFRIENDS_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 邀请好友列表
     *
     * @param tag
     * @param page
     * @param callback
     */
    public void getFriendList(String tag, int page, StringCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Sent to GET_FRIENDLIST, a different path from the INVITEFRIENDS_LIST used by
        // getInvitefriendsList.
        params.put("page", page);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(GET_FRIENDLIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 填写邀请码
     *
     * @param tag
     * @param callback
     */
    public void upCode(String tag, String music_used_id, String code, ObjectCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The code goes out as "parent_code" to UP_CODE; fillMaster sends it as "code" to nearly
        // the same path.
        params.put("parent_code", code);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(UP_CODE), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 获取提现列表
     *
     * @param tag
     * @param callback
     */
    public void getWithdrawList(String tag, String flag, ObjectCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Empty body; the list depends only on what the server links to the caller.
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(WITHDRAW_LIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 提现
     *
     * @param tag
     * @param callback
     */
    public void withdrawalDeposit(String tag, String withdrawal_amount, String alipay_username, String alipay_account, ObjectCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // All three values are Strings sent as given; the amount is not parsed or checked here.
        params.put("withdrawal_amount", withdrawal_amount);
        params.put("alipay_username", alipay_username);
        params.put("alipay_account", alipay_account);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(WITHDRAWAL_DEPOSIT), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 添加提现账号
     *
     * @param tag
     * @param alipay_username
     * @param alipay_account
     * @param callback
     */
    public void addPayNum(String tag, String alipay_username, String alipay_account, ObjectCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The same two account fields as withdrawalDeposit, without an amount.
        params.put("alipay_username", alipay_username);
        params.put("alipay_account", alipay_account);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(ADD_PAY_NUM), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 提现记录
     *
     * @param tag
     * @param callback
     */
    public void getOrderlist(String tag, int page, ObjectCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Only page is sent to GET_ORDERLIST.
        params.put("page", page);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(GET_ORDERLIST), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 用户协议地址
     *
     * @return
     */
    public String getUserUprot() {
        // Joined to H5_ADDRESS rather than either API base; no request is made, only the string is
        // built.
        return ServerAddressManager.H5_ADDRESS + "fqdj/agreement.html";
    }
    public String getUserCommonTable() {
        // A fixed full address; it does not change with ServerAddressManager.
        return "http://h5.video.example/agreement/commontable.html";
    }


    public String getUserPrivacy() {
        DeviceUtil.getChannelName(ScreenUtil.getAppContext(), "100");
        // Built the same way as getUserUprot, from H5_ADDRESS plus a page path.
        return ServerAddressManager.H5_ADDRESS + "fqdj/privacy.html";
    }
    /**
     * 分享完成
     *
     * @param tag
     * @param callback
     */

    public void shraSucceed(String tag, String music_used_id, ObjectCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Empty body; completing the share is recorded only by the call reaching SHRA_SUCCEED.
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(SHRA_SUCCEED), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 收藏完成
     *
     * @param tag
     * @param callback
     */
    public void collectTaskSucceed(String tag, String music_used_id, ObjectCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Same empty-body pattern as shraSucceed, sent to collect_succeed.
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(collect_succeed), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 任务完成
     *
     * @param tag
     * @param callback
     */
    public void taskCompleteSucceed(String tag, String music_used_id, String id, ObjectCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The id argument is sent under the key "type".
        params.put("type", id);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(TASKCOMPLETE_SUCCEED), tag, params, CacheMode.DEFAULT, true, callback);
    }

    public void userWithDraw(String tag, String type, String price, StringCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        // price is sent under the key "money", and type is passed through as given.
        map.put("type", type);
        map.put("money", price);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(USER_WITH_DRAW), tag, map, CacheMode.DEFAULT, true, callback);
    }

    public void userWithDrawHistoryList(String tag, StringCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        // This and the following no-field calls use the DEFAULT_BASE_ADDRESS base through
        // getRealUrl.
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(USER_WITH_DRAW_HISTORY_LIST), tag, map, CacheMode.DEFAULT, true, callback);
    }


    public void showUserBoxPrice(String tag, StringCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(SHOW_BOX_PRICE), tag, map, CacheMode.DEFAULT, true, callback);
    }

    public void userWithDrawPacket(String tag, StringCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(USER_WITH_DRAW_PACKET), tag, map, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 绑定账号
     *
     * @param tag
     * @param real_name
     * @param account
     * @param callback
     */
    public void bindingUserAliPay(String tag, String real_name, String account, StringCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // real_name and account are the keys here, unlike the two account fields used by addPayNum
        // for a similar purpose.
        params.put("real_name", real_name);
        params.put("account", account);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(USER_BINDING_ALIPAY), tag, params, CacheMode.DEFAULT, true, callback);
    }

    public void requestCircle(String tag, StringCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        // Sends to GET_REMAINDER_NUM with no fields.
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(GET_REMAINDER_NUM), tag, map, CacheMode.DEFAULT, true, callback);
    }

    public void requestUserAdv(String tag, String type, String extraData, ObjectCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        // extra_data is added only when non-empty, so a null or empty value leaves the key out
        // rather than sending an empty string.
        if (!TextUtils.isEmpty(extraData))
            map.put("extra_data", extraData);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(REQUEST_USER_ADV), tag, map, CacheMode.DEFAULT, true, callback);
    }

    public void requestVideoFirst(String tag, String videoId, String number, StringCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        // requestVideoFirst and requestVideoCompile send the same video_id and number fields, only
        // to different paths.
        map.put("video_id", videoId);
        map.put("number", number);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(VIDEO_FIRST), tag, map, CacheMode.DEFAULT, true, callback);
    }

    public void requestVideoCompile(String tag, String videoId, String number, StringCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("video_id", videoId);
        map.put("number", number);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(VIDEO_COMPILE), tag, map, CacheMode.DEFAULT, true, callback);
    }

    public void requestUserFirstVideo(String tag, StringCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        // Empty body to SHOW_USER_FIRST_VIDEO.
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(SHOW_USER_FIRST_VIDEO), tag, map, CacheMode.DEFAULT, true, callback);
    }

    public void statisUserLogin(String tag, String openId, ObjectCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        // openId is sent under "openid", the same key thirdLogin uses.
        map.put("openid", openId);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(STATIS_USER_LOGIN), tag, map, CacheMode.DEFAULT, true, callback);
    }

    public void requestUserSignList(String tag, ObjectCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        // Empty body to REQUEST_USER_SIGN_LIST on the DEFAULT_BASE_ADDRESS base, apart from
        // getSignList, which uses the other base.
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(REQUEST_USER_SIGN_LIST), tag, map, CacheMode.DEFAULT, true, callback);
    }

    public void requestBannerList(String tag, ObjectCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        // real_bundle is fixed to the same literal on every call; callers cannot change it.
        map.put("real_bundle", "fanqie_juchang");
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(REQUEST_BANNER_LIST), tag, map, CacheMode.DEFAULT, true, callback);
    }

    private static final String GET_WARDS = "user/getClaimRewardsMoney";

    public void getWards(String tag, ObjectCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        // Empty body to GET_WARDS on the DEFAULT_BASE_ADDRESS base.
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(GET_WARDS), tag, map, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 用户填写邀请人
     * @param callback
     */
    public void fillMaster(String tag,String code, StringCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Sent under "code", whereas upCode sends its value as "parent_code".
        params.put("code", code);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(INVITE_MASTER), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 邀请好友信息
     * @param tag
     * @param callback
     */
    public void getGoldMessage(String tag, StringCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Sent to INVITE_FRIEND, even though the method name speaks of gold.
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(INVITE_FRIEND), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 微信、支付宝绑定
     *
     * @param callback
     */
    public static final String WX_ZHIFUBAO_BIND = "withdrawal/oauth/bind";
    /**
     * Seven-argument overload: it binds an external account with openid, accesstoken, an int
     * channel_type, name and mobile, all sent as given.
     */
    public void wxZhifubaoBind(String tag, String openid, String accesstoken, int channel_type, String name, String mobile, StringCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("openid", openid);
        params.put("accesstoken", accesstoken);
        params.put("channel_type", channel_type);
        params.put("name", name);
        params.put("mobile", mobile);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(WX_ZHIFUBAO_BIND), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 提现提交
     *
     * @param callback
     */
    public static final String WX_ZHIFUBAO_WITHDRAW = "withdrawal/index/create_order";
    /**
     * Four-argument overload with the same name; Java selects it by the argument list, and it
     * sends a String channel_type and an amount to WX_ZHIFUBAO_WITHDRAW instead of the bind path.
     */
    public void wxZhifubaoBind(String tag, String channel_type, String amount, StringCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("channel_type", channel_type);
        params.put("amount", amount);
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(WX_ZHIFUBAO_WITHDRAW), tag, params, CacheMode.DEFAULT, true, callback);
    }

    /**
     * 查询微信、支付宝是否绑定
     *
     * @param callback
     */
    public static final String WX_ZHIFUBAO_ISBIND = "withdrawal/index/bind";
    public void getWxZhifubaoIsBind(String tag, StringCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Empty body; the bind state for the current caller comes back through a StringCallback.
        HttpUtils.ins().connected(HttpMethod.POST, getMessageRealUrl(WX_ZHIFUBAO_ISBIND), tag, params, CacheMode.DEFAULT, true, callback);
    }

}
