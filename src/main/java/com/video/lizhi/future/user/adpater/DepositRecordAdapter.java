/*
 * Binds each WelfareRecordInfo.List entry to a row of item_deposit_record, setting its title,
 * time, money and status texts as given. The adapter keeps the caller's list without copying it,
 * so changes to that list need a notify call from the caller. Holder finds the four text views
 * once per row view, so binding only sets their text.
 */
package com.video.lizhi.future.user.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.server.entry.WelfareRecordInfo;

import java.util.ArrayList;

/**
 * Withdrawal records: title, time, amount and state. It shows the caller's list itself.
 */
public class DepositRecordAdapter extends RecyclerView.Adapter<DepositRecordAdapter.Holder> {
    private final Context context;
    private final ArrayList<WelfareRecordInfo.List> list;

    public DepositRecordAdapter(Context context, ArrayList<WelfareRecordInfo.List> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_deposit_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        WelfareRecordInfo.List item = list.get(position);
        holder.title.setText(item.getTitle());
        holder.time.setText(item.getTime());
        holder.money.setText(item.getMoney());
        // The status is the entry's own text; no mapping is done here.
        holder.status.setText(item.getStatus());
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list live, so its size must not change without a matching notify
        // call.
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView time;
        final TextView money;
        final TextView status;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.deposit_tv_title);
            time = itemView.findViewById(R.id.deposit_tv_time);
            money = itemView.findViewById(R.id.deposit_tv_money);
            status = itemView.findViewById(R.id.deposit_tv_status);
        }
    }
}
