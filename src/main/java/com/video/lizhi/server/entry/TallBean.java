/*
 * Pairs an int price with a boolean selection flag. price reads 0 and isSelector reads false until
 * they are set.
 */
package com.video.lizhi.server.entry;

public class TallBean {
    private int price;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public boolean isSelector() {
        return isSelector;
    }

    public void setSelector(boolean selector) {
        isSelector = selector;
    }

    private boolean isSelector;
}
