// Stand-in for the JD ad SDK's cached ad entry, with the fields that CacheManager reads.
package com.jd.ad.sdk.cache;

public class CacheEntry {
    public String slotId;
    public String createTime; // ms since the epoch, as text
    public String enableCache;
}
