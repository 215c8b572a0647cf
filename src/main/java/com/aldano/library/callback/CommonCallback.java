package com.aldano.library.callback;

/**
 * The callback of the settings requests (app lock, share url, blacklist changes).
 */
public abstract class CommonCallback extends ResponseCallback {
}
