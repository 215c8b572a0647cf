/*
 * Extends ADShowChanger with a success callback carrying code, message, test flag, media.
 */
package com.video.lizhi.utils;

public interface ADShowJLChanger extends ADShowChanger {

    public void succeed(String code, String msg, boolean adTest, String media);

}
