/*
 * Shows a bottom episode picker for a short drama, with the user's balances in a header row and a
 * 300-point progress bar above a five-column grid of numbered episodes. The constructor builds one
 * ShortVideoBean per episode and marks which are locked and which is current. It also wires the
 * grid's item clicks. Tapping an unlocked episode closes the popup and dispatches an event
 * carrying the 1-based episode number. Tapping a locked one opens a JieSuoDialog. The result
 * decides through dismiss(int) whether ISelectorListener is told about the close.
 */
package com.video.lizhi.utils.views.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bytedance.sdk.dp.DPDrama;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldano.library.core.event.EventManager;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.future.user.adpater.ShortVideoAdapter;
import com.video.lizhi.server.entry.ShortVideoBean;
import com.video.lizhi.utils.ClickUtils;
import com.video.lizhi.utils.DeviceUtil;
import com.video.lizhi.utils.PageClickUtil;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.logic.UserManager;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.utils.views.dialog.JieSuoDialog;
import com.yy.mobile.rollingtextview.RollingTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShortVideoPopup extends PopupWindow {

    /**
     * Kept for inflating, for converting dp sizes in show() and for building the unlock dialog.
     */
    private Context mContext;
    /**
     * Called only from dismiss(int) with entrance 1, so a close after a successful unlock does not
     * reach it.
     */
    private ISelectorListener mListener;

    public ShortVideoPopup(Context context, DPDrama dpDrama, int unlockCount, int currentIndex,int lockCount,ISelectorListener listener) {
        mListener=listener;
        mContext = context;
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.popwin_short_video, null);
        setWidth(ScreenUtil.getScreenWidth());
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable());

        RelativeLayout shortRl=rootView.findViewById(R.id.short_rl);

        LinearLayout titleLl=rootView.findViewById(R.id.home_deposit_title);
        // The title row is hidden but keeps its space. Its margins are still set: 12dp on each
        // side and 22dp plus the status bar height on top.
        titleLl.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams mIvIntegralParams = (RelativeLayout.LayoutParams) titleLl.getLayoutParams();
        mIvIntegralParams.setMargins(DeviceUtil.dipToPixel(12,context),DeviceUtil.dipToPixel(22,context) + ScreenUtil.getStatusBarHeight(context),DeviceUtil.dipToPixel(12,context),0);

        RollingTextView home_tv_we_chat=rootView.findViewById(R.id.home_tv_we_chat);
        RollingTextView home_tv_pack=rootView.findViewById(R.id.home_tv_pack);

        ProgressBar progress=rootView.findViewById(R.id.video_selector_pro);
        TextView price=rootView.findViewById(R.id.short_tv_price);

        // Balances and progress are filled only for a logged-in user with a user object. Otherwise
        // the layout's default text stays.
        if (UserManager.ins().isLogin()&&UserManager.ins().getLoginUser()!=null){
            home_tv_we_chat.setText(UserManager.ins().getLoginUser().getWechat_money()+"元");
            home_tv_pack.setText(UserManager.ins().getLoginUser().getRedenvelope_money()+"元");

            double video = UserManager.ins().getLoginUser().getVideo_money();
            // Progress is capped at 300. At 299 it shows "299/300", and get(299,300) rounds 0.9967
            // to 1.00, giving a full bar of 100.
            if (video>=300){
                progress.setProgress(100);
                price.setText("300/300");
            }else {
                // The cast truncates, so a balance of 150.8 shows as "150/300" and its progress is
                // get(150,300) = 50.
                int i = (int) video;
                price.setText(i +"/300");
                progress.setProgress(get(i,300));
            }
        }

        TextView title = rootView.findViewById(R.id.video_tv_title);
        title.setText("已完结 共"+dpDrama.total+"集");
        ImageView close = rootView.findViewById(R.id.video_img_close);
        close.setOnClickListener(v -> {
            dismiss(1);
        });

        WrapRecyclerView rv = rootView.findViewById(R.id.video_rv);
        rv.setLayoutManager(new GridLayoutManager(mContext, 5));
        ShortVideoAdapter mRvAdapter = new ShortVideoAdapter(context,R.layout.item_short_video);
        rv.setAdapter(mRvAdapter);

        List<ShortVideoBean> list=new ArrayList<>();
        // Builds exactly dpDrama.total items. Each item's count is its 1-based episode number.
        for (int i=0;i<dpDrama.total;i++){
            ShortVideoBean bean=new ShortVideoBean();
            bean.setCount(i+1);

            // Episodes past unlockCount are locked. With unlockCount 3, episodes 1 to 3 are open
            // and 4 onward are locked. With unlockCount 0, every episode is locked.
            if (i>unlockCount-1){
                bean.setLock(true);
            }

            // currentIndex is 1-based. A value of 2 selects the second item, and a value of 0 or
            // above total selects none.
            if (i==currentIndex-1){
                bean.setSel(true);
            }
            list.add(bean);
        }

        mRvAdapter.setNewData(list);

        setContentView(rootView);
        mRvAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {

            // Rapid repeat taps are ignored, so one tap cannot open two dialogs or dispatch twice.
            if (!ClickUtils.isFastClick()){
                // The picker only responds when there is no logged-in user or the user's video
                // count is below 50. Otherwise it shows a toast saying today's unlock limit is
                // reached.
                if (UserManager.ins().getLoginUser()==null||UserManager.ins().getLoginUser().getVideo()<50){
                    ShortVideoBean bean = (ShortVideoBean) adapter.getItem(position);
                    List<ShortVideoBean> data = adapter.getData();
                    // Only the first selected item is cleared. The toggle below then always leaves
                    // the tapped item selected, even if it was the one just cleared.
                    for (int i = 0; i < data.size(); i++) {
                        ShortVideoBean videoBean = data.get(i);
                        if (videoBean.isSel()){
                            videoBean.setSel(false);
                            break;
                        }
                    }
                    bean.setSel(!bean.isSel());
                    adapter.notifyDataSetChanged();
                    if (bean.isLock()){
                        // The dialog's fail path closes the popup and notifies the listener, while
                        // its success path closes without notifying.
                        Dialog mDialog = new JieSuoDialog(context,unlockCount,lockCount,dpDrama.title, 2,new JieSuoDialog.IUnLockListener() {
                            @Override
                            public void fail() {
                                dismiss(1);
                            }

                            @Override
                            public void success() {
                                dismiss(0);
                            }
                        });
                        mDialog.getWindow().setWindowAnimations(R.style.mydialog);
                        mDialog.show();
                        // Hides the popup's main layout while the unlock dialog is on screen.
                        shortRl.setVisibility(View.GONE);
                    }else {
                        dismiss(1);
                        // position + 1 turns the 0-based grid position into the episode number, so
                        // tapping the third cell sends 3.
                        EventManager.getInstance().dispatchEvent(6233, position +1, 0, null);
                    }
                }else {
                    ToastUtil.showBottomToast("当日已达最大解锁次数，请明日解锁");
                }
            }
        });
    }

    /**
     * Returns p1/p2 as a whole percentage rounded half-up to two decimals, for example get(1,3)
     * gives 0.33 and then 33. A zero divisor throws a RuntimeException.
     */
    public static int get(int p1, int p2) {
        if (p2 == 0) {
            throw new RuntimeException("Divisor cannot be zero");
        }
        BigDecimal b1 = new BigDecimal((float) p1 / (float) p2);
        return (int) (b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * 100);

    }

    /**
     * Reports a click event through PageClickUtil. The same key serves as the event id and as the
     * map key.
     */
    private void upLoadUserHead(Context context)
    {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("commit_user_play_let_head", "短剧_选集_头部_提现");
        PageClickUtil.uMengUpLoad(context, "commit_user_play_let_head", map);
    }

    /**
     * An entrance of 1 notifies the listener before closing, and any other value closes silently.
     */
    public void dismiss(int entrance) {
        if (entrance==1&&mListener!=null){
            mListener.dismiss();
        }
        dismiss();
    }

    /**
     * Height is fixed at 510dp. Calling show() while already showing only resets the animation
     * style and height.
     */
    public void show(View relay) {

        setAnimationStyle(R.style.popwin_anim_style);
        setHeight(DeviceUtil.dipToPixel(510,mContext));
        if (!isShowing()) {
            showAtLocation(relay, Gravity.BOTTOM, 0, 0);

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    public interface ISelectorListener{
        void dismiss();
    }
}
