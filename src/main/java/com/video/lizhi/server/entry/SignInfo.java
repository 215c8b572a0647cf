/*
 * Holds the sign-in streak count and a list of days, each with a name, an amount and a
 * number_type.
 */
package com.video.lizhi.server.entry;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The sign-in calendar: days signed in a row and the reward of each day.
 */
public class SignInfo implements Serializable {
    /**
     * The streak count is a string, so parse it before any arithmetic on it.
     */
    private String continuous_sign;
    private ArrayList<List> list;

    public String getContinuous_sign() {
        return continuous_sign;
    }

    public ArrayList<List> getList() {
        return list;
    }

    /**
     * One sign-in day.
     */
    public static class List implements Serializable {
        /**
         * A double, so decimal amounts such as 0.1 are not stored exactly; round or format before
         * display.
         */
        private double monetary_amount;
        private String name;
        private int number_type;

        public double getMonetary_amount() {
            return monetary_amount;
        }

        public String getName() {
            return name;
        }

        public int getNumber_type() {
            return number_type;
        }
    }
}
