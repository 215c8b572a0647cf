/*
 * For each request, PermissionUtil calls one of the two methods at most once.
 */
package com.video.lizhi.utils.permission;

/**
 * The answer to a permission request of {@link PermissionUtil}: all granted, or at least one denied.
 */
public interface OnPermissionListener {

    void onGranted();

    void onDenied();
}
