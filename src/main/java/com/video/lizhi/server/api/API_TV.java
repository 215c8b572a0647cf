/*
 * Builds and sends POST requests for video lists, details, play addresses, likes, comments and
 * feedback. Each public method puts its arguments into a new HashMap of parameters under the
 * server's key names. It joins its endpoint path to ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME
 * through getRealUrl. It then passes the URL, the caller's tag, the parameters and the caller's
 * callback to HttpUtils.ins().connected, always with CacheMode.DEFAULT and true. No method returns
 * data; the callback is the only route for a result. The methods share no mutable state apart from
 * the instance that ins() holds.
 */
package com.video.lizhi.server.api;

import android.text.TextUtils;

import com.lzy.okgo.cache.CacheMode;
import com.aldano.library.callback.JsonResponseCallback;
import com.aldano.library.callback.StringResponseCallback;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.server.net.HttpMethod;
import com.video.lizhi.server.net.HttpUtils;
import com.video.lizhi.server.net.ServerAddressManager;
import com.video.lizhi.utils.PreferenceHelper;

import java.util.HashMap;

public class API_TV {
    /**
     * Must stay volatile for the double-checked locking in ins(), so that another thread that sees
     * a non-null reference also sees a fully built object.
     */
    private static volatile API_TV instance = null;
    /**
     * Endpoint paths are relative to the base address; getRealUrl joins them by plain
     * concatenation, so a leading slash or its absence is kept exactly as written.
     */
    private static final String MOVIE_LIST = "video/tv/weibonews";
    private static final String MOVIE_LIST_PLAYURL = "video/tv/weiboplay";
    private static final String DOUBAN_LIST = "video/douban/tvlist";

    private static final String TV_VIDEO_DATE = "video/multidetail/detail";
    private static final String TV_VIDEO_CORRELATION = "video/multidetail/detailRecommendList";
    /**
     * 获取栏目列表
     */
    private static final String TV_ITEM_DATE = "video/columns/sectionsByColumn";
    /**
     * 获取一级影视列表
     */
    private static final String TV_LIST_BYCOLUMN = "video/columns/tvListByColumn";
    /**
     * 视频点赞
     */
    private static final String VIDEO_ADMIRE_ADMIRE = "video/admire/admire";

    /**
     * 猜你喜欢
     */
    private static final String GUESS_YOU_LIKE = "/recommend/index/recommend";

    /**
     * 多集列表
     */
    private static final String EPISODE_LIST = "video/index/multiList";
    /**
     * 非视频 评论+详情
     */
    private static final String NOT_VIEO_DATA = "/video/douban/detail";
    private static final String NOT_VIEO_COMEMT = "/video/douban/commentlist";

    /**
     * 电影获取播放地址
     */
    private static final String GET_TV_URL = "video/multidetail/multiDetail";

    /***
     * 下载引导页获取最新连接
     */
    private static final String DowLoadData = "video/multidetail/multiDownload";

    /**
     * 剧集列表
     */
    private static final String SERIES_LIST = "video/series/list";
    /**
     * 影视聚合
     */
    private static final String TV_CULAR = "/video/cpplay/getPlayData";

    /**
     * 视频bug
     */
    private static final String TV_BUG_UP = "feedback/release/feedback";

    /**
     * 相似的视频
     */
    private static final String VIDEO_DETAIL_SUSPECTLIKE = "/video/multidetail/suspectLike";


    /**
     * No slash is added or removed here: DOUBAN_LIST gives the base address followed directly by
     * "video/douban/tvlist".
     */
    private String getRealUrl(String url) {
        return ServerAddressManager.DEFAULT_BASE_ADDRESS_GAME + url;
    }

    /**
     * The first null check skips the lock once the instance exists. The second, inside the lock,
     * stops two threads that both passed the first check from each creating an instance.
     */
    public static API_TV ins() {
        if (null == instance) {
            synchronized (API_TV.class) {
                if (null == instance) {
                    instance = new API_TV();
                }
            }
        }
        return instance;
    }

