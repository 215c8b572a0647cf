/*
 * Hosts a download-cache screen made of a list with an all-start/pause header row, an edit mode
 * toggled from the title bar, and an ad slot loaded on each resume. Selected items live in the
 * static arrayList; the delete button checks it, and it is cleared on entering the screen and
 * whenever edit mode ends. An EventListener is registered with EvtRunManager in initView and
 * removed in onDestroy, where pending handler messages are also dropped.
 */
package com.video.lizhi.future.user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aldano.library.core.event.EventListener;
import com.aldano.library.log.Logger;
import com.aldano.library.util.ClickUtil;
import com.aldano.library.util.NetWorkUtils;
import com.aldano.library.util.StatusBarUtil;
import com.aldano.library.widget.EmptyLayout;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.constants.MessageCodes;
import com.video.lizhi.server.entry.TvADEntry;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.DialogUtils;
import com.video.lizhi.utils.EvtRunManager;
import com.video.lizhi.utils.PreferenceHelper;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.ad.ADDownloadUtils;
import com.video.lizhi.utils.views.popup.TVDowloadDeletePopup;

import java.util.ArrayList;

public class DownloadCacheTestActivity extends BaseActivity {
    private TextView detele;
    private RelativeLayout all_download_rel;
    private RelativeLayout his_back;
    private TextView his_edit;
    private TextView all_download;

    private LinearLayoutManager linearLayoutManager;
    private TextView all;
    /**
     * Static, so the selection is shared across instances and outlives the activity, which is why
     * initView and setRemoveHis clear it.
     */
    public static ArrayList<String> arrayList = new ArrayList<>();
    private RelativeLayout line;
    private TextView tv_video_list_size;
    private WrapRecyclerView rv_community;
    private EmptyLayout emptyLayout;
    private TVDowloadDeletePopup tvDowloadDeletePopup;

