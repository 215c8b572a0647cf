package com.aldano.library.http;

import com.aldano.library.callback.JsonArrayCallback;

/**
 * A JSON array callback under the name the live-room list imports.
 */
public abstract class JsonArrayResponseCallback extends JsonArrayCallback {
}
