/*
 * Runs a live TV screen: a 16:9 video area above a two-page pager that does not swipe, with a home
 * page (LiveFragmentShowRoot) on page 0 and a channel-switch page (TVLiveFragment) on page 1. The
 * companion startActivity packs the vid, cpid, Iscollect and position extras. initView reads them
 * and creates the player view and tab adapter, and initData then builds both fragments and loads
 * the channel, so initView has to run first. Picking a channel calls clickCall, which updates the
 * shared vid, cpid and myposition, returns to page 0 and asks the home page to change channel. The
 * home page reports the stream URL and its definition back through dataCall.
 */
package com.video.lizhi.future.video.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import com.aldano.library.log.Logger
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.video.lizhi.R
import com.video.lizhi.ScreenUtil
import com.video.lizhi.future.video.fragment.LiveFragmentShowRoot
import com.video.lizhi.future.video.fragment.TVLiveFragment
import com.video.lizhi.server.entry.FlvcdDefInfo
import com.video.lizhi.server.entry.TvADEntry
import com.video.lizhi.server.entry.TvLiveBean
import com.video.lizhi.utils.BaseActivity
import com.video.lizhi.utils.KLOG
import com.video.lizhi.utils.adapter.TabAdapter
import com.video.lizhi.utils.views.NoScrollViewPager
import com.video.lizhi.utils.views.tencentview.MySuperPlayerView

/**
 * 直播间
 */
class TVLiveActivity : BaseActivity(), View.OnClickListener {

    /**
     * Home page; it is built with dataCall, the player view, Iscollect and myHandler, so it can
     * report back and post messages to this activity.
     */
    private var liveFragmentShowRoot: LiveFragmentShowRoot? = null
    /**
     * Channel list page; setTileColor passes it the current channel whenever page 1 is shown.
     */
    private var newInstance: TVLiveFragment? = null

    /**
     * Channel index from the launch intent, replaced by each clickCall selection and passed on by
     * setTileColor(1).
     */
    private var myposition = 0
    internal var isProjetionPlay: Boolean = false

    private var rl_video_root: View? = null

    private var tv_particulars: TextView? = null
    private var tv_exchange: TextView? = null

    /**
     * Current channel ids; they start from the intent and are overwritten by clickCall.
     */
    private var cpid = ""
    private var vid = ""
    /**
     * Last non-empty stream URL reported through dataCall.onPlayUrl.
     */
    private var play_url = ""
    private var adTimer: Int = 5                //广告默认5秒
    private var skipAdDuration: Int = 0        //跳过视频广告的时间
    private var isLatching: Boolean? = false
    private var isAdTimer: Boolean = false//播广告
    private var isAdDestory: Boolean = false   //广告是否结束
    private var defName = "超清"
    private var format = ""
    /**
     * Given to LiveFragmentShowRoot's constructor only once, in initData; later values reach it
     * through changeChannel in clickCall.
     */
    private var Iscollect: String? = ""
    /**
     * 监听滑动隐藏和显示
     */
    private val VIEW_PLAY_HIDE_BAR = 18003                  //播放控制条隐藏
    private val VIEW_PLAY_ISACROSS_HIDE_BAR = 18004         //播放控制条隐藏
    private val VIEW_PLAY_GO_NEWXT = 18005                  //播放完成，做下一集操作
    private val VIEW_PLAY_SHOW_CONSOLE = 18006              //播放中遥控器控制器的点击出现
    private val SELECT_VIDEO_POSITION = 18007              //选择集
    /**
     * 监听广告消失
     */
    private val AD_DISSMISS = 1887


    private var videoAdDuration = 0  //视频广告时间

    private val LODING_END = 1701 //加载结束
    private val SHOW_HIT = 1702  //正在加载中

    private val AD_TIMER = 1101  //广告时间结束
    private val AD_ERROR = 1102  //视频广告失败
    private val AD_TIMER_VIDEO = 1103  //获取视频广告时长
    private val AD_TIMER_VIDEO_DURATION = 1104  //播放视频广告当前播放时间
    private val SKIP_TIMER_VIDEO_DURATION = 1105  //播放视频广告达到跳过时间
    private var tabAdapter: TabAdapter? = null
    private val LOAD_AD = 1180 //预加载广告

    private var fromJson: TvLiveBean? = null
    /**
     * Definition info that came with the last stream URL; format holds its def name.
     */
    private var formatList: FlvcdDefInfo? = null

    private var schedule: Int = 0
    private var seekTo: Int = 0
    /**
     * Native ad object; the close_ad click destroys it only when it is non-null.
     */
    private var nativeUnifiedADData: NativeUnifiedADData? = null//广告数据对象
    /**
     * Cleared by adError and by closing the ad.
     */
    private var isAdShowing: Boolean = false
    protected var AD_timer: TextView? = null
    private var superVodPlayerView: MySuperPlayerView? = null