    /**
     * lastNewsId is sent under the key "last_tv_id".
     */
    public void doubanlist(String tag, String newsType, String lastNewsId, JsonResponseCallback listener) {
        HashMap<String, Object> params = new HashMap();
        // Both values are put without any check, so a null or empty argument reaches HttpUtils
        // unchanged.
        params.put("news_type", newsType);
        params.put("last_tv_id", lastNewsId);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(DOUBAN_LIST), tag, params, CacheMode.DEFAULT, true, listener);
    }

    /**
     * 影视聚合播放数据
     *
     * @param tag
     * @param webUrl
     * @param source
     * @param retry
     * @param next
     * @param cp_id
     * @param site
     * @param mpl_id
     * @param listener
     */
    public void getTVCULAR(final String tag, String webUrl, String source, int retry, int next, String cp_id, String site, String mpl_id, final JsonResponseCallback listener) {
        HashMap params = new HashMap<String, Object>();
        // Common parameters go in first, so any later put with the same key overwrites the common
        // value.
        ScreenUtil.addCommonParams(params, source);
        // TextUtils.isEmpty is true for null and for "", so cp_id, site and mpl_id are left out
        // entirely in that case, while web_url, next and retry are always present.
        if (!TextUtils.isEmpty(cp_id))
            params.put("cp_id", cp_id);
        params.put("next", next);
        params.put("retry", retry);
        if (!TextUtils.isEmpty(site))
            params.put("site", site);
        if (!TextUtils.isEmpty(mpl_id))
            params.put("mpl_id", mpl_id);
        params.put("web_url", webUrl);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(TV_CULAR), tag, params,
                CacheMode.DEFAULT, true, listener);
    }

    /**
     * 下载引导页获取最新连接
     *
     * @param tag
     * @param news_id
     * @param playlinkNum
     * @param listener
     */
    public void getDowloadDate(final String tag, String news_id, final int retry, final int next, final String playlinkNum, String source, final JsonResponseCallback listener) {
        HashMap params = new HashMap<String, Object>();
        params.put("news_id", news_id);
        params.put("playlink_num", playlinkNum);
        params.put("next", next);
        params.put("retry", retry);
        // Here the common parameters are added last, the opposite of getTVCULAR and getTvURL, so a
        // common key with the same name as one of the four above would replace that value.
        ScreenUtil.addCommonParams(params, source);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(DowLoadData), tag, params,
                CacheMode.DEFAULT, true, listener);
    }


    /**
     * 视频bug
     *
     * @param tag
     * @param newsId
     * @param content
     * @param listener
     */
    public void upBugList(final String tag, String newsId, String content, int num, String title, final StringResponseCallback listener) {
        HashMap params = new HashMap<String, Object>();
        params.put("news_id", newsId);
        params.put("content", content);
        // The server receives a one-based index: num 0 is sent as playindex 1, num 4 as 5.
        params.put("playindex", num + 1);
        params.put("title", title);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(TV_BUG_UP), tag, params,
                CacheMode.DEFAULT, true, listener);
    }


    /**
     * 电影获取播放地址
     *
     * @param tag
     * @param news_id
     * @param playlinkNum
     * @param listener
     */
    public void getTvURL(final String tag, String news_id, final int retry, final int next, final String playlinkNum, String source, final JsonResponseCallback listener) {
        HashMap params = new HashMap<String, Object>();
        ScreenUtil.addCommonParams(params, source);
        params.put("news_id", news_id);
        params.put("playlink_num", playlinkNum);
        params.put("retry", retry);
        params.put("next", next);
        // Reads the stored int "applock", with 1 as the default when nothing is stored, and sends
        // it as a string: a stored 0 becomes "0".
        params.put("check", "" + PreferenceHelper.ins().getIntShareData("applock", 1));
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(GET_TV_URL), tag, params,
                CacheMode.DEFAULT, true, listener);
    }

    /**
     * 多集列表
     *
     * @param tag
     * @param news_id
     * @param listener
     */
    public void getEpisodeList(final String tag, String news_id, final StringResponseCallback listener) {
        HashMap params = new HashMap<String, Object>();
        params.put("news_id", news_id);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(EPISODE_LIST), tag, params,
                CacheMode.DEFAULT, true, listener);
    }

    /**
     * 非视频详情+评论
     *
     * @param tag
     * @param tv_id
     * @param last_index
     * @param listener
     */
    public void getNotVideoCommentList(final String tag, String tv_id, int last_index, final StringResponseCallback listener) {
        HashMap params = new HashMap<String, Object>();
        // This endpoint takes the id under "tv_id", not "news_id", and last_index goes in as an
        // Integer rather than a string.
        params.put("tv_id", tv_id);
        params.put("last_index", last_index);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(NOT_VIEO_COMEMT), tag, params,
                CacheMode.DEFAULT, true, listener);
    }

    /**
     * 非视频详情
     *
     * @param tag
     * @param tv_id
     * @param listener
     */
    public void getNotVideoEpisodeList(final String tag, String tv_id, final StringResponseCallback listener) {
        HashMap params = new HashMap<String, Object>();
        params.put("tv_id", tv_id);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(NOT_VIEO_DATA), tag, params,
                CacheMode.DEFAULT, true, listener);
    }


    /**
     * 猜你喜欢
     *
     * @param tag
     * @param listener
     */
    public void getGuessYouLike(final String tag, final StringResponseCallback listener) {
        // No parameters are added; the request still goes through the same connected call with an
        // empty map.
        HashMap params = new HashMap<String, Object>();
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(GUESS_YOU_LIKE), tag, params,
                CacheMode.DEFAULT, true, listener);
    }

    /**
     * 剧集列表
     *
     * @param tag
     * @param news_id
     * @param listener
     */
    public void getSeriesList(final String tag, String news_id, final JsonResponseCallback listener) {
        HashMap params = new HashMap<String, Object>();
        params.put("news_id", news_id);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(SERIES_LIST), tag, params,
                CacheMode.DEFAULT, true, listener);
    }

    /**
     * 点赞 状态（0取消点赞,1点赞）
     *
     * @param tag
     * @param news_id
     * @param status
     * @param listener
     */
    public void getVideoAdmire(final String tag, String news_id, int status, final StringResponseCallback listener) {
        HashMap params = new HashMap<String, Object>();
        params.put("news_id", news_id);
        // The status value is not checked; any int, not only the 0 or 1 in the doc comment, is
        // sent as given.
        params.put("status", status);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(VIDEO_ADMIRE_ADMIRE), tag, params,
                CacheMode.DEFAULT, true, listener);
    }

    /**
     * 猜你喜欢列表
     *
     * @param tag
     * @param type
     * @param news_id
     * @param last_news_id
     * @param page
     * @param listener
     */
    public void getVideoCorrelation(final String tag, String type, String news_id, String last_news_id, int page, final StringResponseCallback listener) {
        HashMap params = new HashMap<String, Object>();
        params.put("type", type);
        params.put("news_id", news_id);
        // last_news_id is put even when null or empty; page is sent alongside it in every call.
        params.put("last_news_id", last_news_id);
        params.put("page", page);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(TV_VIDEO_CORRELATION), tag, params,
                CacheMode.DEFAULT, true, listener);
    }

    /**
     * 视频详情
     *
     * @param tag
     * @param news_id
     * @param listener
     */
    public void getVideoDate(final String tag, String news_id, final StringResponseCallback listener) {
        HashMap params = new HashMap<String, Object>();
        params.put("news_id", news_id);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(TV_VIDEO_DATE), tag, params,
                CacheMode.DEFAULT, true, listener);
    }

    /**
     * 根据栏目获取一级列表
     *
     * @param tag
     * @param topid
     * @param page
     * @param listener
     */
    public void getListbyColumnt(final String tag, int topid, int page, final StringResponseCallback listener) {
        HashMap params = new HashMap<String, Object>();
        // The topid argument is sent under the key "column_id".
        params.put("column_id", topid);
        params.put("page", page);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(TV_LIST_BYCOLUMN), tag, params,
                CacheMode.DEFAULT, true, listener);
    }

    /**
     * 获取栏目列表
     *
     * @param tag
     * @param topid
     * @param listener
     */
    public void getItemTVList(final String tag, int topid, final StringResponseCallback listener) {
        HashMap params = new HashMap<String, Object>();
        params.put("column_id", topid);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(TV_ITEM_DATE), tag, params,
                CacheMode.DEFAULT, true, listener);
    }

    /**
     * 获取播放地址
     *
     * @param tag
     * @param news_id
     * @param listener
     */
    public void getPlayurl(final String tag, String news_id, final JsonResponseCallback listener) {
        HashMap params = new HashMap<String, Object>();
        // Unlike the other methods, this one sends the news id under the plain key "id".
        params.put("id", news_id);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(MOVIE_LIST_PLAYURL), tag, params,
                CacheMode.DEFAULT, true, listener);
    }

    /**
     * 短视频
     *
     * @param tag
     * @param page
     * @param type     为-1时不传
     * @param lower
     * @param listener
     */
    public void getShortMovieList(final String tag, int page, int type, int lower, final JsonResponseCallback listener) {
        HashMap params = new HashMap<String, Object>();
        params.put("lower", lower);
        // -1 means "leave type out": type -1 sends only lower and page, while type 2 also sends
        // type=2.
        if (type != -1)
            params.put("type", type);
        params.put("page", page);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(MOVIE_LIST), tag, params,
                CacheMode.DEFAULT, true, listener);
    }

    /**
     * 相似的视频
     *
     * @param tag
     * @param news_id
     * @param listener
     */
    public void getlikeList(final String tag, String news_id, final JsonResponseCallback listener) {
        HashMap params = new HashMap<String, Object>();
        // Sends only news_id; the caller's tag and callback pass through unchanged, as in every
        // other method here.
        params.put("news_id", news_id);
        HttpUtils.ins().connected(HttpMethod.POST, getRealUrl(VIDEO_DETAIL_SUSPECTLIKE), tag, params,
                CacheMode.DEFAULT, true, listener);
    }
}
