// Stand-in for the jjdxm ijkplayer video view: an empty surface that keeps the path it is given and whether it was started, decodes nothing.
package com.dou361.ijkplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class IjkVideoView extends FrameLayout {
    private String mPath;
    private boolean mPlaying;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        mPath = path;
    }

    public void start() {
        mPlaying = true;
    }
}
