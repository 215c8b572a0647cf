package com.video.lizhi.server.entry;

import java.io.Serializable;

/**
 * A recharge entry.
 */
public class Recharge implements Serializable {
}