    private View mNodate;
    private FrameLayout mFlAd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cache_download;
    }

    private String TAG = "DownloadCacheActivity";
    /**
     * DOWNLOAD_PROGRESS events are only logged, and any other type is ignored.
     */
    EventListener listenter = new EventListener() {
        @Override
        public void handleMessage(int type, int shost, int nhost, Object obj) {
            switch (type) {
                case MessageCodes.DOWNLOAD_PROGRESS:
                    Logger.d("AAA下载--1");
                    break;
            }
        }
    };
    /**
     * onDestroy removes each of these three message codes, so no delayed message arrives after the
     * screen closes.
     */
    private final int IS_DOWNLOAD = 1001;
    private final int LOAD_CONTENT = 1002;
    private final int IS_DOWN_STATUE = 1003;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Reads the stored user ad config and returns early when there is no user entry or its adtype
     * is empty. Otherwise adtype "1" selects loadDownloadGDTAD and any other value selects
     * loadDownloadCSJAD, both filling mFlAd.
     */
    private void initAD() {
        TvADEntry.UserBean entry = TvADEntry.loadADInfo().getUser();
        if (entry==null){
            return;
        }
        if (TextUtils.isEmpty(TvADEntry.loadADInfo().getUser().getAdtype())){
            return;
        }
        if (TextUtils.equals("1",entry.getAdtype())) {
             ADDownloadUtils.ins().loadDownloadGDTAD(this,mFlAd);
         } else {
            ADDownloadUtils.ins().loadDownloadCSJAD(this,mFlAd);
        }
    }
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, DownloadCacheTestActivity.class));
    }

    @Override
    public void initData() {
        // Inflates the header row holding the all-start/pause button and adds it to the list. This
        // relies on rv_community and tv_video_list_size already being set by initView.
        View view  = View.inflate(this, R.layout.top_cache_adapter,null);
        all_download = view.findViewById(R.id.all_download);
        all_download_rel = view.findViewById(R.id.all_download_rel);
        all_download_rel.setOnClickListener(this);
        rv_community.addHeaderView(view);


        tv_video_list_size.setVisibility(View.GONE);
        // Posts IS_DOWN_STATUE after 500 ms; onDestroy removes it if the screen closes first.
        handler.sendEmptyMessageDelayed(IS_DOWN_STATUE, 500);
    }


    @Override
    public void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtil.setStatusBarMode(this, true);
        ScreenUtil.initWindow(this);
        mFlAd = findViewById(R.id.fl_ad);
        // Starts every visit with no selection, since the static list may still hold entries from
        // an earlier instance.
        arrayList.clear();



        his_edit = findViewById(R.id.his_edit);
        his_edit.setOnClickListener(this);

        rv_community = (WrapRecyclerView) findViewById(R.id.rv_community);
        rv_community.setHasFixedSize(false);
        rv_community.setOverScrollMode(View.OVER_SCROLL_NEVER);
        emptyLayout = new EmptyLayout(this, rv_community);
        emptyLayout.setBgColor(ContextCompat.getColor(this, R.color.white));
        emptyLayout.showLoading();
        his_back = findViewById(R.id.his_back);
        line = findViewById(R.id.line);
        all = findViewById(R.id.all);
        tv_video_list_size = findViewById(R.id.tv_video_list_size);
        detele = findViewById(R.id.detele);
        mNodate = findViewById(R.id.ll_nodate);
        his_back.setOnClickListener(this);
        all.setOnClickListener(this);
        detele.setOnClickListener(this);
        // Confirming in the popup closes it, resets the title button to "编辑" and leaves edit mode,
        // which also clears the selection.
        tvDowloadDeletePopup = new TVDowloadDeletePopup(this, new TVDowloadDeletePopup.DeleteCallBack() {
            @Override
            public void query() {
                tvDowloadDeletePopup.dismiss();
                his_edit.setText("编辑");
                setRemoveHis(false);
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        rv_community.setLayoutManager(linearLayoutManager);
        EvtRunManager.Companion.startEvent(listenter);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.his_back:
                finish();
                break;

            case R.id.detele:

                // Deleting needs at least one selected item. With none, a centered toast is shown
                // and the popup stays closed.
                if (arrayList.size()==0){
                    ToastUtil.showCenterToast("您还未选择视频");
                    return;
                }
                if (!tvDowloadDeletePopup.isShowing())
                    tvDowloadDeletePopup.show(getWindow().getDecorView());
                break;
            case R.id.all_download_rel:
                // Rapid repeat taps are rejected with a toast before any state changes.
                if (ClickUtil.isFastClick()) {
                    ToastUtil.showBottomToast("请勿频繁点击");
                    return;
                }

                // Continues only if the OPERATOR_DOWLOAD preference is true or the network type
                // equals 4. Otherwise it shows the network dialog and leaves the label unchanged.
                if (PreferenceHelper.ins().getBooleanShareData("OPERATOR_DOWLOAD", false) || NetWorkUtils.getNetworkType(this) == 4) {

                } else {
                    DialogUtils.networkDowloadDialog(this, false);
                    break;
                }
                // Only the "全部开始" state is handled, switching the text and left icon to the pause
                // form; tapping while it reads "全部暂停" changes nothing.
                if (TextUtils.equals("全部开始", all_download.getText().toString())) {
                    Drawable drawable = getResources().getDrawable(R.drawable.download_pause);
                    all_download.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    all_download.setText("全部暂停");

                }

                break;
            case R.id.his_edit:
                // The button text holds the edit state: "编辑" becomes "取消" and enters remove mode,
                // while "取消" goes back to "编辑" and clears the selection.
                if (TextUtils.equals(his_edit.getText().toString(), "编辑")) {
                    his_edit.setText("取消");
                } else {
                    his_edit.setText("编辑");
                    arrayList.clear();

                }
                setRemoveHis(TextUtils.equals(his_edit.getText().toString(), "取消"));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EvtRunManager.Companion.delect(listenter);
        handler.removeMessages(IS_DOWNLOAD);
        handler.removeMessages(LOAD_CONTENT);
        handler.removeMessages(IS_DOWN_STATUE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the ad slot every time the screen comes back to the foreground.
        initAD();
    }

    boolean isRemove = false;

    /**
     * Remove mode shows the line view; leaving it hides the line and clears the static selection.
     */
    public void setRemoveHis(boolean isRemove) {

        this.isRemove = isRemove;
        if (isRemove) {
            line.setVisibility(View.VISIBLE);

        } else {
            arrayList.clear();
            line.setVisibility(View.GONE);

        }
    }
}
