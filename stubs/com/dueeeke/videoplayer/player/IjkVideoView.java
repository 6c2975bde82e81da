// Stand-in for the dkplayer video view: keeps the URL, the controller and the play state; decodes nothing.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;

import java.util.ArrayList;
import java.util.List;

public class IjkVideoView extends FrameLayout {
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;

    private final List<OnVideoViewStateChangeListener> mListeners = new ArrayList<>();
    private String mUrl;
    private int mPlayState = STATE_IDLE;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setVideoController(StandardVideoController controller) {
        removeAllViews();
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addOnVideoViewStateChangeListener(OnVideoViewStateChangeListener listener) {
        mListeners.add(listener);
    }

    /**
     * Without a decoder playback never gets past preparing; with no URL it fails at once.
     */
    public void start() {
        setPlayState(TextUtils.isEmpty(mUrl) ? STATE_ERROR : STATE_PREPARING);
    }

    /**
     * Nothing pauses playback here, so there is nothing to resume.
     */
    public void resume() {
    }

    /**
     * Only resets the state; no media player is released.
     */
    public void release() {
        setPlayState(STATE_IDLE);
    }

    /**
     * There is no full-screen mode to leave, so back is never consumed.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Width and height of the decoded video: none is decoded.
     */
    public int[] getVideoSize() {
        return new int[]{0, 0};
    }

    /**
     * Listeners hear only play-state changes. onPlayerStateChanged is never called, because there
     * is no full-screen or small-window switch.
     */
    private void setPlayState(int playState) {
        if (mPlayState == playState) {
            return;
        }
        mPlayState = playState;
        for (OnVideoViewStateChangeListener listener : mListeners) {
            listener.onPlayStateChanged(playState);
        }
    }
}
