package com.aldano.library.callback;

/**
 * The common string callback: overrides onStringResponse, which receives the unwrapped data as text
 * (null when the request failed or data was empty) with the server code and message.
 */
public abstract class StringResponseCallback extends StringCallback {
}
