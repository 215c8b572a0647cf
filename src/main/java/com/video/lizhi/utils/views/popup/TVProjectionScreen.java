/*
 * Shows a bottom sheet for choosing a cast target. It holds a device list, a no-device message and
 * help links that open CastHelpActivity. The list starts with an adapter that has zero items, and
 * getWrlView() exposes it to callers. Callers toggle the message through setCover(), initCover()
 * and delectCover() as a device search fails, starts or succeeds. show() and dismiss() dim and
 * restore the host window through backgroundAlpha(), which needs the context to be an Activity.
 */
package com.video.lizhi.utils.views.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.library.log.Logger;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.video.activity.CastHelpActivity;
import com.video.lizhi.server.entry.Recharge;
import com.video.lizhi.utils.DeviceUtil;

public class TVProjectionScreen extends PopupWindow implements View.OnClickListener
{
    /**
     * tv_error is bound to the tv_loding view and serves as the "no device" indicator.
     */
    private View rootView, tv_error;
    private Context mContext;
    private PaySwitchPop.IPaySelectListener iPaySelectListener;
    /**
     * Never assigned, so only wrl_resolution refers to the wrcl_root list.
     */
    private WrapRecyclerView wrcl_root;
    private WrapRecyclerView wrl_resolution;
    private TextView tv_title;


    public interface IPaySelectListener
    {
        public void onSelect(int position, Recharge recharge);
    }


    public TVProjectionScreen(Context context)
    {
        mContext = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.popup_tv_projection_screen, null);

        tv_error = rootView.findViewById(R.id.tv_loding);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        wrl_resolution = rootView.findViewById(R.id.wrcl_root);
        // The help icon and the help title both start the same help screen.
        rootView.findViewById(R.id.iv_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CastHelpActivity.class);
                mContext.startActivity(intent);
            }
        });
        rootView.findViewById(R.id.tv_help_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CastHelpActivity.class);
                mContext.startActivity(intent);
            }
        });
        setWidth(ScreenUtil.getScreenWidth());
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        setContentView(rootView);


        wrl_resolution.setLayoutManager(new LinearLayoutManager(mContext));


        // Reports zero items, so onCreateViewHolder is never reached while this adapter is in
        // place.
        wrl_resolution.setAdapter(new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                return 0;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return null;
            }
        });
    }





    @Override
    public void dismiss()
    {
        super.dismiss();
        // Restores full window opacity after closing, undoing the 0.5 dimming applied by show().
        backgroundAlpha(1f);
    }

    public void backgroundAlpha(float bgAlpha)
    {
        // Casts the context to Activity. A non-Activity context passed to the constructor fails
        // here with a ClassCastException on the first show() or dismiss().
        WindowManager.LayoutParams lp = ((Activity)mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity)mContext).getWindow().setAttributes(lp);

    }

    /**
     * Marks a failed search by showing the indicator and changing the title to "没有设备" (no device).
     * The other two methods hide the indicator but leave this title in place.
     */
    public void setCover(){
        Logger.d("搜索失败111");
        tv_error.setVisibility(View.VISIBLE);
        tv_title.setText("没有设备");

    }
    public void initCover(){
        Logger.d("搜索3333");

        tv_error.setVisibility(View.GONE);
    }


    public void delectCover(){
        Logger.d("搜索成功2222");
        tv_error.setVisibility(View.GONE);
    }

    public void setiPaySelectListener(PaySwitchPop.IPaySelectListener iPaySelectListener)
    {
        this.iPaySelectListener = iPaySelectListener;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                // Only closes when showing, so a dismissed popup is not dismissed again and the
                // alpha is not reset twice.
                if (isShowing())
                    dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Hands out the device list so callers can fill it or replace its adapter.
     */
    public WrapRecyclerView getWrlView(){
        return wrl_resolution;
    }

    public void show(View relay)
    {

        setAnimationStyle(R.style.popwin_anim_style);
        // Height is fixed at 210dp. The window dims to 0.5 only when the popup actually opens, so
        // repeated calls do not dim again.
        setHeight(DeviceUtil.dipToPixel(210, mContext));

        if (!isShowing()) {
            showAtLocation(relay, Gravity.BOTTOM, 0, 0);
            backgroundAlpha(0.5f);
        }

    }
}
