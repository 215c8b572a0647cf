package com.aldano.library.callback;

/**
 * The callback the report and ad APIs take. Callers pass string callbacks of every name to it, so
 * those descend from it.
 */
public abstract class RequestCallback extends ObjectCallback {
}
