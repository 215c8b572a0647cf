/*
 * Abstract source of a navigator's title count, title views and indicator, plus a change channel:
 * notifyDataSetChanged calls onChanged on every observer added through registerDataSetObserver,
 * and that is how CommonNavigator rebuilds.
 */
package com.aldano.library.widget.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Supplies the titles (and an optional indicator) of a {@code CommonNavigator}.
 * {@link #notifyDataSetChanged()} makes the navigator build its titles again.
 */
public abstract class CommonNavigatorAdapter {

    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    /**
     * Called for each index on every rebuild, after the previous title views have been removed.
     */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator under the titles, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);

    public final void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }
}
