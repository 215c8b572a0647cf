/*
 * Exposes one shared DownloadConfirmListener that the gdt SDK calls before downloading an ad's
 * app. It shows an AlertDialog on the given activity and answers the SDK's callback from that
 * dialog.
 */
package com.zenretra.ads.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * Download confirmation for gdt ads: before an ad's app is downloaded, the user is asked, and the
 * download goes ahead only on confirm.
 */
public class DownloadUtils {

    public static final DownloadConfirmListener downloadConfirmListener = new DownloadConfirmListener() {
        @Override
        public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, final DownloadConfirmCallBack callBack) {
            // Each way out of the dialog answers the callback exactly once. The two buttons
            // dismiss without cancelling, and back or an outside tap cancels without touching a
            // button, so onConfirm and onCancel never both run.
            new AlertDialog.Builder(activity)
                    .setTitle("下载确认")
                    .setMessage("是否下载该应用？")
                    .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callBack.onConfirm();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callBack.onCancel();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        // Routes a back press or outside tap to onCancel too, so closing the
                        // dialog without a button still answers the SDK.
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callBack.onCancel();
                        }
                    })
                    .show();
        }
    };
}
