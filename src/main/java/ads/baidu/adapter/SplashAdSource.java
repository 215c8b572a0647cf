/*
 * One call, show, displays the loaded splash when the manager picks this source.
 */
package ads.baidu.adapter;

/**
 * A splash source of one network: it loads when built and shows when the splash manager picks it.
 */
public interface SplashAdSource {
    void show();
}
