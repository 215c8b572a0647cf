// Stand-in for OkGo's StringCallback (com.lzy.okgo), not served from Maven Central.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Receives a request's outcome on the main thread: onStart before it is sent, then onSuccess with
 * the body text or onError, then onFinish.
 */
public abstract class StringCallback {

    public void onStart(Request<String, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<String> response);

    /**
     * This stub's Request never calls it, because it keeps no cache. OkGo calls it when a cache
     * mode serves a cached response.
     */
    public void onCacheSuccess(Response<String> response) {
    }

    public void onError(Response<String> response) {
    }

    public void onFinish() {
    }
}
