/*
 * Example with minPrice 100, p 150 and bidfloor 120: the floor is 150. An eCPM of 200 with d 20
 * gives 160, which is kept at 160. An eCPM of 180 gives 144, which is rejected with 150.
 */
package com.ralvedor.core.base.util;

import sdk.init.AdSlot2;
import sdk.init.PriceResult;
import sdk.init.SdkInitializer;

/**
 * Turns a network's eCPM into the price a slot bids with, and decides whether the fill is kept.
 * <ul>
 * <li>The floor is the highest of the slot's minPrice, its "p" value and the server's bidfloor.</li>
 * <li>An eCPM of 0 or less means the network gives no price: the fill is kept at the slot's
 * minPrice.</li>
 * <li>Otherwise the slot's "d" (0-99) is the share in percent taken off the eCPM. The fill is kept
 * when that price reaches the floor; a lower one is rejected with the floor as its price, the
 * price it lost to, which the adapters send in their loss notices.</li>
 * </ul>
 */
public class FillCalculator {

    public static PriceResult calculateFill(AdSlot2 slot, int ecpm) {
        int floor = Math.max(Math.max(slot.minPrice, slot.floorPrice), (int) SdkInitializer.bidFloor);
        if (ecpm <= 0) {
            // Kept without comparing to the floor, so a network that gives no price always fills.
            return new PriceResult(true, slot.minPrice);
        }
        int price = ecpm;
        // A discount outside 1 to 99 is ignored, and the full eCPM is compared with the floor.
        if (slot.discountPercent > 0 && slot.discountPercent < 100) {
            // The product is taken in long, so a large eCPM cannot overflow int before the
            // division. Integer division rounds down: for example, 199 at 10% gives 179.
            price = (int) ((long) ecpm * (100 - slot.discountPercent) / 100);
        }
        if (price >= floor) {
            return new PriceResult(true, price);
        }
        return new PriceResult(false, floor);
    }
}
