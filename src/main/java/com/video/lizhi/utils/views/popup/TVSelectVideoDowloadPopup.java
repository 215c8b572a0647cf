/*
 * Bottom popup for choosing episodes to download for one title. The constructor inflates the
 * layout, wires the tappable views to onClick and shows free storage. show() then records the
 * caller's playback context, attaches the window at the parent's bottom edge and calls initListPL.
 * initListPL requests the title's data by newsId and, once it arrives, picks a list or grid layout
 * for the episode list. onClick switches the definition picker and a multi-select mode, and the
 * back and bottom-area taps close through the overridden dismiss(), which then calls startDowload.
 */
package com.video.lizhi.utils.views.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.aldano.library.log.Logger;
import com.aldano.library.net.ResponseCallback;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.server.entry.Recharge;
import com.video.lizhi.server.entry.TVParticularsBean;
import com.aldano.library.util.FileUtils;
import com.video.lizhi.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TVSelectVideoDowloadPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Request tag handed to API_TV.getVideoDate with each data request.
     */
    String TAG = "TVSelectVideoDowloadPopup";
    private View rootView;
    private Activity mContext;
    private DefinitionSelectionPopup definitionSelectionPopup;
    private DefinitionSelectionPopup definitionSelectionPopup1;
    /**
     * Definition labels; with one entry or none, the definition pull arrow is hidden and taps on
     * the definition views return without opening a picker.
     */
    private List<String> difintionList = new ArrayList<>();
    private List<Object> originList = new ArrayList<>();
    private WrapRecyclerView wrcl_root;
    private View ll_loding;
    /**
     * True while multi-select mode is on; flipped by tv_select_multi and cleared by ll_confirm,
     * and it decides the button's label and whether ll_confirm is shown.
     */
    private boolean isChoice = false;
    private View ll_confirm;
    private TextView tv_select_multi;
    private TextView tv_definition;
    private int selectDataPosition;
    private int play_next;
    private int play_retry;
    private String play_site;
    private String site;
    private View rl_bom;
    private String mMpl_id = "";
    private TextView tv_video_number;
    private TextView tv_room_size;
    /**
     * Parsed response of the latest successful initListPL request; replaced on every successful
     * load.
     */
    private TVParticularsBean mTVParticularsBean;
    private TextView tv_room_size2;
    private String newsId;
    private ArrayList<String> playNames;
    /**
     * Anchor view recorded by show(); the definition picker is shown against it, so show() has to
     * run before a definition tap.
     */
    private View parent;
    private PaySwitchPop.IPaySelectListener iPaySelectListener;
    boolean isPlayPagerLoder = true;
    /**
     * Episode count taken from the last successful response, see initListPL.
     */
    int selectPlayDates;
    private int selectNumber;
    private View rl_top_root;
    String vCover;
    String vName;
    private boolean isDowload = false;
    private View iv_definition_pull;
    private View ivDefinitionPull;
    private String newsType;
    private final ImageView iv_origin;
    private final TextView iv_origin_title;
    private final ImageView iv_origin_pull;
    private String pl_id;

    private ArrayList<Object> beans;

    private HashMap<String, String> play_header;

    public TVSelectVideoDowloadPopup(Activity mContext, String vCover, String vName,
                                     int selectNumber,
                                     String newsId,
                                     String pl_id,
                                     ArrayList<String> playNames, String newsType, HashMap<String, String> play_header) {
        this.newsId = newsId;
        this.mContext = mContext;
        this.selectNumber = selectNumber;
        this.vCover = vCover;
        this.vName = vName;
        this.newsType = newsType;
        this.pl_id = pl_id;
        this.playNames = playNames;
        this.play_header = play_header;
        Logger.d("下载正在播放的A---" + vCover);
        // Inflated with no parent, so the root's layout params are not applied; the window size
        // comes from setWidth here and setHeight in show().
        rootView = LayoutInflater.from(mContext).inflate(R.layout.select_dowload_popup, null);
        rl_top_root =   rootView.findViewById(R.id.rl_top_root);
        ll_loding = rootView.findViewById(R.id.ll_loding);
        // The loading view starts visible and stays so until a response arrives in initListPL.
        ll_loding.setVisibility(View.VISIBLE);
        wrcl_root = rootView.findViewById(R.id.wrcl_root);

        rl_bom = rootView.findViewById(R.id.rl_bom);
        rl_bom.setOnClickListener(this);
        ivDefinitionPull = rootView.findViewById(R.id.iv_definition_pull);
        rootView.findViewById(R.id.iv_back).setOnClickListener(this);
        ivDefinitionPull.setOnClickListener(this);
        // ivDefinitionPull and iv_definition_pull both look up R.id.iv_definition_pull, so they
        // refer to the same view: one gets the click listener, the other is hidden by initListPL.
        iv_definition_pull = rootView.findViewById(R.id.iv_definition_pull);
        tv_select_multi = rootView.findViewById(R.id.tv_select_multi);
        tv_select_multi.setOnClickListener(this);
        tv_definition = rootView.findViewById(R.id.tv_definition);
        tv_definition.setOnClickListener(this);
        rootView.findViewById(R.id.tv_defintion_cilick).setOnClickListener(this);


        tv_video_number = rootView.findViewById(R.id.tv_video_number);
        tv_room_size = rootView.findViewById(R.id.tv_room_size);

        tv_room_size2 = rootView.findViewById(R.id.tv_room_size2);
        ll_confirm = rootView.findViewById(R.id.ll_confirm);
        ll_confirm.setOnClickListener(this);
        iv_origin = rootView.findViewById(R.id.iv_origin);
        iv_origin_title = rootView.findViewById(R.id.iv_origin_title);
        iv_origin_pull = rootView.findViewById(R.id.iv_origin_pull);
        iv_origin.setOnClickListener(this);
        iv_origin_title.setOnClickListener(this);
        iv_origin_pull.setOnClickListener(this);
        // Full screen width; the height is left for show() to set from the anchor.
        setWidth(ScreenUtil.getScreenWidth());
        // Not focusable, so key events stay with the activity; outside touches close the popup,
        // and a background drawable is set because PopupWindow needs one for outside-touch
        // dismissal on older Android releases.
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        setContentView(rootView);
        // Free storage as a formatted string, shown twice: with the size highlighted in red markup
        // in tv_room_size, and as plain text in tv_room_size2.
        String size = FileUtils.getAvailableSize();
        tv_room_size.setText(Html.fromHtml("剩余" + "<font color='#FF515D'>" + size + "</font>" + "可用"));
        tv_room_size2.setText("剩余" + size + "可用");
    }

    /**
     * Reloads the title's episode data for newsId. The pull arrows are checked before the request;
     * since originList is cleared first, the origin arrow is hidden on every call. Each call
     * issues a fresh request, so every show() or definition pick reloads.
     */
    private void initListPL() {
        originList.clear();
        if (difintionList.size() <= 1) {
            iv_definition_pull.setVisibility(View.INVISIBLE);
        }
        if (originList.size() <= 1) {
            iv_origin_pull.setVisibility(View.INVISIBLE);
        }
        ll_loding.setVisibility(View.VISIBLE);
        API_TV.ins().getVideoDate(TAG,
                newsId, new ResponseCallback() {
                    @Override
                    public boolean onStringResponse(String result, int code, String message, int pos, boolean isCache) {
                        // The loading view is hidden on every response, success or failure, before
                        // the result is checked.
                        ll_loding.setVisibility(View.GONE);
                        // Only a non-empty body with code 200 is parsed; anything else shows a
                        // network-failure toast and leaves the previous bean and layout manager in
                        // place.
                        if (!TextUtils.isEmpty(result) && (code == 200)) {
                            mTVParticularsBean = new Gson().fromJson(result, TVParticularsBean.class);

                            // Both branches end with the up_count value, since total_count is used
                            // only when it equals up_count; e.g. total "40" with up "12" gives 12.
                            // Integer.parseInt throws NumberFormatException if the field is not a
                            // plain integer.
                            if (TextUtils.equals(mTVParticularsBean.getTotal_count(), mTVParticularsBean.getUp_count())) {
                                selectPlayDates = Integer.parseInt(mTVParticularsBean.getTotal_count());
                            } else {
                                selectPlayDates = Integer.parseInt(mTVParticularsBean.getUp_count());
                            }
                            Logger.d("下载正在播放的AA---" + selectNumber);
                            // A non-empty playNames list gets a vertical one-per-row list;
                            // otherwise episodes are laid out five per row. Only the layout
                            // manager is set here.
                            if (playNames != null && playNames.size() != 0) {
                                Logger.d("打印列表长" + playNames.size());
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                wrcl_root.setLayoutManager(linearLayoutManager);
                            } else
                               wrcl_root.setLayoutManager(new GridLayoutManager(mContext, 5));

                        } else {
                            ToastUtil.showToast("获取下载列表失败，请检查您的网络！");
                        }
                        return false;
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Back and the bottom area both close the popup; the isShowing check keeps dismiss() and
        // its startDowload call from running when the window is already closed.
        switch (v.getId()) {
            case R.id.iv_back:
                if (this.isShowing()) {
                    this.dismiss();
                }
                break;
            case R.id.tv_definition:
            case R.id.iv_definition_pull:
            case R.id.tv_defintion_cilick:
                // Nothing to choose with one definition or none.
                if (difintionList.size() <= 1) {
                    return;
                }
                definitionSelectionPopup = new DefinitionSelectionPopup(mContext, difintionList,
                        SelectPattern.DEFINITION, new SelectCallBack() {
                    @Override
                    public void selectPosition(int position) {
                        // Picking a definition reloads the list before the picker is closed.
                        initListPL();
                        if (definitionSelectionPopup.isShowing()) {
                            definitionSelectionPopup.dismiss();
                        }
                    }
                });
                definitionSelectionPopup.show(parent);
                break;
            case R.id.tv_select_multi:
                // Turning multi-select on shows ll_confirm and sets the button label to cancel;
                // turning it off hides ll_confirm and restores the multi-select label.
                if (isChoice) {
                    tv_select_multi.setText("多选");
                    isChoice = false;
                    ll_confirm.setVisibility(View.GONE);
                } else {
                    tv_select_multi.setText("取消");
                    ll_confirm.setVisibility(View.VISIBLE);
                    isChoice = true;
                }
                break;

            case R.id.ll_confirm:
                // Confirming ends multi-select the same way as toggling it off.
                tv_select_multi.setText("多选");
                isChoice = false;
                ll_confirm.setVisibility(View.GONE);
                break;
            case R.id.rl_bom:
                if (this.isShowing()) {
                    this.dismiss();
                }
                break;
        }
    }

    public interface SelectCallBack {
        void selectPosition(int position);
    }

    public enum SelectPattern {
        DEFINITION,
        ORIGIN;
    }


    /**
     * The base dismiss runs first, then the background alpha is restored and startDowload is
     * called, in that order.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        backgroundAlpha(1f);

        startDowload();
    }

    public void backgroundAlpha(float bgAlpha) {

    }

    public void setiPaySelectListener(PaySwitchPop.IPaySelectListener iPaySelectListener) {
        this.iPaySelectListener = iPaySelectListener;
    }

    public interface IPaySelectListener {
        void onSelect(int site_type, Recharge mRecharge);
    }

    /**
     * Stores the caller's playback state, replacing the selectNumber given to the constructor, and
     * sizes the popup to the anchor's height. The window is attached only if not already showing,
     * but initListPL runs on every call, so calling show() on an open popup just reloads the data.
     */
    public void show(View parent, ArrayList<Object> beans, int selectPosition, int play_retry, int play_next, String play_site, boolean isPlayPagerLoder) {
        this.parent = parent;
        this.beans = beans;
        this.isPlayPagerLoder = isPlayPagerLoder;
        this.selectNumber = selectPosition;
        this.play_next = play_next;
        this.play_retry = play_retry;
        this.play_site = play_site;
        setAnimationStyle(R.style.popwin_anim_style);
        setHeight(parent.getHeight());
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            backgroundAlpha(0.5f);
        }
        initListPL();
        setDownloadCacheCount();
    }

    private void setDownloadCacheCount() {
    }

    public void startDowload() {
        new Thread(new Runnable() {
            @Override
            public void run() {

            }
        }).start();
    }
}
