package com.aldano.library.callback;

/**
 * The callback of the follow, like and clear requests, which only read the result code.
 */
public abstract class ResultCallback extends ResponseCallback {
}
