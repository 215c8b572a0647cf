package com.video.lizhi.server.entry;

import java.io.Serializable;

/**
 * A list of TV channels.
 */
public class TvListBean implements Serializable {
}
