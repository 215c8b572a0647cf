/*
 * Holds one home section: its name, column id and style, shortcut filters, videos in tv_list or in
 * the grouped zhuifan_list, more-link values and ad settings. The two ad objects are transient, so
 * Java serialization drops them and Gson skips them as well. A copy that has passed through a
 * stream therefore arrives with both ad objects null.
 */
package com.video.lizhi.server.entry;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A section of the home page: its videos and how it is laid out.
 */
public class TVSectionList implements Serializable {
    private String name;
    private String column_id;
    private String style;
    private ArrayList<SkipListBean> skip_list;
    private ArrayList<VideoThmeStyleModel> tv_list;
    /**
     * A list of lists: each inner list is one group of videos, so callers iterate two levels deep.
     */
    private ArrayList<ArrayList<VideoThmeStyleModel>> zhuifan_list;
    /**
     * show_more is an int and is_jump_more is a String; they are separate values and are read
     * separately.
     */
    private int show_more;
    private String is_jump_more;
    private String adtype;
    private String adPosid;
    private String isvideo;
    /**
     * The loaded ads shown in place of this section; not part of the server data.
     */
    private transient NativeUnifiedADData unifiedADData;
    private transient TTNativeExpressAd nativeExpressAd;

    public String getName() {
        return name;
    }

    public String getColumn_id() {
        return column_id;
    }

    public String getStyle() {
        return style;
    }

    public ArrayList<SkipListBean> getSkip_list() {
        return skip_list;
    }

    public ArrayList<VideoThmeStyleModel> getTv_list() {
        return tv_list;
    }

    public ArrayList<ArrayList<VideoThmeStyleModel>> getZhuifan_list() {
        return zhuifan_list;
    }

    public int getShow_more() {
        return show_more;
    }

    public String getIs_jump_more() {
        return is_jump_more;
    }

    public String getAdtype() {
        return adtype;
    }

    public String getAdPosid() {
        return adPosid;
    }

    public String getIsvideo() {
        return isvideo;
    }

    public NativeUnifiedADData getUnifiedADData() {
        return unifiedADData;
    }

    public TTNativeExpressAd getNativeExpressAd() {
        return nativeExpressAd;
    }
}
