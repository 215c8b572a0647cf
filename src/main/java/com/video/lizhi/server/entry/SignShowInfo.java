/*
 * Holds one earned amount as a double, which cannot store decimal values such as 0.3 exactly.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;

/**
 * The amount a sign-in earned.
 */
public class SignShowInfo implements Serializable {
    private double monetary_amount;

    public double getMonetary_amount() {
        return monetary_amount;
    }
}
