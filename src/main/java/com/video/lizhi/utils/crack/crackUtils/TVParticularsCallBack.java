/*
 * One method per outcome, and both end with the password, so the receiver can drop an answer whose
 * number is not its latest.
 */
package com.video.lizhi.utils.crack.crackUtils;

import com.video.lizhi.server.entry.FlvcdDefInfo;

/**
 * Told by a source resolver (Host_*) how resolving an episode went: a playable URL with the
 * source's qualities and name, or an error code and text; password is the request's sequence
 * number, so a late answer to an older request can be told apart.
 */
public interface TVParticularsCallBack {

    void flvcdPlay(String url, FlvcdDefInfo defList, String name, int password);

    void flvcdError(int code, String msg, int password);
}
