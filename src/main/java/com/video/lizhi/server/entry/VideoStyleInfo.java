/*
 * Data-only reply that lists the question types offered, as strings.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.List;

/**
 * The question types offered on the video request page.
 */
public class VideoStyleInfo implements Serializable {
    private List<String> ask_type;

    public List<String> getAsk_type() {
        return ask_type;
    }
}
