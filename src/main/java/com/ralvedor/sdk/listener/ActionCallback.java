/*
 * Single callback with no arguments or result, fired when an action happens.
 */
package com.ralvedor.sdk.listener;

/**
 * @describe（操作回调接口）
 */
public interface ActionCallback {
    void onAction();
}
