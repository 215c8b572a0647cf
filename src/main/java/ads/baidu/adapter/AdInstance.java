/*
 * Two calls: loadAd fetches the interstitial and showAd displays it.
 */
package ads.baidu.adapter;

/**
 * An interstitial source of one network, as the interstitial managers drive it.
 */
public interface AdInstance {
    void loadAd();

    void showAd();
}
