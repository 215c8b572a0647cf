/*
 * Builds the shared view tree of the video detail screen. initView sizes the player area and the
 * ad container to a 16:9 strip and collects views from the activity layout and the full-screen
 * share panel. It then calls initHeadView, which inflates the header into the community list and
 * wires the header's buttons. Subclasses work only through the protected fields filled here, so
 * none may be read before initView returns. initHeadView registers listeners on views that
 * initView assigns first, such as share_wx, share_qq, rebroad, iv_back and AD_JL, so it cannot run
 * on its own or earlier.
 */
package com.video.lizhi.future.video.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldano.library.widget.loadmore.LoadMoreRecycleViewContainer;
import com.aldano.library.widget.recycle.WrapRecyclerView;
import com.video.lizhi.R;
import com.video.lizhi.ScreenUtil;
import com.video.lizhi.utils.BaseActivity;
import com.video.lizhi.utils.views.tencentview.MySuperPlayerView;

/**
 * Base layout for the detail page with a video player. Fields are protected so subclasses read
 * them after initView has run, and every listener is this activity, whose subclass handles the
 * clicks.
 */
public class TVLayoutActivity extends BaseActivity {


    protected ImageView tv_bug_up_red_point;
    protected TextView tv_jj, tv_comment;
    protected LoadMoreRecycleViewContainer load_more;
    protected RelativeLayout vp_root;
    /**
     * dateRootView and ll_root both end up pointing at the header's ll_root view, and headRootView
     * is the inflated header itself.
     */
    protected View mask, dateRootView, rl_play_cover, headRootView, iv_loding_root, rl_pitch_root, rl_video_root;
    protected FrameLayout video_container_cbx, rl_Ad_video, mAdSelectBom;
    protected WrapRecyclerView rv_pitch, wl_your_like_list, rv_community, rel_like, rv_series;
    protected RelativeLayout rl_coment, rl_jj, AD_JL, rl_beroot, rl_comment;
    /**
     * Created in initView but not added to any container by this class, so a subclass has to
     * attach it before it shows.
     */
    protected MySuperPlayerView superVodPlayerView;


    /**
     * Taken from iv_loding's background and started in initHeadView, so the loading spinner runs
     * as soon as the header is built.
     */
    protected AnimationDrawable loding_Animation;

    protected TextView tv_your_like_tite, tv_comment_number, tv_series_name,
            rebroad, tv_give_mark, tv_style, tv_number, tv_coment_num, close_ad, AD_timer, tv_endorse_num, tv_pitch_number, tv_pitch_title, tv_bofangyuan;

    protected ImageView iv_collect, iv_dowload, iv_share, iv_bofangyuan_ic, iv_endorse, tv_bug_up;//收藏 下载 分享
    protected LinearLayout share_qq, share_wx, share_qzone, share_wx_pyq;
    protected View share_play_finally, v_bofangyuan, v_pitch, ll_root, rl_input_touch;
    protected View iv_back;
    protected TextView tv_title;


