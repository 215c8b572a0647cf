// Stand-in for the iFLYTEK ad SDK loaded video data (VideoDataRef) handed to onAdLoaded.
package com.shu.priory.conn;

public class VideoDataRef {
}
