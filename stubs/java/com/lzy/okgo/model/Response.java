// Stand-in for OkGo's Response (com.lzy.okgo), not served from Maven Central.
package com.lzy.okgo.model;

/**
 * The outcome of a request: the HTTP code (-1 when no reply came), the body, and the exception of
 * a failed request.
 */
public class Response<T> {

    private final int code;
    private final T body;
    private final Throwable exception;

    public Response(int code, T body, Throwable exception) {
        this.code = code;
        this.body = body;
        this.exception = exception;
    }

    public int code() {
        return code;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
