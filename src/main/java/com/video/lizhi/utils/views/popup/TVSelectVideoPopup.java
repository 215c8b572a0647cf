/*
 * Episode picker popup for a series. When pichs has entries it shows them as a one-per-row list
 * titled as past episodes; otherwise it shows a five-column episode grid and, above 50 episodes, a
 * horizontal strip of 50-episode groups. The strip and grid share selectItems: tapping a group
 * stores its index and pushes it into selectVideoAdapter, which then redraws. Grid selections go
 * to the callback passed in, which is handed to the adapter together with this popup.
 */
package com.video.lizhi.utils.views.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aldano.library.log.Logger;
import com.aldano.library.widget.recycle.ReboundRecyclerView;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.rest.adapter.SelectListVideoAdapter;
import com.video.lizhi.rest.adapter.SelectVideoAdapter;
import com.video.lizhi.server.entry.PichVariethBean;
import com.video.lizhi.server.entry.Recharge;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.OffsetLinearLayoutManager;

import java.util.ArrayList;

public class TVSelectVideoPopup extends PopupWindow implements View.OnClickListener {

    private View rootView;
    private Context mContext;
    public SelectVideoAdapter selectVideoAdapter;
    private SelectVideoAdapter.OnSelectCallBack mSelectVideoAdapterCallBack;
    private int maxnuber;
    private WrapRecyclerView wrcl_root;
    private int selectPosition;
    private PaySwitchPop.IPaySelectListener iPaySelectListener;
    private WrapRecyclerView mHorizontalScrollView;
    /**
     * Index of the 50-episode group shown in the grid, or -1 when there is no group strip.
     */
    private int selectItems = -1;
    private int vip_count;
    private ArrayList<PichVariethBean> pichs;
    private TextView tv_title;

    public TVSelectVideoPopup(Context mContext, int maxnuber,
                              int selectPosition,
                              SelectVideoAdapter.OnSelectCallBack
                                      mSelectVideoAdapterCallBack, int vip_count, ArrayList<PichVariethBean> pichs) {
        this.mSelectVideoAdapterCallBack = mSelectVideoAdapterCallBack;
        this.maxnuber = maxnuber;
        this.mContext = mContext;
        this.vip_count = vip_count;
        this.selectPosition = selectPosition;

        this.pichs = pichs;
        rootView = LayoutInflater.from(mContext).inflate(R.layout.popup_select_video, null);
        mHorizontalScrollView = rootView.findViewById(R.id.hs_slelct);
        // The layout holds a ReboundRecyclerView wrapper; its inner recycler view does the
        // listing.
        wrcl_root =  ((ReboundRecyclerView) rootView.findViewById(R.id.wrcl_root)).getRecyclerView();
        tv_title = rootView.findViewById(R.id.tv_title);
        rootView.findViewById(R.id.iv_back).setOnClickListener(this);

        if (pichs != null && pichs.size() != 0) {
            wrcl_root.setLayoutManager(new LinearLayoutManager(mContext));
            tv_title.setText("往期列表");

        } else {
            wrcl_root.setLayoutManager(new GridLayoutManager(mContext, 5));
            tv_title.setText("选集");

        }
        setHorizonList();
        setWidth(ScreenUtil.getScreenWidth());
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        setContentView(rootView);
    }

    /**
     * Builds the optional group strip, then the main adapter. The strip comes first so that
     * selectItems already holds the starting group when SelectVideoAdapter receives it.
     */
    private void setHorizonList() {

        // Groups appear only above 50 episodes and only in grid mode, when pichs is null or empty.
        if (this.maxnuber > 50) {
            if (pichs == null || pichs.size() == 0) {
                mHorizontalScrollView.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new OffsetLinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mHorizontalScrollView.setLayoutManager(linearLayoutManager);
                SelectListVideoAdapter selectListVideoAdapter = new SelectListVideoAdapter(mContext, maxnuber, selectPosition, true);
                mHorizontalScrollView.setAdapter(selectListVideoAdapter);
                // The callback reads selectVideoAdapter only when a group is tapped; the field is
                // assigned a few lines below, before the popup can receive a tap.
                selectListVideoAdapter.setOnSelectCallBack(new SelectListVideoAdapter.OnSelectCallBack() {
                    @Override
                    public void select(int position) {
                        selectItems = position;
                        selectVideoAdapter.setSelectNumber(selectItems);
                        selectVideoAdapter.notifyDataSetChanged();
                    }
                });
                // Starting group from the selected position, e.g. position 120 gives group 2; from
                // group 2 on, the strip scrolls to the group before it, so the previous group
                // stays in view.
                selectItems = selectPosition / 50;
                if (selectItems > 1) {
                    mHorizontalScrollView.scrollToPosition(selectItems - 1);
                } else {
                    mHorizontalScrollView.scrollToPosition(selectItems);
                }
            }
        }

        selectVideoAdapter = new SelectVideoAdapter(mContext,
                this.maxnuber,
                selectPosition, mSelectVideoAdapterCallBack, this, vip_count, pichs, selectItems);

        wrcl_root.setAdapter(selectVideoAdapter);
        // Without groups the view scrolls so the selection is not at the very top: a grid position
        // above 25 scrolls ten earlier, e.g. 40 to 30, and a list position of 3 or more scrolls
        // two earlier.
        if (selectItems == -1) {
            if (pichs == null || pichs.size() == 0) {
                if (selectPosition > 25)
                    wrcl_root.scrollToPosition(selectPosition - 10);
            } else {
                if (selectPosition >= 3)
                    wrcl_root.scrollToPosition(selectPosition - 2);
            }
        } else {

            Logger.d("打印跳转游标" + selectPosition % 50);
            // With groups the grid scrolls to the offset within the current group, e.g. position
            // 120 scrolls to 20.
            wrcl_root.scrollToPosition(selectPosition % 50);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        backgroundAlpha(1f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                if (this.isShowing()) {
                    this.dismiss();
                }
                break;
        }
    }

    public void backgroundAlpha(float bgAlpha) {

    }

    public interface IPaySelectListener {
        void onSelect(int site_type, Recharge mRecharge);
    }

    public void setiPaySelectListener(PaySwitchPop.IPaySelectListener iPaySelectListener) {
        this.iPaySelectListener = iPaySelectListener;
    }

    public void show(View parent) {
        setAnimationStyle(R.style.popwin_anim_style);
        // 40 dp taller than the anchor, converted to pixels for the current screen density.
        setHeight(parent.getHeight() + DeviceUtil.dipToPixel(40f, mContext));
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            backgroundAlpha(0.5f);
        }
    }
}
