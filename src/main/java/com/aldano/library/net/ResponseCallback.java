package com.aldano.library.net;

/**
 * A string callback under the name some ad-report and download screens import. It is passed to
 * methods declared with the root callback, RequestCallback and StringResponseCallback, so it
 * descends from com.aldano.library.callback.StringResponseCallback.
 */
public abstract class ResponseCallback extends com.aldano.library.callback.StringResponseCallback {
}