    /**
     * 加载广告
     */
    private fun loadAD() {
        isAdShowing = true
        myHandler.removeMessages(AD_TIMER)
        Logger.d("测试remove", "remove4")
        myHandler.removeMessages(AD_TIMER_VIDEO)
        myHandler.removeMessages(AD_TIMER_VIDEO_DURATION)
        myHandler.removeMessages(SKIP_TIMER_VIDEO_DURATION)
        AD_timer!!.visibility = View.GONE
        superVodPlayerView!!.onPause()

        val player = TvADEntry.loadADInfo().player
        if (player != null) {
            if (player.hd != null) {
                if (player.show_time > 0) {
                    adTimer = player.show_time
                    skipAdDuration = player.skip_time
                } else {
                    adTimer = 5
                    skipAdDuration = 0
                }
                findViewById<FrameLayout>(R.id.rl_Ad_video).removeAllViews()
                findViewById<FrameLayout>(R.id.rl_Ad_video).removeAllViewsInLayout()
                if (TextUtils.equals("1", player.adtype)) {
                    val showId: String = if (TextUtils.equals(player.isvideo, "1")) player.hd.g_videoid else player.hd.g_imgid

                    Logger.log("测试remove", "true")
                    isAdTimer = true
                    isAdDestory = false
                } else {
                    adError()
                }
            } else {
                adError()
            }
        } else {
            adError()
        }


    }

    /**
     * Cancels every pending ad countdown message, including an AD_ERROR that is already queued,
     * and then posts one AD_ERROR, so repeated calls leave at most one queued.
     */
    fun adError() {
        isAdShowing = false
        myHandler.removeMessages(AD_ERROR)
        myHandler.removeMessages(AD_TIMER)
        myHandler.removeMessages(AD_TIMER_VIDEO)
        myHandler.removeMessages(AD_TIMER_VIDEO_DURATION)
        myHandler.removeMessages(SKIP_TIMER_VIDEO_DURATION)
        myHandler.sendEmptyMessage(AD_ERROR)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_tv_live
    }

    /**
     * Page order must stay as added: index 0 is 主页 and index 1 is 换台, which is what setTileColor
     * and clickCall assume. tabAdapter and superVodPlayerView come from initView.
     */
    override fun initData() {
        super.initData()

        liveFragmentShowRoot = LiveFragmentShowRoot(dataCall, superVodPlayerView, Iscollect, myHandler)
        newInstance = TVLiveFragment.newInstance(vid, cpid)
        newInstance!!.setClickCall(clickCall)
        tabAdapter!!.addFragment(liveFragmentShowRoot, "主页")
        tabAdapter!!.addFragment(newInstance, "换台")

        // The adapter is set only after both fragments are added, and notifyDataSetChanged makes
        // sure the pager shows both.
        findViewById<NoScrollViewPager>(R.id.pg_tv_view)!!.adapter = tabAdapter
        tabAdapter!!.notifyDataSetChanged()
        // Loads the channel named by the launch vid.
        liveFragmentShowRoot!!.loadChannel(vid)

    }

    /**
     * Reads extras with !!, so starting this screen without extras throws; startActivity in the
     * companion always supplies them.
     */
    override fun initView() {
        super.initView()

        setSwipeBackEnable(false)
        myposition = intent.extras!!.getInt("position", 0)
        vid = intent.extras!!.getString("vid", "")
        cpid = intent.extras!!.getString("cpid", "")

        Iscollect = intent.extras!!.getString("Iscollect", "")
        // Keeps the screen on while this window is visible, so playback is not cut off by the
        // screen timeout.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        rl_video_root = findViewById(R.id.rl_video_root)
        superVodPlayerView = MySuperPlayerView(this)
        // Height is the screen width times 9/16 in integer math; a width of 1080 gives 9720 / 16 =
        // 607.
        rl_video_root!!.layoutParams.height = ScreenUtil.getScreenWidth() * 9 / 16

        tv_particulars = findViewById<TextView>(R.id.tv_particulars)
        tv_exchange = findViewById<TextView>(R.id.tv_exchange)

        AD_timer = findViewById<TextView>(R.id.timer)
        AD_timer!!.setOnClickListener(this)
        findViewById<TextView>(R.id.close_ad).setOnClickListener(this)

        // Must exist before initData, which adds the fragments to it.
        tabAdapter = TabAdapter(supportFragmentManager)

        tv_particulars!!.setOnClickListener(this)
        tv_exchange!!.setOnClickListener(this)

    }

