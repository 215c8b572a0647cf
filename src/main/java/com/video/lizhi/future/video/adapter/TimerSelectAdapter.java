/*
 * Shows a row of date tabs, one per string in dates, and highlights the one at selectedPosition. A
 * tap reports the position to a SearchTabAdapter.OnTabClickListener, stores it as the new
 * selection and redraws all rows. Each row also shows a date computed from the current time plus
 * as many days as its position.
 */
package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.util.TimeUtil;
import com.video.lizhi.R;
import com.video.lizhi.future.search.adapter.SearchTabAdapter;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.utils.DeviceUtil;

import java.util.ArrayList;

public class TimerSelectAdapter extends RecyclerView.Adapter {

    private static final String TAG = "PichAdapter";

    private ArrayList<String> dates;
    /**
     * -1 means nothing is selected; any index outside dates also highlights nothing.
     */
    private int selectedPosition = -1;
    private Context context;

    private SearchTabAdapter.OnTabClickListener listener;

    public TimerSelectAdapter(Context context, ArrayList<String> dates, int selectedPosition, SearchTabAdapter.OnTabClickListener listener) {
        this.selectedPosition = selectedPosition;
        this.listener = listener;
        this.context = context;
        this.dates = dates;
    }

    /**
     * Moves the highlight without a tap, so the listener is not called.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final TimerViewHolder timerHolder = (TimerViewHolder) holder;
        timerHolder.timeView.setText(dates.get(position));

        // The selected row is red at size 17 and the others gray at 15, both passed to setTextSize
        // in sp.
        if (selectedPosition == position) {
            timerHolder.timeView.setTextColor(Color.parseColor("#F45858"));
            timerHolder.timeView.setTextSize(17);
        } else {
            timerHolder.timeView.setTextColor(Color.parseColor("#666666"));
            timerHolder.timeView.setTextSize(15);
        }
        timerHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears the tap before the selection changes; the full redraw that
                // follows rebinds every row, so the size and color set directly here are replaced
                // by the values chosen in onBindViewHolder.
                listener.onTabClick(position);
                timerHolder.timeView.setTextSize(DeviceUtil.dipToPixel(17.0F, context));
                selectedPosition = position;
                timerHolder.timeView.setTextColor(Color.parseColor("#F45858"));
                notifyDataSetChanged();
            }
        });
        // dayView and day1View carry the same text; only which one is visible changes with
        // selection.
        if (selectedPosition == position) {
            timerHolder.dayView.setVisibility(View.GONE);
            timerHolder.day1View.setVisibility(View.VISIBLE);
        } else {
            timerHolder.dayView.setVisibility(View.VISIBLE);
            timerHolder.day1View.setVisibility(View.GONE);
        }
        // The date is now in seconds plus position days: position 0 is today and position 2 is two
        // days later, whatever the string in dates says.
        String s = TimeUtil.formatDate(System.currentTimeMillis() / 1000L + (position) * 60 * 60 * 24);
        SpannableString content = new SpannableString(s);
        // Italics cover the whole string.
        content.setSpan(new StyleSpan(Typeface.ITALIC), 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        timerHolder.dayView.setText(content);
        timerHolder.dayView.setBackgroundResource(R.drawable.no_bg);

        timerHolder.day1View.setText(content);
        timerHolder.day1View.setBackgroundResource(R.drawable.no_bg);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the RecyclerView applies the cell's
        // layout params.
        View inflate = LayoutInflater.from(context).inflate(R.layout.timer_select_item, viewGroup, false);
        TimerViewHolder timerViewHolder = new TimerViewHolder(inflate);

        return timerViewHolder;
    }

    class TimerViewHolder extends RecyclerItemBaseHolder {
        private View rootView;
        private TextView timeView;
        private TextView dayView;
        private TextView day1View;

        public TimerViewHolder(View view) {
            super(view);
            rootView = view;
            timeView = (TextView) view.findViewById(R.id.tv_time);
            dayView = (TextView) view.findViewById(R.id.tv_day);
            day1View = (TextView) view.findViewById(R.id.tv_day1);
        }
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    /**
     * Replaces the list and redraws; selectedPosition is kept, so it may point past the new end.
     */
    public void setDates(ArrayList<String> dates) {
        this.dates = dates;
        notifyDataSetChanged();
    }
}
