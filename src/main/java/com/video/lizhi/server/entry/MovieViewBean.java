/*
 * Groups four views of a movie card so they can be handled together. Unlike the other beans it
 * does not implement Serializable, since it holds live Android View objects rather than data.
 */
package com.video.lizhi.server.entry;

import android.view.View;

/**
 * The views of a playing movie card that are switched when playback starts: the bottom bar, the
 * progress bar, the play button and the title.
 */
public class MovieViewBean {

    private View bottom_ll;
    private View bottom_progressbar;
    private View pause_play;
    private View title;

    public View getBottom_ll() {
        return bottom_ll;
    }

    public View getBottom_progressbar() {
        return bottom_progressbar;
    }

    public View getPause_play() {
        return pause_play;
    }

    public View getTitle() {
        return title;
    }
}
