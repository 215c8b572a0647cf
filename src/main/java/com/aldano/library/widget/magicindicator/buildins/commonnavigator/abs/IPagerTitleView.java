/*
 * Callbacks sent to every title on each selection, carrying the title's index and the number of
 * titles.
 */
package com.aldano.library.widget.magicindicator.buildins.commonnavigator.abs;

/**
 * One title in a {@code CommonNavigator}; told when its page becomes or stops being the current
 * one.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
