/*
 * Wrapper whose only job is to give the ad list the field name "ads" when Gson writes it.
 */
package com.video.lizhi.server.net;

import com.video.lizhi.server.entry.NewAdSubstituteAll;

import java.util.ArrayList;

/**
 * The ad slots of one report, serialised with Gson into the "ads" field of the ad-path report.
 */
public class UpNewAdSubstituteAlls {

    private ArrayList<NewAdSubstituteAll> ads;

    /**
     * There is no getter; Gson reads the private field directly.
     */
    public void setAds(ArrayList<NewAdSubstituteAll> ads) {
        this.ads = ads;
    }
}
