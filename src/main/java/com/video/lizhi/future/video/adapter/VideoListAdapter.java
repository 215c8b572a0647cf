/*
 * Shows episode numbers with one shared cover image and overlays a lock on every episode above
 * unlockedEpisode. Tapping a locked episode sends event 6241 through EventManager and opens a
 * JieSuoDialog built from the unlock count, type and tip. Tapping an open episode sends event 6233
 * with the episode number as its first argument. All values are fixed at construction, so a
 * different unlock count needs a new adapter.
 */
package com.video.lizhi.future.video.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.core.event.EventManager;
import com.video.lizhi.R;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.views.dialog.JieSuoDialog;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter{
    /**
     * Episode numbers in the caller's order; the constructor keeps the caller's list by reference.
     */
    private ArrayList<Integer> numbers = new ArrayList<>();
    private Context context;
    private String coverUrl;
    private int mode=1;
    /**
     * Highest episode open without unlocking; only numbers strictly greater are locked. E.g. with
     * 3, episodes 1 to 3 are open and 4 onward show the lock.
     */
    private int unlockedEpisode = 1;//解锁集数
    /**
     * unlockType and unlockTip are only handed to the dialog.
     */
    private int unlockType = 1;
    private String unlockTip;
    public VideoListAdapter(Context context, ArrayList<Integer> numbers, String coverUrl, int unlockedEpisode, int unlockType, String unlockTip) {
        this.numbers = numbers;
        this.context = context;
        this.coverUrl=coverUrl;
        this.unlockedEpisode=unlockedEpisode;
        this.unlockType=unlockType;
        this.unlockTip=unlockTip;
    }

    @Override
    public int getItemCount() {
        return numbers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Any exception during binding is swallowed, leaving the row partly filled rather than
        // crashing the list.
        try {
            BitmapLoader.ins().loadImage(context, coverUrl, viewHolder.photoView);
            viewHolder.numberView.setText("第" + numbers.get(position)+"集");
            // The overlay is set in both branches so a recycled row never keeps the previous
            // episode's lock state.
            if (numbers.get(position)>unlockedEpisode){
                viewHolder.lockLayout.setVisibility(View.VISIBLE);
            }else {
                viewHolder.lockLayout.setVisibility(View.GONE);
            }
            // The tap repeats the overlay's comparison, so for the same number the overlay and the
            // tap path agree.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //通知外面
                    if (numbers.get(position)>unlockedEpisode){
                        // Sent before the dialog opens, with zero arguments and no payload.
                        EventManager.getInstance().sendEvent(6241,0, 0, null);
                        // 弹出解锁弹框
                        Dialog dialog = new JieSuoDialog(context ,unlockedEpisode,unlockType,unlockTip,-1,new JieSuoDialog.IUnLockListener(){

                            @Override
                            public void success() {
                            }

                            @Override
                            public void fail() {

                            }
                        });
                        // The window animation is set before show so that it applies to the
                        // opening.
                        dialog.getWindow().setWindowAnimations(R.style.mydialog);
                        dialog.show();
                    }else{
                        // E.g. tapping 第2集 sends 6233 with 2 as its first argument.
                        EventManager.getInstance().sendEvent(6233,numbers.get(position), 0, null);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list_item_layout, null));
    }

    public static class ItemViewHolder extends RecyclerItemBaseHolder {

        private TextView numberView;
        private ImageView photoView;
        private RelativeLayout lockLayout;
        public ItemViewHolder(View itemView) {
            super(itemView);
            numberView=itemView.findViewById(R.id.tv_number);
            photoView=itemView.findViewById(R.id.img_photo);
            lockLayout=itemView.findViewById(R.id.rl_jiesuo);
        }
    }
}
