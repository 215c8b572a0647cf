/*
 * Carries the parsed ad-list response. getCode_list returns the stored list itself, or null if
 * none was set.
 */
package com.video.lizhi.utils.ad;

import com.video.lizhi.server.entry.NewAdSubstituteAll;

import java.util.ArrayList;

/**
 * The data of the ad-list endpoint (API_AD.getAD_API): the ordered waterfall of one placement.
 */
public class ADData {

    private ArrayList<NewAdSubstituteAll> code_list;

    public ArrayList<NewAdSubstituteAll> getCode_list() {
        return code_list;
    }
}
