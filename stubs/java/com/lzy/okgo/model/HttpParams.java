// Stand-in for OkGo's HttpParams (com.lzy.okgo), not served from Maven Central.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/**
 * Request parameters, in the order they were put: the query of a GET, the form of a POST.
 */
public class HttpParams {

    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }
}
