package com.video.lizhi.server.entry;

import java.io.Serializable;

/**
 * A comment on a title; index is its position, from which the next page starts.
 */
public class FakeCommentNewBean implements Serializable {
    private int index;

    public int getIndex() {
        return index;
    }
}
