/*
 * A single HttpUtils, obtained through ins(), turns calling code's parameters into OkGo GET or
 * POST requests. Every send method hands OkGo a callback from forward, which passes OkGo's start,
 * success and error events to the caller's ResponseCallback. Only connected adds the session
 * fields and drops null values; the other two send their HttpParams unchanged. getKouLing uses
 * connectedByGet2 and then writes the reply to the clipboard. cancelTag stops requests by the tag
 * they were sent with.
 */
package com.video.lizhi.server.net;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.aldano.library.callback.ResponseCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.utils.logic.UserManager;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's HTTP client, built on OkGo. A request reports to its callback: onPreRequest before it
 * goes out, then onResponse with the reply body and HTTP code, or with a null body, an error code
 * (the HTTP code, or -1 when no reply came) and the error text. The callback unwraps the server's
 * {code, msg, data} envelope. Every request carries a tag by which it can be cancelled.
 */
public class HttpUtils {

    /**
     * volatile makes the double-checked locking in ins safe: without it, another thread could see
     * a reference to an instance that is only partly constructed.
     */
    private static volatile HttpUtils instance;

    /**
     * Called when the share-code fetch of getKouLing has finished, whatever its outcome.
     */
    public interface KLCallBack {
        /**
         * Takes no arguments, so the listener cannot tell a successful fetch from a failed one.
         */
        void kl();
    }

    private HttpUtils() {
    }

    /**
     * The first check skips the lock once the instance exists. The second check, made inside the
     * lock, ensures two racing threads still create only one instance.
     */
    public static HttpUtils ins() {
        if (instance == null) {
            synchronized (HttpUtils.class) {
                if (instance == null) {
                    instance = new HttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Sends params as the query of a GET or the form of a POST. With withSession the logged-in
     * user's token and uid go along unless params already hold them.
     */
    public void connected(HttpMethod method, String url, String tag, HashMap<String, Object> params, CacheMode mode,
                          boolean withSession, ResponseCallback callback) {
        // Null values are dropped and others are sent as String.valueOf text, e.g. Integer 5
        // becomes "5".
        HttpParams httpParams = new HttpParams();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() != null) {
                    httpParams.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        // Example: params {token=null} with a logged-in user. The null token is skipped at the
        // filter above, params.get returns null, and the session token is added. A logged-out user
        // gets neither field, even with withSession.
        if (withSession && UserManager.ins().isLogin()) {
            if (params == null || params.get("token") == null) {
                httpParams.put("token", UserManager.ins().getToken());
            }
            if (params == null || params.get("uid") == null) {
                httpParams.put("uid", UserManager.ins().getUid());
            }
        }
        // A null method also falls through to POST.
        if (method == HttpMethod.GET) {
            OkGo.<String>get(url).params(httpParams).cacheMode(mode).tag(tag).execute(forward(callback));
        } else {
            OkGo.<String>post(url).params(httpParams).cacheMode(mode).tag(tag).execute(forward(callback));
        }
    }

    /**
     * POSTs already signed parameters (see SignRequestParams.generationParams) as a form.
     */
    public void connectedByPostNanGua(String url, String tag, HttpParams params, CacheMode mode, ResponseCallback callback) {
        // No null filtering and no session fields; the params go out exactly as signed.
        OkGo.<String>post(url).params(params).cacheMode(mode).tag(tag).execute(forward(callback));
    }

    /**
     * GETs a full URL with the given query parameters and no session fields.
     */
    public void connectedByGet2(String url, String tag, HttpParams params, CacheMode mode, ResponseCallback callback) {
        // getKouLing passes empty params, so its URL alone defines the query.
        OkGo.<String>get(url).params(params).cacheMode(mode).tag(tag).execute(forward(callback));
    }

    /**
     * Cancels every pending request with this tag, e.g. getKouLing's "kouling".
     */
    public void cancelTag(String tag) {
        OkGo.getInstance().cancelTag(tag);
    }

    /**
     * Fetches the share code ("口令") the server configures at url and puts it on the clipboard, so
     * it can be picked up outside the app; then calls back, also when the fetch failed.
     */
    public static void getKouLing(Activity activity, String url, final KLCallBack callBack) {
        // The callback keeps only the application context, so the pending request holds no
        // reference to the activity.
        final Context context = activity.getApplicationContext();
        ins().connectedByGet2(url, "kouling", new HttpParams(), CacheMode.DEFAULT, new ResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int code, String msg, int id, boolean fromCache) {
                // The clipboard is written only for code 200 with a non-empty response; any other
                // reply leaves it unchanged.
                if (code == 200 && !TextUtils.isEmpty(response)) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // getSystemService can return null, and then the copy is skipped without an
                    // error.
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("kl", response));
                    }
                }
                // Runs on every outcome after any clipboard write, so the listener never fires
                // before the copy; a null listener is allowed.
                if (callBack != null) {
                    callBack.kl();
                }
                return false;
            }
        });
    }

    /**
     * A null callback is allowed: the request still runs and its results are ignored.
     */
    private static StringCallback forward(final ResponseCallback callback) {
        return new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                if (callback != null) {
                    callback.onPreRequest();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (callback != null) {
                    // A null body becomes an empty array, so onResponse only ever gets null bytes
                    // from onError; the text is sent as UTF-8.
                    String body = response.body() == null ? "" : response.body();
                    // Every success passes an empty message, id 0 and fromCache false.
                    callback.onResponse(body.getBytes(StandardCharsets.UTF_8), response.code(), "", 0, false);
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (callback != null) {
                    // No reply at all is code -1 with the no-network text; an HTTP error passes its
                    // code and an empty message.
                    if (response.code() > 0) {
                        callback.onResponse(null, response.code(), "", 0, false);
                    } else {
                        callback.onResponse(null, -1, ScreenUtil.getString(R.string.httpconnection_text_not_network), 0, false);
                    }
                }
            }
        };
    }
}
