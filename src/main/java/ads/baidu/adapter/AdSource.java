/*
 * Two calls: loadAd fetches a video ad and showAd plays it.
 */
package ads.baidu.adapter;

/**
 * A rewarded or full-screen video source of one network, as the video managers drive it.
 */
public interface AdSource {
    void loadAd();

    void showAd();
}
