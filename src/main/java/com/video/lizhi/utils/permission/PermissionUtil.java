/*
 * requestPermission checks each permission, and only when some are missing does it add a
 * RequestFragment holding them and the listener. The fragment sends the system request from
 * onAttach, gets the answer in onRequestPermissionsResult, calls the listener and then removes
 * itself. In every other case the listener is called at once on the calling thread.
 */
package com.video.lizhi.utils.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions from any screen and reports the answer to a listener: granted at
 * once when all are held already, else after the system dialog. The request runs in a small
 * fragment without a view added to the screen, which receives the system's answer.
 */
public class PermissionUtil {

    private static final String TAG = "PermissionUtil";
    private static final int REQUEST_CODE = 0x5e1;

    public static void requestPermission(Activity activity, String[] permissions, OnPermissionListener listener) {
        // Before API level M, permissions are granted at install, so the answer is granted without
        // asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            listener.onGranted();
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet held are asked for: with CAMERA held and RECORD_AUDIO not,
            // the dialog shows RECORD_AUDIO only.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        FragmentManager fm = activity.getFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.listener = listener;
        // Added by tag with no container, so it has no view; commitAllowingStateLoss keeps the
        // commit from throwing once the activity has saved its state.
        fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /**
     * Sends the request when it is attached, reports the answer, then removes itself.
     */
    public static class RequestFragment extends Fragment {

        /**
         * Set by requestPermission before the fragment is attached; a fragment recreated by the
         * system has both null.
         */
        String[] permissions;
        OnPermissionListener listener;

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            // Skips the request when the fields were not set, as in a fragment the system
            // recreated.
            if (permissions != null) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Other request codes, and answers that arrive after the listener was used, are
            // ignored.
            if (requestCode != REQUEST_CODE || listener == null) {
                return;
            }
            // An empty result, which the system gives when the request is interrupted, counts as
            // denied; otherwise one denial is enough for onDenied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted) {
                listener.onGranted();
            } else {
                listener.onDenied();
            }
            // Cleared before removal, so a repeated answer cannot call the listener twice.
            listener = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
