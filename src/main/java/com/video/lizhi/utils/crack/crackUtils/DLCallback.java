package com.video.lizhi.utils.crack.crackUtils;

/**
 * Listener of a segment download of a resolver. The resolvers keep one but call nothing on it.
 */
public interface DLCallback {
}
