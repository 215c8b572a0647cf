/*
 * Shows welfare earnings records, one row per entry in the list passed to the constructor. The
 * adapter keeps that list reference and reads it on every bind. Each row shows the record's title
 * and formatted time, then a signed amount whose colour and sign depend on getSymbol(), and a unit
 * label chosen by getType().
 */
package com.video.lizhi.future.user.adpater;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.util.TimeUtil;
import com.video.lizhi.R;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.server.entry.WelfareEarningsInfo;

import java.util.ArrayList;

public class WelffareListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * getItemCount calls size() on this list, so the constructor must receive a non-null list.
     */
    private ArrayList<WelfareEarningsInfo> welfareList = null;

    public WelffareListAdapter(Context context, ArrayList<WelfareEarningsInfo> welfare_list) {
        this.context = context;
        this.welfareList = welfare_list;
    }

    @Override
    public int getItemCount() {
        return welfareList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.welfare_list_diposit, parent, false);
        return new WelfareListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        WelfareListViewHolder mHolder = (WelfareListViewHolder) holder;
        int videoRootHeight = mHolder.rootView.getHeight();

        mHolder.titleView.setText(welfareList.get(position).getTitle());
        // getTime() is parsed with Long.valueOf, so a null or non-numeric time throws
        // NumberFormatException during binding.
        mHolder.timeView.setText(TimeUtil.formatTime(Long.valueOf(welfareList.get(position).getTime())));

        // A symbol of 1 gives a "+ " prefix in red and any other value gives "- " in green, e.g.
        // an amount of 50 with symbol 1 shows "+ 50". The unit label takes the same colour as the
        // number.
        if(welfareList.get(position).getSymbol()==1){//存入
            mHolder.numView.setText("+ "+welfareList.get(position).getGetNumber()+"");
            mHolder.numView.setTextColor(Color.parseColor("#FF5656"));
            mHolder.unitView.setTextColor(Color.parseColor("#FF5656"));

        }else{
            mHolder.numView.setText("- "+welfareList.get(position).getGetNumber()+"");
            mHolder.numView.setTextColor(Color.parseColor("#16B61D"));
            mHolder.unitView.setTextColor(Color.parseColor("#16B61D"));
        }

        // Type "1" labels the amount in gold coins and every other type in yuan. equals is called
        // on getType(), so a null type throws NullPointerException.
        if(welfareList.get(position).getType().equals("1")){
            mHolder.unitView.setText("金币");
        }else{
            mHolder.unitView.setText("元");
        }
    }

    /**
     * Caches the row's views once, when the holder is created, so binding only sets text and
     * colours.
     */
    class WelfareListViewHolder extends RecyclerItemBaseHolder {
        private View rootView;
        private TextView titleView;
        private TextView timeView;
        private TextView numView;
        private TextView unitView;

        public WelfareListViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_timer);
            numView = (TextView) itemView.findViewById(R.id.tv_num);
            unitView = (TextView) itemView.findViewById(R.id.glod_right);
        }
    }
}
