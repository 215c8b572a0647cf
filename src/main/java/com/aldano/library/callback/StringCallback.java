package com.aldano.library.callback;

/**
 * A callback that reads the reply as text through onStringResponse. The user APIs declare it and are
 * passed StringResponseCallback, which descends from it.
 */
public abstract class StringCallback extends JsonResponseCallback {
}
