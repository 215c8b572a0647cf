package com.aldano.library.callback;

/**
 * A callback for any payload: the API methods that take it are passed string, JSON, array and plain
 * response callbacks alike, so every other named callback of that kind descends from it.
 */
public abstract class ObjectCallback extends ResponseCallback {
}
