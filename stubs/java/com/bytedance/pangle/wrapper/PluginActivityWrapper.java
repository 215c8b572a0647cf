// Stand-in for the CSJ ad SDK's plugin activity wrapper (not served): the activity a plugin-loaded ADN
// gets in place of the app's own, which it reaches through mOriginActivity. The stand-in GroMore loads
// no plugins and hands ADNs the app's own context, so none is ever made.
package com.bytedance.pangle.wrapper;

import android.app.Activity;

public class PluginActivityWrapper extends Activity {
    public Activity mOriginActivity;
}
