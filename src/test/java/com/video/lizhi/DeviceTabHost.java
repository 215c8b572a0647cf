/*
 * Empty shadow classes, listed in robolectric.properties, take the place of Robolectric's TabHost
 * and TabSpec shadows; having no implementation methods, they let every call reach the framework's
 * own code.
 */
package com.video.lizhi;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow puts each tab's indicator on the host instead of its TabWidget;
 * these, set in robolectric.properties, shadow nothing, so TabHost and its TabSpec run as on a device.
 */
@Implements(TabHost.class)
public class DeviceTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
