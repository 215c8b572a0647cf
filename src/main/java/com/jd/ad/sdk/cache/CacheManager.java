/*
 * Keeps an in-memory, insertion-ordered map from slot id to lists of cached entries, and prunes a
 * slot's list when it is read. getValidEntries removes from that list, in place, each non-null
 * entry whose enable flag is empty or whose creation time is older than the configured TTL, and
 * records the removed entries' slot ids in expiredKeys.
 */
package com.jd.ad.sdk.cache;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CacheManager {

    public static class SingletonHolder {
        public static final CacheManager INSTANCE = new CacheManager();
    }

    public CacheManager() {
    }

    public Map<String, ArrayList<CacheEntry>> cacheMap = new LinkedHashMap<>(); // 缓存内存

    /**
     * Cleared at the start of each lookup that finds a non-empty list, so it holds only that
     * call's removals.
     */
    public final List<String> expiredKeys = new ArrayList<>(); // 过期key

    public List<String> keys = new ArrayList<>();

    public ArrayList<CacheEntry> getValidEntries(String jdSlotId) {
        ArrayList<CacheEntry> values =
                cacheMap != null ? cacheMap.get(jdSlotId) : null;
        if (values != null && values.size() > 0) {
            // Same list object as in the map, not a copy, so removals persist in the cache.
            ArrayList<CacheEntry> validEntries = values;
            expiredKeys.clear();
            long ttlMillis = CacheConfig.SingletonHolder.INSTANCE.getCacheTtlSeconds() * 1000;// 缓存有效期(毫秒)
            // Example: a 300 s TTL gives 300000 ms, so at now = 1000000 the cutoff is 700000.
            long realExpiredTime = System.currentTimeMillis() - ttlMillis;// 早于此时间的缓存视为过期
            Iterator<CacheEntry> iterator = validEntries.iterator();
            while (iterator.hasNext()) {
                CacheEntry cacheEntry = iterator.next();
                if (cacheEntry != null) {
                    String time = cacheEntry.createTime;// 缓存创建时间
                    String enableCache = cacheEntry.enableCache;
                    String currentSlotId = cacheEntry.slotId;
                    // 标记为空或已过期的条目被移除，并记录其 slotId
                    if (TextUtils.isEmpty(enableCache) || Long.parseLong(time) < realExpiredTime) {
                        expiredKeys.add(currentSlotId);
                        // Removing through the iterator avoids a ConcurrentModificationException.
                        iterator.remove();
                    }
                }
            }
            return values;
        }
        // Null for an unknown slot or an empty list.
        return null;
    }
}
