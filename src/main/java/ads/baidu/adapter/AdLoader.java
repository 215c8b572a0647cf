/*
 * Two calls: loadAd starts a request and release ends the source.
 */
package ads.baidu.adapter;

/**
 * A feed or express view source of one network, as the feed managers drive it.
 */
public interface AdLoader {
    void loadAd();

    void release();
}
