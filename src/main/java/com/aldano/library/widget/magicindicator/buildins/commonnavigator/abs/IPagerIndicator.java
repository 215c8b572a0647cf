package com.aldano.library.widget.magicindicator.buildins.commonnavigator.abs;

/**
 * A mark drawn under the titles of a {@code CommonNavigator}; an indicator that is a View is
 * placed below the titles.
 */
public interface IPagerIndicator {
}
