/*
 * Data-only unlock state: two int counts that stay 0 when the reply leaves them out.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

/**
 * A drama's unlock state for the user: episodes playable so far and how many the last unlock added.
 */
public class VIdeoDetailBean implements Serializable {
    private int unlocking_number;
    private int max_num;

    public int getUnlocking_number() {
        return unlocking_number;
    }

    public int getMax_num() {
        return max_num;
    }
}
