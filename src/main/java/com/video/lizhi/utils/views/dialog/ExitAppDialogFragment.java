/*
 * Builds a two-button alert in onCreateDialog and hands the confirm tap to the callback given to
 * newInstance, which is the only place that sets it.
 */
package com.video.lizhi.utils.views.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks whether to leave the app; on "退出" the caller's query() runs, "取消" just closes.
 */
public class ExitAppDialogFragment extends DialogFragment {

    public interface CallBackExitApp {
        void query();
    }

    private CallBackExitApp callBack;

    public static ExitAppDialogFragment newInstance(CallBackExitApp callBack) {
        ExitAppDialogFragment fragment = new ExitAppDialogFragment();
        // The callback is kept only in this field, not in the arguments bundle. A fragment the
        // system recreates therefore has none, and "退出" then just closes the dialog.
        fragment.callBack = callBack;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage("确定要退出吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("退出", (dialog, which) -> {
                    if (callBack != null) {
                        callBack.query();
                    }
                })
                .create();
    }
}
