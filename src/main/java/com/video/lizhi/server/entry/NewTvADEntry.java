/*
 * Groups ad placement settings. The outer object holds one OpenBean and an int flag, and the
 * static nested classes describe other placements, each pairing settings such as index, a video
 * flag, show or skip time and a type with a list of NewAdSubstituteAll entries. Only OpenBean,
 * TablePlaque and PlayerBean pass their list through ScreenUtil.adapt when it is read; the other
 * holders return the stored list unchanged. Field types differ between holders: index is an int
 * only in ColumnBean, and show_time is a String only in DetailRecommendBean. ADCode adds Long
 * conversions for two of its string ids.
 */
package com.video.lizhi.server.entry;

import android.text.TextUtils;

import com.video.lizhi.ScreenUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class NewTvADEntry implements Serializable {

    /**
     * open is null until setOpen is called, and getOpen returns it without a guard, so callers
     * must check for null before reading skip time or codes.
     */
    private OpenBean open;
    /**
     * A plain int, so it reads 0 when never set.
     */
    private int is_show_ad_down_dialog;

    public int getIs_show_ad_down_dialog() {
        return is_show_ad_down_dialog;
    }

    public void setIs_show_ad_down_dialog(int is_show_ad_down_dialog) {
        this.is_show_ad_down_dialog = is_show_ad_down_dialog;
    }

    public OpenBean getOpen() {
        return open;
    }

    public void setOpen(OpenBean open) {
        this.open = open;
    }

    /**
     * Pairs an int skip time, 0 when unset, with the code list for this slot.
     */
    public static class OpenBean {

        private int skip_time;
        private ArrayList<NewAdSubstituteAll> code_list;

        public int getSkip_time() {
            return skip_time;
        }

        public void setSkip_time(int skip_time) {
            this.skip_time = skip_time;
        }

        public ArrayList<NewAdSubstituteAll> getCode_list() {
            // Returns the result of ScreenUtil.adapt applied to the stored list, not the field
            // itself, and the adapt call runs again on every read.
            return ScreenUtil.adapt(code_list);
        }

        public void setCode_list(ArrayList<NewAdSubstituteAll> code_list) {
            // Stores the given list reference as it is; the adapt step happens only on the getter
            // side.
            this.code_list = code_list;
        }

    }

    //    底部标贴广告
    public static class TablePlaque {
        /**
         * index and isvideo are strings, while cat and show_time are ints. cat is set to 0
         * explicitly, and show_time also reads 0 when unset.
         */
        private String index;
        private String isvideo;
        private int cat = 0;
        private int show_time;
        private ArrayList<NewAdSubstituteAll> code_list;

        public int getCat() {
            return cat;
        }

        public void setCat(int cat) {
            this.cat = cat;
        }

        public int getShow_time() {
            return show_time;
        }

        public void setShow_time(int show_time) {
            this.show_time = show_time;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getIsvideo() {
            return isvideo;
        }

        public void setIsvideo(String isvideo) {
            this.isvideo = isvideo;
        }

        public ArrayList<NewAdSubstituteAll> getCode_list() {
            // Wraps the list with ScreenUtil.adapt, the same way as OpenBean.getCode_list.
            return ScreenUtil.adapt(code_list);
        }

        public void setCode_list(ArrayList<NewAdSubstituteAll> code_list) {
            this.code_list = code_list;
        }

    }

    //    点播详情页广告整合
    public static class DetailRecommendBean {
        /**
         * Unlike TablePlaque, PlayerBean and StreamingMediaAdlist, this class keeps show_time as a
         * String, so any numeric use needs parsing.
         */
        private String index;
        private String adtype;
        //显示时长  adtype为1的时候  显示在推荐大PK的时长
        private String show_time;
        private ArrayList<NewAdSubstituteAll> code_list;

        public String getShow_time() {
            return show_time;
        }

        public void setShow_time(String show_time) {
            this.show_time = show_time;
        }

        public String getAdtype() {
            return adtype;
        }

        public void setAdtype(String adtype) {
            this.adtype = adtype;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public ArrayList<NewAdSubstituteAll> getCode_list() {
            // Returns the stored list directly, without ScreenUtil.adapt, so changes the caller
            // makes to it affect this object. The result is null if the list was never set.
            return code_list;
        }

        public void setCode_list(ArrayList<NewAdSubstituteAll> code_list) {
            this.code_list = code_list;
        }

    }

    //    点播播放器广告整合
    public static class PlayerBean {
        /**
         * show_time and skip_time are both ints and read 0 when unset, while index and isvideo are
         * strings.
         */
        private String index;
        private String isvideo;
        private int show_time;
        private int skip_time;
        private ArrayList<NewAdSubstituteAll> code_list;

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public int getShow_time() {
            return show_time;
        }

        public void setShow_time(int show_time) {
            this.show_time = show_time;
        }

        public String getIsvideo() {
            return isvideo;
        }

        public void setIsvideo(String isvideo) {
            this.isvideo = isvideo;
        }

        public int getSkip_time() {
            return skip_time;
        }

        public void setSkip_time(int skip_time) {
            this.skip_time = skip_time;
        }

        public ArrayList<NewAdSubstituteAll> getCode_list() {
            // Wraps the list with ScreenUtil.adapt on each read, like OpenBean and TablePlaque.
            return ScreenUtil.adapt(code_list);
        }

        public void setCode_list(ArrayList<NewAdSubstituteAll> code_list) {
            this.code_list = code_list;
        }
    }


    //    猜你喜欢位广告整合
    public static class RecommendBean {

        /**
         * Holds index, isvideo and adtype as strings alongside a code list that is returned
         * unwrapped.
         */
        private String index;
        private String isvideo;
        private String adtype;
        private ArrayList<NewAdSubstituteAll> code_list;

        public String getAdtype() {
            return adtype;
        }

        public void setAdtype(String adtype) {
            this.adtype = adtype;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getIsvideo() {
            return isvideo;
        }

        public void setIsvideo(String isvideo) {
            this.isvideo = isvideo;
        }

        public ArrayList<NewAdSubstituteAll> getCode_list() {
            // Returns the stored list directly, which is null if setCode_list was never called.
            return code_list;
        }

        public void setCode_list(ArrayList<NewAdSubstituteAll> code_list) {
            this.code_list = code_list;
        }
    }

    //    搜索位广告整合
    public static class SearchBean {

        /**
         * Carries only an index string and a code list, and the getter returns the raw list.
         */
        private String index;
        private ArrayList<NewAdSubstituteAll> code_list;

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public ArrayList<NewAdSubstituteAll> getCode_list() {
            return code_list;
        }

        public void setCode_list(ArrayList<NewAdSubstituteAll> code_list) {
            this.code_list = code_list;
        }
    }

    //    全部位广告整合
    public static class AllTvBean {

        /**
         * Has the same shape as SearchBean: an index string and a raw code list.
         */
        private String index;
        private ArrayList<NewAdSubstituteAll> code_list;

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public ArrayList<NewAdSubstituteAll> getCode_list() {
            return code_list;
        }

        public void setCode_list(ArrayList<NewAdSubstituteAll> code_list) {
            this.code_list = code_list;
        }
    }

    /**
     * Combines index, isvideo, an int show_time and a string adtype with a code list that its
     * getter returns without ScreenUtil.adapt.
     */
    public static class StreamingMediaAdlist {
        private String index;
        private String isvideo;
        private int show_time;
        private String adtype;
        private ArrayList<NewAdSubstituteAll> code_list;
        private ADCode hd;

        public String getAdtype() {
            return adtype;
        }

        public void setAdtype(String adtype) {
            this.adtype = adtype;
        }

        public int getShow_time() {
            return show_time;
        }

        public void setShow_time(int show_time) {
            this.show_time = show_time;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getIsvideo() {
            return isvideo;
        }

        public void setIsvideo(String isvideo) {
            this.isvideo = isvideo;
        }

        public ArrayList<NewAdSubstituteAll> getCode_list() {
            return code_list;
        }

        public void setCode_list(ArrayList<NewAdSubstituteAll> code_list) {
            this.code_list = code_list;
        }
    }

    /**
     * The only placement holder here whose index is an int; the others keep index as a String, so
     * code that compares placements across classes must handle both types.
     */
    public static class ColumnBean{
        private int index;
        private String isvideo;
        private String type;
        private ArrayList<NewAdSubstituteAll> code_list;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getIsvideo() {
            return isvideo;
        }

        public void setIsvideo(String isvideo) {
            this.isvideo = isvideo;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public ArrayList<NewAdSubstituteAll> getCode_list() {
            return code_list;
        }

        public void setCode_list(ArrayList<NewAdSubstituteAll> code_list) {
            this.code_list = code_list;
        }
    }

    /**
     * Holds several id strings plus k_high_price, all as text. Only k_videoid and k_imgid have
     * Long conversions, through getK_videoidL and getK_imgidL.
     */
    public static class ADCode {
        private String k_imgid;
        private String k_videoid;
        private String c_imgid;
        private String c_videoid;
        private String c_new_videoid;
        private String g_imgid;
        private String g_videoid;
        /**
         * Kept as text with no numeric accessor, so any comparison needs explicit parsing.
         */
        private String k_high_price;

        public String getK_imgid() {
            return k_imgid;
        }

        public void setK_imgid(String k_imgid) {
            this.k_imgid = k_imgid;
        }

        public String getK_videoid() {
            return k_videoid;
        }

        //    快手视频编号
        public void setK_videoid(String k_videoid) {
            this.k_videoid = k_videoid;
        }

        //    快手视频编号
        public Long getK_videoidL() {
            // TextUtils.isEmpty is true for both null and the empty string, so either gives 0L
            // instead of a parse error. For "12345" the method returns 12345L.
            if(TextUtils.isEmpty(k_videoid)) return 0L;
            // Long.parseLong throws NumberFormatException for text that is not a plain decimal
            // long, such as " 12" with a leading space or any value above 9223372036854775807.
            return Long.parseLong(k_videoid);
        }

        public String getC_imgid() {
            return c_imgid;
        }

        public void setC_imgid(String c_imgid) {
            this.c_imgid = c_imgid;
        }

        public String getC_videoid() {
            return c_videoid;
        }

        public void setC_videoid(String c_videoid) {
            this.c_videoid = c_videoid;
        }

        public String getG_imgid() {
            return g_imgid;
        }

        public void setG_imgid(String g_imgid) {
            this.g_imgid = g_imgid;
        }

        public String getG_videoid() {
            return g_videoid;
        }

        public void setG_videoid(String g_videoid) {
            this.g_videoid = g_videoid;
        }

        public String getK_high_price() {
            return k_high_price;
        }

        public void setK_high_price(String k_high_price) {
            this.k_high_price = k_high_price;
        }

        public Long getK_imgidL() {
            // Follows the same rule as getK_videoidL: null or empty gives 0L, so a result of 0
            // cannot tell an empty id from a literal "0".
            if(TextUtils.isEmpty(k_imgid)) return 0L;
            // Returns a boxed Long, and unparsable text throws rather than falling back to a
            // default.
            return Long.parseLong(k_imgid);
        }

        public String getC_new_videoid() {
            return c_new_videoid;
        }

        public void setC_new_videoid(String c_new_videoid) {
            this.c_new_videoid = c_new_videoid;
        }

    }

    /**
     * Holds a url string, an image string and an int show flag, which reads 0 when never set.
     */
    public static class Ad_jy {
        private String url;
        private String img;
        private int show;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }
    }
}
