// Stand-in for the Ubix ad SDK loaded splash info (UMNSplashInfo) handed to onAdLoadSuccess.
package com.ubixnow.adtype.splash.api;

public class UMNSplashInfo {
}
