// Stand-in for the JD ad SDK's cache settings: how long a cached ad stays valid.
package com.jd.ad.sdk.cache;

public class CacheConfig {

    public static class SingletonHolder {
        public static final CacheConfig INSTANCE = new CacheConfig();
    }

    private long cacheTtlSeconds = 300;

    public long getCacheTtlSeconds() {
        return cacheTtlSeconds;
    }
}
