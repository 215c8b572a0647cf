package com.zenretra.ads.model;

/**
 * The slot of one DSP, as the interstitial manager keys it by dspType in configsByDsp.
 */
public class DspSlot {
}
