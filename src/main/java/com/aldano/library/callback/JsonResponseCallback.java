package com.aldano.library.callback;

/**
 * A callback that reads the reply as a JSON object through onJsonResponse. Methods declared with it
 * are also passed string callbacks, so those descend from it.
 */
public abstract class JsonResponseCallback extends RequestCallback {
}
