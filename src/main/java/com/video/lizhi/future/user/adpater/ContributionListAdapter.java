/*
 * Binds each FriendListInfo.List entry to a row of item_contribution_list: BitmapLoader loads the
 * avatar, and the nickname, time and money texts are set as given. The adapter keeps the caller's
 * list without copying it, so the caller must call a notify method after changing that list.
 * Holder looks up the four views once per row view, so binding only sets their contents.
 */
package com.video.lizhi.future.user.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.server.entry.FriendListInfo;
import com.video.lizhi.utils.BitmapLoader;

import java.util.ArrayList;

/**
 * Invited friends and what each has brought in: avatar, nickname, time and amount. It shows the
 * caller's list itself.
 */
public class ContributionListAdapter extends RecyclerView.Adapter<ContributionListAdapter.Holder> {
    private final Context context;
    private final ArrayList<FriendListInfo.List> list;

    public ContributionListAdapter(Context context, ArrayList<FriendListInfo.List> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_contribution_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FriendListInfo.List item = list.get(position);
        // The avatar load is requested on every bind, including when a recycled row is bound to a
        // new entry.
        BitmapLoader.ins().loadImage(context, item.getHeadimage(), holder.head);
        holder.name.setText(item.getNickname());
        holder.time.setText(item.getTime());
        holder.money.setText(item.getMoney());
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list live, so its size must not change without a matching notify
        // call.
        return list.size();
    }

    /**
     * Caches the row's four views, found once when the row view is created.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView name;
        final TextView time;
        final TextView money;

        Holder(View itemView) {
            super(itemView);
            head = itemView.findViewById(R.id.contribution_iv_head);
            name = itemView.findViewById(R.id.contribution_tv_name);
            time = itemView.findViewById(R.id.contribution_tv_time);
            money = itemView.findViewById(R.id.contribution_tv_money);
        }
    }
}