    /**
     * Needs rv_community, the share panel views and AD_JL to be assigned already, because it adds
     * the header to the list and sets listeners on those views. Views inside the header are looked
     * up on headRootView. rl_comment, rl_coment, rl_jj, tv_jj, tv_comment, tv_comment_number,
     * tv_coment_num, rl_input_touch and iv_loding_root are looked up in the activity layout
     * through findViewById.
     */
    protected void initHeadView() {

        // Inflated without a parent and handed to the list as a header, so its children are found
        // through headRootView rather than through the activity.
        headRootView = LayoutInflater.from(this).inflate(R.layout.layout_particulars_hom_head, null, false);
        rv_community.addHeaderView(headRootView);
        dateRootView = headRootView.findViewById(R.id.ll_root);


        rv_pitch = headRootView.findViewById(R.id.rv_pitch);

        rl_comment = (RelativeLayout) findViewById(R.id.rl_comment);
        tv_bug_up_red_point = headRootView.findViewById(R.id.tv_bug_up_red_point);
        rel_like = headRootView.findViewById(R.id.rv_recommend);
        tv_bug_up = headRootView.findViewById(R.id.tv_bug_up);
        headRootView.findViewById(R.id.ll_intro).setOnClickListener(this);
        tv_title = headRootView.findViewById(R.id.tv_title);
        tv_give_mark = headRootView.findViewById(R.id.tv_give_mark);
        tv_style = headRootView.findViewById(R.id.tv_style);
        tv_number = headRootView.findViewById(R.id.tv_number);
        iv_collect = headRootView.findViewById(R.id.iv_collect);
        iv_dowload = headRootView.findViewById(R.id.iv_dowload);
        iv_share = headRootView.findViewById(R.id.iv_share);
        tv_pitch_number = headRootView.findViewById(R.id.tv_pitch_number);
        iv_bofangyuan_ic = headRootView.findViewById(R.id.iv_bofangyuan_ic);
        tv_bofangyuan = headRootView.findViewById(R.id.tv_bofangyuan);
        v_bofangyuan = headRootView.findViewById(R.id.v_bofangyuan);
        tv_pitch_title = headRootView.findViewById(R.id.tv_pitch_title);
        tv_endorse_num = headRootView.findViewById(R.id.tv_endorse_num);
        iv_endorse = headRootView.findViewById(R.id.iv_endorse);
        iv_endorse.setOnClickListener(this);

        rl_input_touch = findViewById(R.id.rl_input_touch);
        v_pitch = headRootView.findViewById(R.id.v_pitch);

        tv_comment_number = findViewById(R.id.tv_comment_number);
        iv_loding_root = findViewById(R.id.iv_loding_root);
        ll_root = headRootView.findViewById(R.id.ll_root);
        rl_coment = (RelativeLayout) findViewById(R.id.rl_coment);
        rl_jj = (RelativeLayout) findViewById(R.id.rl_jj);
        tv_jj = (TextView) findViewById(R.id.tv_jj);
        tv_comment = findViewById(R.id.tv_comment);
        tv_your_like_tite = headRootView.findViewById(R.id.tv_your_like_tite);
        wl_your_like_list = headRootView.findViewById(R.id.wl_your_like_list);


        // The cast requires iv_loding's background to be an AnimationDrawable, such as an
        // animation-list; any other drawable throws ClassCastException here.
        loding_Animation = (AnimationDrawable) ((ImageView) findViewById(R.id.iv_loding)).getBackground();
        loding_Animation.start();
        rl_pitch_root = headRootView.findViewById(R.id.rl_pitch_root);
        headRootView.findViewById(R.id.rl_pitch_root).setOnClickListener(this);
        headRootView.findViewById(R.id.rl_recommend).setOnClickListener(this);
        headRootView.findViewById(R.id.ll_bofangyuan_root).setOnClickListener(this);
        tv_series_name = headRootView.findViewById(R.id.tv_series_name);
        rv_series = headRootView.findViewById(R.id.rv_series);
        tv_coment_num = (TextView) findViewById(R.id.tv_coment_num);

        mAdSelectBom = headRootView.findViewById(R.id.ad_select_videobom);

        iv_collect.setOnClickListener(this);
        iv_dowload.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        tv_bug_up.setOnClickListener(this);
        rl_coment.setOnClickListener(this);
        // share_wx and the other share panel views, rebroad, iv_back and AD_JL are assigned in
        // initView before this method is called; a missing assignment would throw
        // NullPointerException at these calls.
        share_wx.setOnClickListener(this);
        rl_jj.setOnClickListener(this);
        share_wx_pyq.setOnClickListener(this);
        share_play_finally.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        share_qzone.setOnClickListener(this);
        rebroad.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        AD_JL.setOnClickListener(this);
    }


    @Override
    public void initView() {
        super.initView();
        // Keeps the display from sleeping while this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        rl_video_root = findViewById(R.id.rl_video_root);
        // The player view is constructed in code with this activity as its context, not inflated
        // from the layout.
        superVodPlayerView = new MySuperPlayerView(this);

        mask = findViewById(R.id.mask);

        // This id comes from com.aldano.tomatotheater.R rather than this package's R, as does
        // close_ad below.
        rl_Ad_video = (FrameLayout) findViewById(com.aldano.tomatotheater.R.id.rl_Ad_video);

        AD_JL = (RelativeLayout) findViewById(R.id.AD_JL);


        // Height is the screen width times 9/16 in integer arithmetic, which gives a 16:9 strip.
        // For example, a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607, because 607.5 is
        // truncated.
        rl_video_root.getLayoutParams().height = ScreenUtil.getScreenWidth() * 9 / 16;
        // The ad container gets the same 16:9 height and the full screen width, matching the size
        // of the player area.
        rl_Ad_video.getLayoutParams().height = ScreenUtil.getScreenWidth() * 9 / 16;
        rl_Ad_video.getLayoutParams().width = ScreenUtil.getScreenWidth();

        rv_community = (WrapRecyclerView) findViewById(R.id.rv_community);
        // The list starts hidden, and nothing in this class shows it again, so a subclass must
        // make it visible.
        rv_community.setVisibility(View.GONE);

        vp_root = (RelativeLayout) findViewById(R.id.vp_root);

        load_more = (LoadMoreRecycleViewContainer) findViewById(R.id.load_more);

        //        全屏分享点击状态
        share_play_finally = findViewById(R.id.share_play_finally);
        // The share targets are looked up inside share_play_finally rather than in the whole
        // activity, so each id resolves within that panel.
        share_wx = (LinearLayout) share_play_finally.findViewById(R.id.share_wx);
        share_wx_pyq = (LinearLayout) share_play_finally.findViewById(R.id.share_wx_pyq);
        share_qq = (LinearLayout) share_play_finally.findViewById(R.id.share_qq);
        share_qzone = (LinearLayout) share_play_finally.findViewById(R.id.share_qzone);
        rebroad = share_play_finally.findViewById(R.id.rebroad);
        // iv_back is the share panel's back button (iv_back_share), not a view from the header.
        iv_back = share_play_finally.findViewById(R.id.iv_back_share);

        // Like rl_Ad_video, close_ad is wired to this activity directly in initView, not in
        // initHeadView.
        this.close_ad = (TextView) findViewById(com.aldano.tomatotheater.R.id.close_ad);
        this.close_ad.setOnClickListener(this);

        AD_timer = (TextView) findViewById(R.id.timer);
        rl_beroot = (RelativeLayout) findViewById(R.id.rl_beroot);

        // Called last because the method sets listeners on views assigned above in this method.
        initHeadView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_particulars_layout;
    }
}
