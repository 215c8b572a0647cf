package com.aldano.library.c;

import com.aldano.library.callback.StringResponseCallback;

/**
 * A string callback under the short name the host-location request uses.
 */
public abstract class c_2 extends StringResponseCallback {
}
