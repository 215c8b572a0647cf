package com.aldano.library.callback;

/**
 * The callback of the third-party play-list service requests.
 */
public abstract class NanguaCallback extends ResponseCallback {
}
