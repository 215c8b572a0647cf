/*
 * Tracks the segmented-play state of the detail screen in one SubsectionModou. initForMatList
 * stores the source's request header in the shared static headTitle and starts a fresh play at the
 * given seek. setCalculateSeek later moves the position within that play, and playingSubsection
 * and getModou report the state to callers.
 */
package com.video.lizhi.utils;

import com.video.lizhi.server.entry.FlvcdInfo;
import com.video.lizhi.utils.crack.crackUtils.SubsectionModou;

/**
 * Where a video played in segments (subsection playback of a resolved source) stands for the
 * detail screen: the segment playing and the position inside it. A resolved source plays as one
 * address, so its one segment holds the whole video. headTitle keeps the request header of the
 * source being resolved, which the resolvers (Host_*) send along.
 */
public class TVParticularsFlvcdUtils {

    /** Request header of the source being resolved. */
    public static String headTitle;

    /** The segmented play under way, or null when there is none. */
    private SubsectionModou modou;

    public SubsectionModou getModou() {
        return modou;
    }

    /** Whether a segmented play is under way. */
    public boolean playingSubsection() {
        return modou != null;
    }

    /**
     * Places a position of the video (seek) in its segment. start sets up a new play when none is
     * under way; without it a seek with no play under way is dropped.
     */
    public void setCalculateSeek(long seek, boolean start) {
        if (modou == null) {
            if (!start) {
                return;
            }
            modou = new SubsectionModou();
        }
        // A seek always restarts at position 0 of the segment and stores the seek as
        // indexDuration. The long is cast to int, so a value above Integer.MAX_VALUE wraps.
        modou.playPosition = 0;
        modou.indexDuration = (int) seek;
    }

    /**
     * Starts a new segmented play of the source info from seek, for the source's cp_id, the
     * request's sequence number (password) and the chosen definition.
     */
    public void initForMatList(FlvcdInfo info, int seek, String cp_id, int password, String defName) {
        // headTitle is static, so every instance shares it and the last resolved source wins.
        headTitle = info.getHEADER();
        // Dropping the old play first makes the next call build a new SubsectionModou instead of
        // reusing the previous one's fields.
        modou = null;
        setCalculateSeek(seek, true);
    }
}
