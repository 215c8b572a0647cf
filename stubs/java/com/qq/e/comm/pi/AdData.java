// Stand-in for the GDT ad SDK's data bound to an express ad view (AdData): its creative pattern.
package com.qq.e.comm.pi;

public interface AdData {
    /** 2 is a video ad. */
    int getAdPatternType();
}
