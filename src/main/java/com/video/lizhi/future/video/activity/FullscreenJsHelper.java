/*
 * Builds javascript: URLs that a WebView loads to hook and trigger the page player's fullscreen
 * button. getFullscreenButtonClass maps the page URL to a CSS class by substring.
 * buildInjectScript uses that class to attach a touchend listener to the first matching element
 * and to hide the first 'lbzDaoliu' element. buildDispatchScript fires a synthetic touchend on the
 * first 'hv_ico_screen' element, whatever URL it is given.
 */
package com.video.lizhi.future.video.activity;

import com.aldano.library.log.LogUtil;

/**
 * 生成 javascript: 脚本，用于挂接并触发网页播放器的全屏按钮
 */

public class FullscreenJsHelper {

    public String buildInjectScript(String url) {
        String clzName = getFullscreenButtonClass(url);
        LogUtil.d("拿到方法注入"+clzName);
        if (clzName != null) {
            String injectScript = "var eles = document.getElementsByClassName('" + clzName + "'); var ele = eles[0];"+
                    "ele.addEventListener('touchend',function(){console.log();});";
            return "javascript:" + injectScript+"var eles1 = document.getElementsByClassName('lbzDaoliu');"+
                    "eles1[0].setAttribute('style','display:none;');var eles2=console.isLogde();";

        }

        // With no known class only the bare 'javascript:' prefix is returned, so loading it runs
        // no script.
        return "javascript:";
    }

    public String buildDispatchScript(String url){
        return "javascript: " + " function dispatch(el, type){"
                + "        try{" + "            var evt = document.createEvent('Event');"
                + "            evt.initEvent(type,true,true);"+ "            el.dispatchEvent(evt);" + "        }catch(e){alert(e)};"
                + "    } var eles1 = document.getElementsByClassName('hv_ico_screen');"+ "dispatch(eles1[0],'touchend');";
    }


    public String getFullscreenButtonClass(String url) {
        // The checks run in this order and the first match wins, so a URL containing both 'youku'
        // and 'qq' gets 'x-zoomin'. url must be non-null because contains is called on it.
        if(url.contains("letv") || url.contains(".le.")){
            return "hv_ico_screen";
        } else if (url.contains("youku")) {
            return "x-zoomin";
        } else if (url.contains("bilibili")) {
            return "icon-widescreen";
        } else if (url.contains("qq")){
            return "tvp_fullscreen_button";
        }
        return null;
    }

}
