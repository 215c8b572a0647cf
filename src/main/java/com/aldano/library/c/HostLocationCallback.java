package com.aldano.library.c;

import com.aldano.library.callback.StringResponseCallback;

/**
 * A string callback for the host-location request.
 */
public abstract class HostLocationCallback extends StringResponseCallback {
}
