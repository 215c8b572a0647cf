// Stand-in for the JD ad SDK bid details of a loaded ad (returned by getExtra/getJADExtra).
package com.jd.ad.sdk.dl.model;

public class JADExtra {

    private final int price;

    public JADExtra(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }
}
