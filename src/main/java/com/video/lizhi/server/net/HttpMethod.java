/*
 * The two methods connected can send; any value other than GET goes out as POST.
 */
package com.video.lizhi.server.net;

/**
 * The HTTP method HttpUtils.connected sends a request with.
 */
public enum HttpMethod {
    GET,
    POST
}
