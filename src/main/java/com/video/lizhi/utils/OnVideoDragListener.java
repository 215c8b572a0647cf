/*
 * Two room callbacks, join and close, each given a source string.
 */
package com.video.lizhi.utils;

public interface OnVideoDragListener {
    void onJoinRoom(String from);
    void onCloseRoom(String from);
}
