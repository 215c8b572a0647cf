// Stand-in for the GDT ad SDK's custom-player video (CustomizeVideo). Only handed out when the app
// plays the video itself, which it never asks for here.
package com.qq.e.ads.nativ;

public interface CustomizeVideo {
    String getVideoUrl();
}
