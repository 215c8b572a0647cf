/*
 * Two maps are filled once in the static initializer and keyed by the same company ids, so the
 * name and icon lookups always agree on which ids are known. All methods are static lookups.
 * Unknown or null ids give a placeholder name, false or a hidden view, never an exception.
 */
package com.video.lizhi;

import android.view.View;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad networks (companies) this version can load, by the company id the server gives each ad
 * entry: their names for the logs, whether an id is supported, and each network's small label
 * icon shown on an ad.
 */
public class AdCompanyUtils {

    private static final Map<String, String> NAMES = new HashMap<>();
    private static final Map<String, Integer> ICONS = new HashMap<>();

    static {
        // Ids 2 and 16 map to the same name and icon, so the name alone does not identify an id in
        // the logs.
        add("1", "广点通", R.drawable.ad_company_gdt);
        add("2", "穿山甲", R.drawable.ad_company_csj);
        add("5", "Qa", R.drawable.ad_company_qa);
        add("16", "穿山甲", R.drawable.ad_company_csj);
        add("18", "鸿潞", R.drawable.ad_company_honglu);
        add("20", "嗨量", R.drawable.ad_company_hailiang);
        add("28", "ubix", R.drawable.ad_company_ubix);
        add("30", "sigmob", R.drawable.ad_company_sigmob);
        add("31", "科大讯飞", R.drawable.ad_company_xunfei);
        add("100", "GroMore", R.drawable.ad_company_gromore);
    }

    /**
     * Writing both maps in one call keeps their key sets identical. An id added twice keeps its
     * last values.
     */
    private static void add(String id, String name, int icon) {
        NAMES.put(id, name);
        ICONS.put(id, icon);
    }

    /**
     * Protected rather than private, so the alias classes in this package can extend it.
     */
    protected AdCompanyUtils() {
    }

    /**
     * The network's name, or "未知(id)" for an id this version does not know.
     */
    public static String getCompanyName(String id) {
        // Null is checked before the lookup, so a null id gives 未知(null). An unknown id such as 7
        // gives 未知(7).
        String name = id == null ? null : NAMES.get(id);
        return name != null ? name : "未知(" + id + ")";
    }

    public static String getName(String id) {
        return getCompanyName(id);
    }

    public static boolean isSupported(String id) {
        return id != null && NAMES.containsKey(id);
    }

    /**
     * Shows the network's icon in the view, or hides the view for an unknown id.
     */
    public static void setLabelIcon(String id, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Integer icon = id == null ? null : ICONS.get(id);
        if (icon == null) {
            // GONE rather than INVISIBLE, so the label gives up its space in the layout.
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageResource(icon);
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
