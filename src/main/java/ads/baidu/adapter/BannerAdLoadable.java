/*
 * GdtBannerAdapter implements it: loadAd requests a banner and release destroys the loaded view.
 */
package ads.baidu.adapter;

/**
 * A banner source of one network, as the banner loader drives it.
 */
public interface BannerAdLoadable {
    void loadAd();

    void release();
}
