/*
 * Wraps whatever adapter is set in an inner WrapAdapter that places header views before the
 * adapter's rows and footer views after them, giving each fixed view a view type of its own. The
 * header and footer lists are shared state: adding or clearing views calls notifyDataSetChanged on
 * the wrapper, and the wrapper's observer shifts the inner adapter's range notices by the header
 * count. All position arithmetic runs in the order header count, then inner count, then footer
 * count.
 */
package com.aldano.library.widget.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with header and footer views around the adapter's rows: headers come first, then
 * the adapter's items, then footers. Positions seen by the layout manager include the headers; in a
 * grid with no span lookup of its own, headers and footers take the whole row.
 * Also reports the vertical scroll offset to an {@link OnScrollYListener}.
 */
public class WrapRecyclerView extends RecyclerView {

    /** View types of header and footer rows count up from here, one new type per added view. */
    private static final int FIXED_TYPE_BASE = Integer.MIN_VALUE;

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private final List<Integer> headerTypes = new ArrayList<>();
    private final List<Integer> footerTypes = new ArrayList<>();
    /**
     * Incremented on every add and never reset, so a type is not reused even after
     * removeHeaderView: the first view gets Integer.MIN_VALUE and the next gets MIN_VALUE + 1.
     */
    private int nextFixedType = FIXED_TYPE_BASE;
    private WrapAdapter wrapAdapter;
    private OnScrollYListener onScrollYListener;

    public WrapRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Reports the vertical scroll offset after every scroll, including a purely horizontal
        // one.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (onScrollYListener != null) {
                    onScrollYListener.onScrollY(computeVerticalScrollOffset());
                }
            }
        });
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // A null adapter also drops the wrapper, so header and footer changes made afterwards
        // notify nothing.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        // super.setAdapter already runs onAttachedToRecyclerView, and repeating it here installs
        // the full-width span lookup when a grid manager is set after the adapter.
        super.setLayoutManager(layout);
        if (wrapAdapter != null) {
            wrapAdapter.onAttachedToRecyclerView(this);
        }
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // Each view gets a new type so that onCreateViewHolder can find it again by that type.
        headerTypes.add(nextFixedType++);
        if (wrapAdapter != null) {
            // A full refresh is needed because every row after the new header moves down by one.
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** Removes every header view. */
    public void removeHeaderView() {
        headerViews.clear();
        headerTypes.clear();
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        footerTypes.add(nextFixedType++);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setOnScrollYListener(OnScrollYListener listener) {
        onScrollYListener = listener;
    }

    public interface OnScrollYListener {
        /** Called on every scroll with the list's current vertical scroll offset. */
        void onScrollY(int scrollY);
    }

    private static class FixedViewHolder extends ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Puts the header and footer views around the inner adapter's items. */
    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            // Inner range notices are shifted by the header count at the time of the notice, so
            // with 2 headers an insert at inner position 0 becomes an insert at 2.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                    notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // A move is reported as a full change instead of as a shifted move.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + inner.getItemCount() + footerViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            // With 1 header, 3 items and 1 footer, position 0 is the header, positions 1 to 3 are
            // inner 0 to 2, and position 4 is footer 0 (4 - 1 - 3).
            int headers = headerViews.size();
            if (position < headers) {
                return headerTypes.get(position);
            }
            int innerCount = inner.getItemCount();
            if (position < headers + innerCount) {
                return inner.getItemViewType(position - headers);
            }
            return footerTypes.get(position - headers - innerCount);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Header and footer types are looked up first, and any other type goes to the inner
            // adapter.
            int header = headerTypes.indexOf(viewType);
            if (header >= 0) {
                return fixedHolder(headerViews.get(header));
            }
            int footer = footerTypes.indexOf(viewType);
            if (footer >= 0) {
                return fixedHolder(footerViews.get(footer));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            // Only the grid's default span lookup is replaced, so a lookup the caller set is kept.
            if (getLayoutManager() instanceof GridLayoutManager
                    && ((GridLayoutManager) getLayoutManager()).getSpanSizeLookup() instanceof GridLayoutManager.DefaultSpanSizeLookup) {
                final GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int headers = headerViews.size();
                        // Fixed rows take all spans and others take one: with span count 3, 1
                        // header and 5 items, positions 0 and 6 get 3 and positions 1 to 5 get 1.
                        return position < headers || position >= headers + inner.getItemCount() ? grid.getSpanCount() : 1;
                    }
                });
            }
        }

        /**
         * A view can have only one parent, so it is detached from any previous parent before a new
         * holder takes it.
         */
        private ViewHolder fixedHolder(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // LayoutParams here is RecyclerView's, and a view without them gets full width and its
            // own height.
            if (!(view.getLayoutParams() instanceof LayoutParams)) {
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            return new FixedViewHolder(view);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int headers = headerViews.size();
            // Header and footer holders are never bound, so their views keep whatever the caller
            // put in them.
            if (position >= headers && position < headers + inner.getItemCount()) {
                inner.onBindViewHolder(holder, position - headers);
            }
        }

        @Override
        public long getItemId(int position) {
            int headers = headerViews.size();
            // Ids come from the inner adapter with the header shift, and fixed rows report NO_ID.
            if (position >= headers && position < headers + inner.getItemCount()) {
                return inner.getItemId(position - headers);
            }
            return NO_ID;
        }
    }
}
