// Stand-in for the dkplayer standard controller: a title over a cover image.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class StandardVideoController extends FrameLayout {
    private final ImageView mThumb;
    private final TextView mTitle;

    /**
     * Adds no play button, seek bar or full-screen switch, all of which the dkplayer controller
     * has.
     */
    public StandardVideoController(Context context) {
        super(context);
        mThumb = new ImageView(context);
        mThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitle = new TextView(context);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public ImageView getThumb() {
        return mThumb;
    }

    /**
     * A live stream has no seek bar; this controller shows none anyway.
     */
    public void setLive() {
    }
}