    /**
     * view!! throws if a null view is passed; the two tab titles route to setTileColor with the
     * page index.
     */
    override fun onClick(view: View?) {
        super.onClick(view)
        when (view!!.id) {
            R.id.tv_particulars -> {
                setTileColor(0)
            }

            R.id.tv_exchange -> {
                setTileColor(1)
            }

            com.aldano.tomatotheater.R.id.close_ad // 关闭广告
            -> {
                // Posts the dismiss message first, then cancels the running ad countdown messages
                // and clears the ad container.
                myHandler.sendEmptyMessage(AD_DISSMISS)
                isAdShowing = false
                Logger.d("ADTIME---1177")
                myHandler.removeMessages(AD_TIMER_VIDEO_DURATION)
                myHandler.removeMessages(SKIP_TIMER_VIDEO_DURATION)
                AD_timer!!.visibility = View.GONE
                findViewById<FrameLayout>(R.id.rl_Ad_video).removeAllViews()
                if (nativeUnifiedADData != null) {
                    nativeUnifiedADData!!.destroy()
                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()

        /**
         * 隐藏顶部和底部状态栏
         *
         * @param activity
         */
        fun hideNavigationBar(activity: TVLiveActivity) {
            try {
                if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
                    val v = activity.window.decorView
                    v.systemUiVisibility = 0x0000008
                    v.setBackgroundColor(activity.resources.getColor(R.color.black))
                } else if (Build.VERSION.SDK_INT >= 19) {
                    //for new api versions.

                    val decorView = activity.window.decorView
                    val uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    //View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY:防止状态栏显示；此标志也必须连同上面的标志一起使用，
                    decorView.systemUiVisibility = uiOptions
                    decorView.setBackgroundColor(activity.resources.getColor(R.color.black))
                }
            } catch (ignored: Exception) {
            }

        }

        /**
         * 停止投屏播放
         *
         * @param activity
         */
        fun objectionPlayStop(activity: TVLiveActivity) {
            activity.isProjetionPlay = false
            activity.superVodPlayerView!!.delectProjection()
        }

        fun theNextSetOf(activity: TVLiveActivity) {
            activity.liveFragmentShowRoot!!.playNextSet(-2)
        }
    }

    /**
     * Receives a channel pick from the channel list page; appending "" turns a null id into the
     * text "null".
     */
    val clickCall: TVLiveFragment.AddClickItimeChange = object : TVLiveFragment.AddClickItimeChange {
        override fun onItemClick(cpid: String?, vid: String?, iscollect: String, position: Int) {
            Iscollect = iscollect
            this@TVLiveActivity.vid = vid + ""
            this@TVLiveActivity.cpid = cpid + ""
            myposition = position
            // Returns to the home page before changeChannel so the new channel plays on the
            // visible page.
            findViewById<NoScrollViewPager>(R.id.pg_tv_view)!!.currentItem = 0
            setTileColor(0)
            liveFragmentShowRoot!!.changeChannel(vid, Iscollect)
        }

        // Passes a new date from the channel page to the home page.
        override fun onUrlDateChange(urlDate: String?) {
            liveFragmentShowRoot!!.updateUrlDate(urlDate)
        }
    }

    /**
     * Results from the home page: an empty URL sets the play state to false, and otherwise the
     * URL, def name and definition info are stored.
     */
    val dataCall: LiveFragmentShowRoot.PlayCallBack = object : LiveFragmentShowRoot.PlayCallBack {
        override fun onPlayUrl(playurl: String, formatModelMap: FlvcdDefInfo) {
            if (TextUtils.isEmpty(playurl)) {
                liveFragmentShowRoot!!.setPlayState(false)
            } else {
                KLOG.e("获取当前url和清晰度" + playurl + "-----" + formatModelMap.def)
                format = formatModelMap.def
                formatList = formatModelMap
                play_url = playurl
                if (isProjetionPlay) {

                }

            }
        }

        override fun onPlayError(code: Int) {
            KLOG.e("打印直播流获取失败" + String)
            // The safe call leaves the cover unchanged if the player view was never created.
            superVodPlayerView?.setVideoCover(MySuperPlayerView.PlayError.PLAY_ERROR)
        }
    }


    override fun onPause() {
        super.onPause()
        // Pauses the player together with the activity; if the view was never created, nothing
        // happens.
        superVodPlayerView?.onPause()
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Type 0 shows the home page and highlights its title in blue. Any other value shows page 1,
     * highlights 换台 and passes cpid, vid and myposition to the channel list so it marks the
     * channel now playing.
     */
    fun setTileColor(type: Int) {
        if (type == 0) {
            findViewById<NoScrollViewPager>(R.id.pg_tv_view)!!.currentItem = 0
            tv_particulars!!.setTextColor(Color.parseColor("#557BE6"))
            tv_exchange!!.setTextColor(Color.parseColor("#666666"))
        } else {
            findViewById<NoScrollViewPager>(R.id.pg_tv_view)!!.currentItem = 1
            tv_particulars!!.setTextColor(Color.parseColor("#666666"))
            tv_exchange!!.setTextColor(Color.parseColor("#557BE6"))
            newInstance!!.setCurrentChannel(cpid, vid, myposition)
        }
    }

    private fun setFeedBackInfo() {

    }


    /**
     * Handler() with no arguments binds to the looper of the thread that constructs the activity.
     * It is shared with LiveFragmentShowRoot and used for the ad messages above.
     */
    internal var myHandler: Handler = MessageHandler()

    companion object {

        // Puts in the extras that initView reads by the same keys. context!! throws if no context
        // is passed.
        fun startActivity(context: Context?, vid: String?, cpid: String?, isCollect: String?, position: Int?) {
            val intent = Intent(context, TVLiveActivity::class.java)
            intent.putExtra("vid", vid)
            intent.putExtra("Iscollect", isCollect)
            intent.putExtra("cpid", cpid)
            intent.putExtra("position", position)
            context!!.startActivity(intent!!)
        }
    }

    internal class MessageHandler : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val what = msg.what
        }
    }


}
