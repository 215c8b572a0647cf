package com.aldano.library.callback;

/**
 * The callback of the customer-service QQ request.
 */
public abstract class QqCallback extends ResponseCallback {
}
