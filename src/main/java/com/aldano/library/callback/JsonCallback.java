package com.aldano.library.callback;

/**
 * A callback that reads the reply as a JSON object (onJsonResponse), used by the login requests.
 */
public abstract class JsonCallback extends ObjectCallback {
}
