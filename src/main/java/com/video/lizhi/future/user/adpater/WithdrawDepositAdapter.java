/*
 * Shows withdrawal amount options in rows one third of the screen wide and keeps track of one
 * selected option. selectedPosition starts at 0 and is read through getSelectedPosition, which
 * gives the caller the index into the list passed to the constructor. A tap stores that row's
 * position and highlights it. notifyDataSetChanged() then rebinds every row, so the previously
 * selected option turns gray again.
 */
package com.video.lizhi.future.user.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.server.entry.WithdrawListInfo;

import java.util.ArrayList;

public class WithdrawDepositAdapter extends RecyclerView.Adapter {

    private Context context;

    private ArrayList<WithdrawListInfo.List> depositList = null;
    /**
     * Starts at 0, so the first option is selected before any tap. On an empty list
     * getSelectedPosition still returns 0, which is not a valid index.
     */
    private int selectedPosition = 0;

    public WithdrawDepositAdapter(Context context, ArrayList<WithdrawListInfo.List> deposit_list) {
        this.context = context;
        this.depositList = deposit_list;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return depositList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.withdraw_deposit_list_item, parent, false);
        return new DepositViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DepositViewHolder mHolder = (DepositViewHolder) holder;

        ViewGroup.LayoutParams params = mHolder.rootLayout.getLayoutParams();
        // Integer division, e.g. a 1080px screen gives rows 360px wide. The parameters object is
        // changed in place on every bind.
        params.width = ScreenUtil.getScreenWidth() / 3;

        // Both branches set a background, so a recycled row never keeps the orange highlight of
        // another position.
        if (selectedPosition == position) {
            mHolder.contentView.setBackgroundResource(R.drawable.withdraw_deposit_item_orange);
        } else {
            mHolder.contentView.setBackgroundResource(R.drawable.withdraw_deposit_item_gray);
        }
        mHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. The full rebind that follows gives
                // every row fresh listeners, so the captured values match the current list after
                // each change.
                selectedPosition = position;
                // Highlights the tapped row at once; the rebind below then repaints every row from
                // selectedPosition.
                mHolder.contentView.setBackgroundResource(R.drawable.withdraw_deposit_item_orange);
                notifyDataSetChanged();
            }
        });
        // Status "1" shows the first-time badge. INVISIBLE keeps the badge's space in other rows,
        // so the amounts stay aligned.
        if(depositList.get(position).getStatus().equals("1")){
            mHolder.firstTimeView.setVisibility(View.VISIBLE);
        }else{
            mHolder.firstTimeView.setVisibility(View.INVISIBLE);
        }

        mHolder.numView.setText(depositList.get(position).getRmb());
    }

    class DepositViewHolder extends RecyclerItemBaseHolder {
        private View rootView;
        private RelativeLayout rootLayout;
        private View contentView;
        private TextView numView;
        private View firstTimeView;

        public DepositViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            contentView = itemView.findViewById(R.id.ll_root);
            firstTimeView = itemView.findViewById(R.id.iv_first_time);
            numView = (TextView) itemView.findViewById(R.id.tv_num);
        }
    }
}
