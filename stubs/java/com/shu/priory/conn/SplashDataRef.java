// Stand-in for the iFLYTEK ad SDK loaded splash data (SplashDataRef) handed to onAdLoaded.
package com.shu.priory.conn;

public class SplashDataRef {
}
