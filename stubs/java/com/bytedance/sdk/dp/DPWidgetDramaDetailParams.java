// Stand-in for the short-drama content SDK's drama detail widget options (not served).
package com.bytedance.sdk.dp;

/** Which drama, from which episode (1-based); the stand-in always starts the episode at 0. */
public class DPWidgetDramaDetailParams {
    public enum DPDramaEnterFrom {
        DEFAULT
    }

    DPDramaDetailConfig config;
    long id;
    int index;

    private DPWidgetDramaDetailParams() {
    }

    public static DPWidgetDramaDetailParams obtain() {
        return new DPWidgetDramaDetailParams();
    }

    public DPWidgetDramaDetailParams detailConfig(DPDramaDetailConfig config) {
        this.config = config;
        return this;
    }

    public DPWidgetDramaDetailParams id(long id) {
        this.id = id;
        return this;
    }

    public DPWidgetDramaDetailParams index(int index) {
        this.index = index;
        return this;
    }

    public DPWidgetDramaDetailParams currentDuration(int durationMs) {
        return this;
    }

    public DPWidgetDramaDetailParams from(DPDramaEnterFrom from) {
        return this;
    }
}
