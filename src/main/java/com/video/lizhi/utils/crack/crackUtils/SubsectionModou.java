package com.video.lizhi.utils.crack.crackUtils;

/**
 * Where a video played in segments stands: the segment playing and the position inside it.
 */
public class SubsectionModou {

    /** Index of the segment playing. */
    public int playPosition;
    /** Position inside that segment. */
    public int indexDuration;
}
