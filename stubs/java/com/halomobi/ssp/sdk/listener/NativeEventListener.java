// Stand-in for the halomobi SSP SDK native event listener type (NativeEventListener); the app only
// implements it and nothing is called through it.
package com.halomobi.ssp.sdk.listener;

public interface NativeEventListener {
}
