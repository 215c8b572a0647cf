/*
 * Bottom pop-up offering camera or gallery as a picture source, spanning the screen width. A
 * choice is passed to the ISelectPicListener as a type code and closes the pop-up, and a tap on
 * the surrounding area closes it with no choice.
 */
package com.video.lizhi.utils.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;

/**
 * 选择拍照或者从图库获取图片的弹框
 */
public class SelectPicPop extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View rootView;
    private View btn_camera;
    private View btn_photo;
    private final RelativeLayout rel;
    private ISelectPicListener listener;


    public SelectPicPop(Context mContext) {
        super(mContext);
        this.mContext=mContext;
        // Full screen width with content height, so the inflated layout decides how tall the sheet
        // is.
        setWidth(ScreenUtil.getScreenWidth());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Focusable and outside-touchable with a background drawable set, so back presses and
        // touches outside the window dismiss it.
        setBackgroundDrawable(new ColorDrawable());
        rootView = LayoutInflater.from(mContext).inflate(R.layout.pop_select_pic, null);
        setContentView(rootView);
        rel=rootView.findViewById(R.id.rel);
        btn_camera = rootView.findViewById(R.id.btn_camera);
        btn_photo = rootView.findViewById(R.id.btn_photo);
        rel.setOnClickListener(this);
        btn_photo.setOnClickListener(this);
        btn_camera.setOnClickListener(this);

    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            // rel is the layout's background area; tapping it closes the pop-up without calling
            // the listener.
            case R.id.rel:
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_camera:
                if (listener!=null) {
                    // Type 0 means camera and type 1 means gallery; the listener runs before
                    // dismiss.
                    listener.onSelect(0);
                }
                dismiss();
                break;
            case R.id.btn_photo:
                if (listener!=null) {
                    listener.onSelect(1);
                }
                dismiss();
                break;
        }
    }

    public interface ISelectPicListener {
        void onSelect(int type);
    }

    public void setSelectPicListener(ISelectPicListener listener) {
        this.listener = listener;
    }

    public void show(View view) {
        // Skipped while already showing, so repeated taps do not stack windows; it is anchored to
        // the bottom of the given view's window.
        if (!isShowing()) {
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }
}
