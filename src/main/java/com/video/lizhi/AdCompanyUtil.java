/*
 * The private constructor blocks instances, and setAdTypeIcon only forwards to the inherited
 * setLabelIcon.
 */
package com.video.lizhi;

import android.widget.ImageView;

/**
 * The name the feed-ad loader uses for {@link AdCompanyUtils}.
 */
public class AdCompanyUtil extends AdCompanyUtils {

    private AdCompanyUtil() {
    }

    public static void setAdTypeIcon(String id, ImageView imageView) {
        setLabelIcon(id, imageView);
    }
}
