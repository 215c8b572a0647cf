/*
 * Lists a live channel's programmes, each row showing the time span and the title of one
 * TvBean.NowBean. The list passed in is given to BaseRecyclerAdapter, which supplies the item for
 * each bound position.
 */
package com.video.lizhi.future.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldano.library.widget.recycle.BaseRecyclerAdapter;
import com.video.lizhi.R;
import com.video.lizhi.server.entry.TvBean;

import java.util.ArrayList;

/**
 * The programme line of a live channel in the large player's tools: each programme's hours and
 * title.
 */
public class LiveTimerLineDataPlayToolAdapter extends BaseRecyclerAdapter<LiveTimerLineDataPlayToolAdapter.ProgrammeHolder, TvBean.NowBean> {

    private final Context context;

    public LiveTimerLineDataPlayToolAdapter(Context context, ArrayList<TvBean.NowBean> programmes) {
        super(programmes);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ProgrammeHolder holder, int position, TvBean.NowBean programme) {
        // Joins the two hour strings with a dash; for example, start 19:00 and end 19:30 read
        // 19:00-19:30.
        holder.timeView.setText(programme.getStart_hours() + "-" + programme.getEnd_hours());
        holder.titleView.setText(programme.getTitle());
    }

    @Override
    public ProgrammeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProgrammeHolder(LayoutInflater.from(context).inflate(R.layout.live_timer_line_item, parent, false));
    }

    /**
     * Holds the time and title views, found once when the row is created.
     */
    public static class ProgrammeHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {
        private final TextView timeView;
        private final TextView titleView;

        public ProgrammeHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_live_line_time);
            titleView = itemView.findViewById(R.id.tv_live_line_title);
        }
    }
}
