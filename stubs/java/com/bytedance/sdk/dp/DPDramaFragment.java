// Stand-in for the short-drama content SDK's player page (not served): a plain page that shows the current
// episode's title and "plays" it for EPISODE_MS, reporting to the app's listener as a player would.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The drama detail plays one drama's episodes in turn, the draw feed the first episode of each drama
 * in turn. An episode plays while the page is resumed and visible to the user: play (or continue
 * after a pause), pause when the page pauses or is hidden, completion after EPISODE_MS of playing,
 * then the next one (the drama detail stops after the last episode). On the drama detail, an episode the app blocks (isNeedBlock) waits for the
 * app's answer to showAdIfNeeded before it plays.
 */
public class DPDramaFragment extends Fragment implements IDPWidget {
    static final long EPISODE_MS = 60_000L;

    private enum State { IDLE, BLOCKED, PLAYING, PAUSED, ENDED }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::onEpisodeEnd;
    private List<DPDrama> dramas = new ArrayList<>();
    private boolean detail;
    private IDPBannerListener listener;
    private int titleTopMarginDp;
    private int dramaPos;
    private int index = 1;
    private State state = State.IDLE;
    private long remainingMs = EPISODE_MS;
    private long playingSince;
    private TextView titleView;

    static DPDramaFragment draw(List<DPDrama> dramas, IDPBannerListener listener, int titleTopMarginDp) {
        DPDramaFragment f = new DPDramaFragment();
        f.dramas = dramas;
        f.listener = listener;
        f.titleTopMarginDp = titleTopMarginDp;
        return f;
    }

    static DPDramaFragment detail(DPDrama drama, int index, IDPDramaListener listener) {
        DPDramaFragment f = new DPDramaFragment();
        f.dramas.add(drama);
        f.detail = true;
        f.index = index;
        f.listener = listener;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        titleView = new TextView(inflater.getContext());
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, titleTopMarginDp, inflater.getContext().getResources().getDisplayMetrics()));
        root.addView(titleView, lp);
        showTitle();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // As a player, it reports after the page that attached it has gone on, not within the attach.
        handler.post(() -> {
            if (isResumed() && getUserVisibleHint()) {
                resumePlay();
            }
        });
    }

    @Override
    public void onPause() {
        pausePlay();
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            if (isVisibleToUser) {
                resumePlay();
            } else {
                pausePlay();
            }
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void setCurrentDramaIndex(int newIndex) {
        handler.removeCallbacks(completion);
        index = newIndex;
        state = State.IDLE;
        remainingMs = EPISODE_MS;
        if (isResumed() && getUserVisibleHint()) {
            startEpisode();
        } else {
            showTitle();
        }
    }

    @Override
    public void destroy() {
        handler.removeCallbacks(completion);
        listener = null;
        state = State.IDLE;
    }

    private DPDrama drama() {
        return dramas.isEmpty() ? null : dramas.get(dramaPos);
    }

    private Map<String, Object> episode() {
        Map<String, Object> map = new HashMap<>();
        map.put("drama_id", drama().id);
        map.put("index", index);
        return map;
    }

    private void showTitle() {
        if (titleView != null && drama() != null) {
            titleView.setText(drama().title + " 第" + index + "集");
        }
    }

    private void resumePlay() {
        if (state == State.PAUSED) {
            state = State.PLAYING;
            playingSince = SystemClock.uptimeMillis();
            handler.postDelayed(completion, remainingMs);
            if (listener != null) {
                listener.onDPVideoContinue(episode());
            }
        } else if (state == State.IDLE) {
            startEpisode();
        }
    }

    private void pausePlay() {
        if (state != State.PLAYING) {
            return;
        }
        handler.removeCallbacks(completion);
        remainingMs -= SystemClock.uptimeMillis() - playingSince;
        state = State.PAUSED;
        if (listener != null) {
            listener.onDPVideoPause(episode());
        }
    }

    private void startEpisode() {
        if (drama() == null) {
            return;
        }
        showTitle();
        if (listener instanceof IDPDramaListener) {
            IDPDramaListener dramaListener = (IDPDramaListener) listener;
            if (dramaListener.isNeedBlock(drama(), index, episode())) {
                state = State.BLOCKED;
                final int blocked = index;
                dramaListener.showAdIfNeeded(drama(), () -> handler.post(() -> {
                    if (state == State.BLOCKED && index == blocked) {
                        play();
                    }
                }), episode());
                return;
            }
        }
        play();
    }

    private void play() {
        state = State.PLAYING;
        remainingMs = EPISODE_MS;
        playingSince = SystemClock.uptimeMillis();
        handler.postDelayed(completion, remainingMs);
        if (listener != null) {
            listener.onDPVideoPlay(episode());
        }
    }

    private void onEpisodeEnd() {
        state = State.IDLE;
        if (listener != null) {
            listener.onDPVideoCompletion(episode());
        }
        if (detail) {
            if (index >= drama().total) {
                state = State.ENDED;
                return;
            }
            index++;
        } else {
            dramaPos = (dramaPos + 1) % dramas.size();
            index = 1;
        }
        remainingMs = EPISODE_MS;
        if (isResumed() && getUserVisibleHint()) {
            startEpisode();
        }
    }
}
