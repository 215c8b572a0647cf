/*
 * Cannot be instantiated. setSourceIcon forwards to setLabelIcon, so it shows or hides the view
 * the same way.
 */
package com.video.lizhi;

import android.widget.ImageView;

/**
 * The name the user-centre ad loader uses for {@link AdCompanyUtils}.
 */
public class AdCompanyHelper extends AdCompanyUtils {

    private AdCompanyHelper() {
    }

    public static void setSourceIcon(String id, ImageView imageView) {
        setLabelIcon(id, imageView);
    }
}
