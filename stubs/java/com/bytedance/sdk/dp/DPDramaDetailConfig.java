// Stand-in for the short-drama content SDK's drama detail page options (not served).
package com.bytedance.sdk.dp;

/**
 * The stand-in page has only a title line, so it keeps the listener; the mode, offsets and the
 * "more" button change nothing in it.
 */
public class DPDramaDetailConfig {
    IDPDramaListener listener;

    private DPDramaDetailConfig() {
    }

    public static DPDramaDetailConfig obtain(String mode) {
        return new DPDramaDetailConfig();
    }

    public DPDramaDetailConfig bottomOffset(int offsetDp) {
        return this;
    }

    public DPDramaDetailConfig scriptTipsTopMargin(int marginDp) {
        return this;
    }

    public DPDramaDetailConfig hideMore(boolean hide) {
        return this;
    }

    public DPDramaDetailConfig listener(IDPDramaListener listener) {
        this.listener = listener;
        return this;
    }
}
