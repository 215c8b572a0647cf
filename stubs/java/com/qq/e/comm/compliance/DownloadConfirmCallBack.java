// Stand-in for the GDT ad SDK's answer to a download confirmation (DownloadConfirmCallBack).
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
