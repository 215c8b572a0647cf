// Stand-in for the GDT ad SDK's download-confirmation hook (DownloadConfirmListener): the app asks
// the user before an ad's app is downloaded. The stand-in ads download nothing.
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack);
}
