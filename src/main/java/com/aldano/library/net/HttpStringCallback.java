package com.aldano.library.net;

import com.aldano.library.callback.StringResponseCallback;

/**
 * A string callback under the name the ad-upload helper imports.
 */
public abstract class HttpStringCallback extends StringResponseCallback {
}
