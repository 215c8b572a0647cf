// Stand-in for OkGo's CacheMode (com.lzy.okgo), not served from Maven Central: only the mode this
// app uses.
package com.lzy.okgo.cache;

/**
 * How a request uses OkGo's response cache. DEFAULT leaves caching to HTTP itself.
 */
public enum CacheMode {
    DEFAULT
}
