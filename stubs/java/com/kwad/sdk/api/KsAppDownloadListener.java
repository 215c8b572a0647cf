// Stand-in for the Kuaishou ad SDK's app-download progress listener (KsAppDownloadListener). The
// stand-in ads are landing-page ads and download nothing.
package com.kwad.sdk.api;

public interface KsAppDownloadListener {
    void onIdle();

    void onDownloadStarted();

    void onProgressUpdate(int progress);

    void onDownloadFinished();

    void onDownloadFailed();

    void onInstalled();
}
