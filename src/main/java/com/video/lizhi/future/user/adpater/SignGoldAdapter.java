/*
 * Renders sign-in reward days from `SignInfo.List` entries. Each row is coloured by whether its
 * name equals the signed-in literal, and shows either a coin amount or a chest depending on
 * `number_type`. Two views outside the list, passed in as `firstView` and `lastView`, are
 * recoloured when the first and last positions are bound, so their look follows the state of the
 * end rows.
 */
package com.video.lizhi.future.user.adpater;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.server.entry.SignInfo;

import java.util.List;

//签到金币适配器
public class SignGoldAdapter extends RecyclerView.Adapter {
    private List<SignInfo.List> signList = null;
    private Context context = null;
    /**
     * Views outside the RecyclerView whose background tracks the first row's state.
     */
    private View firstView;
    /**
     * Views outside the RecyclerView whose background tracks the last row's state.
     */
    private View lastView;

    public SignGoldAdapter(Context context, List<SignInfo.List> items, View firstView, View lastView) {
        this.context = context;
        this.signList = items;
        this.firstView = firstView;
        this.lastView = lastView;
    }

    @Override
    public int getItemCount() {
        return signList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SignGoldViewHolder signGoldViewHolder = (SignGoldViewHolder) holder;
        //是否签到
        String status = signList.get(position).getName();

        // The status is the row's name, so the same string decides the colour and is also shown as
        // the day text below.
        if (status.equals("已签")) {
            signGoldViewHolder.bgView.setBackgroundColor(Color.parseColor("#FF3E3E"));
            signGoldViewHolder.dayText.setTextColor(Color.parseColor("#FF3E3E"));
            signGoldViewHolder.numText.setTextColor(Color.parseColor("#FF3E3E"));
            // Edge views change only when position 0 or the last position is actually bound, so
            // they follow the state of those rows.
            if (position == 0)
                this.firstView.setBackgroundResource(R.drawable.shap_sign_red);
            if (position == signList.size() - 1)
                this.lastView.setBackgroundResource(R.drawable.shap_sign_red);
        } else {
            signGoldViewHolder.bgView.setBackgroundColor(Color.parseColor("#FFCD47"));
            signGoldViewHolder.dayText.setTextColor(Color.parseColor("#999999"));
            signGoldViewHolder.numText.setTextColor(Color.parseColor("#999999"));
            if (position == 0)
                this.firstView.setBackgroundResource(R.drawable.shap_sign_yello);
            if (position == signList.size() - 1)
                this.lastView.setBackgroundResource(R.drawable.shap_sign_yello);
        }

        //设置金币或者宝箱
        if (signList.get(position).getNumber_type() == 2) {
            signGoldViewHolder.goldIcon.setImageResource(R.drawable.gold_ico);
            // The cast drops any fraction, so an amount of 10.9 shows as "10".
            signGoldViewHolder.numText.setText("" + (int) signList.get(position).getMonetary_amount());
        } else {
            signGoldViewHolder.goldIcon.setImageResource(R.drawable.bx_ico);
            signGoldViewHolder.numText.setText("宝箱");
        }

        //设置签到文字
        signGoldViewHolder.dayText.setText(signList.get(position).getName());


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.gold_sign_item, parent, false);
        return new SignGoldViewHolder(rootView);
    }

    class SignGoldViewHolder extends RecyclerItemBaseHolder {
        private View rootView;
        View bgView;
        ImageView goldIcon;
        TextView numText, dayText;

        public SignGoldViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            bgView = itemView.findViewById(R.id.v_bg);
            goldIcon = itemView.findViewById(R.id.iv_gold);
            numText = itemView.findViewById(R.id.tv_num);
            dayText = itemView.findViewById(R.id.tv_day);


        }
    }


}
