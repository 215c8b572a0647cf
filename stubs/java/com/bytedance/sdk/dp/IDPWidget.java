// Stand-in for the short-drama content SDK's widget (not served): a player page the app puts in its layout.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    /** Switches the drama detail player to this episode (1-based). */
    void setCurrentDramaIndex(int index);

    void destroy();
}
