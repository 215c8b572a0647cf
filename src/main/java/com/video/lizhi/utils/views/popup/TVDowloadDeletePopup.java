/*
 * Asks for confirmation of a download deletion in a full-screen popup. Cancel closes it. Confirm
 * disables itself and hands control to DeleteCallBack.query(). The caller can then call deletIng()
 * to swap the message for an in-progress layout. Each show() re-enables the confirm button, so one
 * popup instance can be reused for the next deletion.
 */
package com.video.lizhi.utils.views.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.server.entry.Recharge;

public class TVDowloadDeletePopup extends PopupWindow implements View.OnClickListener {

    private TextView query,cancel;

    private Context mContext;
    /**
     * Holds the last view passed to show().
     */
    View parent;
    private DeleteCallBack deleteCallBack;
    String TAG = "TVDowloadDeletePopup";
    private final View rootView;

    public enum SelectPattern{
        DEFINITION,ORIGIN
    }

    public interface IPaySelectListener {
        public void onSelect(int position, Recharge recharge);
    }

    public interface DeleteCallBack {
        public void query();
    }

    public TVDowloadDeletePopup(Context context, DeleteCallBack deleteCallBack) {
        mContext = context;
        this.deleteCallBack = deleteCallBack;

        rootView = LayoutInflater.from(mContext).inflate(R.layout.select_dowload_delete, null);
        cancel = rootView.findViewById(R.id.cancel);
        query=rootView.findViewById(R.id.query);
        cancel.setOnClickListener(this);
        query.setOnClickListener(this);

        setWidth(ScreenUtil.getScreenWidth());
        setHeight(ScreenUtil.getScreenHeight());
        // Focusable and outside-touchable, so a touch outside the content or the back key can
        // close it, unlike the short-video picker.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        setContentView(rootView);

    }

    /*
     * 删除中
     * */
    public void deletIng(){
        rootView.findViewById(R.id.tv_content).setVisibility(View.GONE);
        rootView.findViewById(R.id.ll_delete).setVisibility(View.VISIBLE);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        backgroundAlpha(1f);
    }

    public void backgroundAlpha(float bgAlpha) {
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;

            case R.id.query:
                // Disabled before the callback runs so a second tap cannot start a second delete.
                // show() is the only place that turns it back on.
                query.setEnabled(false);
                if (deleteCallBack != null)
                    deleteCallBack.query();
                break;
            default:
                break;
        }
    }



    public void show(View relay) {
        parent = relay;

        if (!isShowing()) {
            showAtLocation(relay, Gravity.BOTTOM, 0, 0);
            backgroundAlpha(0.5f);
        }
        // Runs even when the popup is already showing, so calling show() again re-arms a confirm
        // button that had been disabled.
        query.setEnabled(true);
    }
}
