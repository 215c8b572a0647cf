/*
 * Holds only the nested listener interface. No popup code lives here; callers implement onSelect
 * to receive the chosen pay way.
 */
package com.video.lizhi.utils.views.popup;

import com.video.lizhi.server.entry.Recharge;

/**
 * The pay-way switch popup. The app keeps only its selection listener type, which the video
 * popups take as their listener.
 */
public class PaySwitchPop {

    /** Told which pay way (site_type) and recharge item were chosen. */
    public interface IPaySelectListener {
        void onSelect(int site_type, Recharge mRecharge);
    }
}
