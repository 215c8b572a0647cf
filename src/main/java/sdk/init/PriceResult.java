/*
 * Immutable pair holding the fill check's verdict and the price to report with it.
 */
package sdk.init;

public class PriceResult {
    private boolean valid;
    private int price;

    public PriceResult(boolean valid, int price) {
        this.valid = valid;
        this.price = price;
    }

    public int getPrice() {
        return price;
    }

    public boolean getValid() {
        return valid;
    }
}
