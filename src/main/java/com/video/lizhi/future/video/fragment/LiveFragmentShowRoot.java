/*
 * Shows the playing channel's title, programme line, collect state and a retry control, and loads
 * channel play addresses for the room. loadChannel stores vid and asks the server; the reply sets
 * the title and play state, then passes the address to playCallBack or reports the error code.
 * changeChannel, updateUrlDate and setPlayState each change one field and redraw through showInfo,
 * which does nothing until the view exists. The retry control and playNextSet both reload the
 * stored vid.
 */
package com.video.lizhi.future.video.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.library.base.BaseFragment;
import com.aldano.library.callback.StringResponseCallback;
import com.video.lizhi.R;
import com.video.lizhi.server.api.API_Live;
import com.video.lizhi.server.entry.FlvcdDefInfo;
import com.video.lizhi.server.entry.TvLiveBean;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.views.tencentview.MySuperPlayerView;

/**
 * The home page of the live room: the playing channel's name, programme line and collect state.
 * Loading a channel asks the server for its play address and hands it to the room to play, or
 * reports the failure.
 */
public class LiveFragmentShowRoot extends BaseFragment {

    private static final String TAG = "LiveFragmentShowRoot";

    /** What the room hears about the channel's stream. */
    public interface PlayCallBack {
        void onPlayUrl(String playUrl, FlvcdDefInfo defInfo);

        void onPlayError(int code);
    }

    /**
     * Receives every result of loadChannel, success or failure, from inside the reply's callback.
     */
    private final PlayCallBack playCallBack;
    private String isCollect;
    private String vid;
    private String title;
    private String urlDate;
    /**
     * Starts true, so the retry control stays hidden until a load fails.
     */
    private boolean playing = true;
    private View rootView;

    public LiveFragmentShowRoot(PlayCallBack playCallBack, MySuperPlayerView playerView, String isCollect, Handler handler) {
        this.playCallBack = playCallBack;
        this.isCollect = isCollect;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused across onCreateView calls, so the listener is
        // attached only once, while showInfo redraws the current fields each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_live_show_root, container, false);
            rootView.findViewById(R.id.tv_live_play_state).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadChannel(vid);
                }
            });
        }
        showInfo();
        return rootView;
    }

    /** Loads channel vid: its name and play address. */
    public void loadChannel(String vid) {
        // Stored before the request, so the retry control and playNextSet reload this channel even
        // if the reply fails.
        this.vid = vid;
        API_Live.ins().getTvLiveInfo(TAG, vid, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String response, int code, String msg, int id, boolean fromCache) {
                // bean is null for a non-200 code, an empty body or when json2Bean returns null;
                // any of these, or a missing play_url, counts as failure.
                TvLiveBean bean = code == 200 && !TextUtils.isEmpty(response) ? GsonUtils.json2Bean(response, TvLiveBean.class) : null;
                if (bean == null || TextUtils.isEmpty(bean.getPlay_url())) {
                    setPlayState(false);
                    // On failure the title keeps its earlier value, and the retry control appears
                    // before the room hears the code.
                    playCallBack.onPlayError(code);
                    return false;
                }
                title = bean.getTitle();
                setPlayState(true);
                // defInfo is never null here, because a missing def_info is replaced by an empty
                // FlvcdDefInfo.
                playCallBack.onPlayUrl(bean.getPlay_url(), bean.getDef_info() != null ? bean.getDef_info() : new FlvcdDefInfo());
                return false;
            }
        });
    }

    /** Switches to channel vid, whose collect state is isCollect ("1" collected). */
    public void changeChannel(String vid, String isCollect) {
        // The new collect state is shown at the next redraw, which the reply triggers through
        // setPlayState.
        this.isCollect = isCollect;
        loadChannel(vid);
    }

    /** Shows the programme line the guide reports for the playing channel. */
    public void updateUrlDate(String urlDate) {
        this.urlDate = urlDate;
        showInfo();
    }

    /** false shows that the stream failed (tap to load it again). */
    public void setPlayState(boolean playing) {
        this.playing = playing;
        showInfo();
    }

    /**
     * Loads the playing channel's address again, as when its stream ended; the callers' position
     * (-2 when the stream ended) does not change which channel is loaded.
     */
    public void playNextSet(int position) {
        // Before any channel has been loaded, vid is empty and nothing is requested.
        if (!TextUtils.isEmpty(vid)) {
            loadChannel(vid);
        }
    }

    private void showInfo() {
        // Fields set before the view exists are kept and shown when onCreateView calls this.
        if (rootView == null) {
            return;
        }
        ((TextView) rootView.findViewById(R.id.tv_live_title)).setText(title == null ? "" : title);
        ((TextView) rootView.findViewById(R.id.tv_live_date)).setText(urlDate == null ? "" : urlDate);
        ((TextView) rootView.findViewById(R.id.tv_live_collect)).setText("1".equals(isCollect) ? "已收藏" : "未收藏");
        rootView.findViewById(R.id.tv_live_play_state).setVisibility(playing ? View.GONE : View.VISIBLE);
    }
}
