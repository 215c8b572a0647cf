package com.aldano.library.callback;

/**
 * The callback a raw HTTP request drives: onPreRequest before it is sent, then onResponse with the
 * reply bytes, or with a null body and the error code.
 */
public abstract class HttpCallback extends ResponseCallback {
}
