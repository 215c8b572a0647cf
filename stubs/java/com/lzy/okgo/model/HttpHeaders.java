// Stand-in for OkGo's HttpHeaders (com.lzy.okgo), not served from Maven Central.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/**
 * Request headers, in the order they were put.
 */
public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        headersMap.put(key, value);
    }
}
