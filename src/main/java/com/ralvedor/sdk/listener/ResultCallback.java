/*
 * Reports an outcome: success with no data, or failure with a code then a message.
 */
package com.ralvedor.sdk.listener;

public interface ResultCallback {
    void onSuccess();

    void onFail(int code, String message);
}
