// Stand-in for the jjdxm ijkplayer video view: an empty surface, decodes nothing.
package com.dou361.ijkplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class IjkVideoView extends FrameLayout {
    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
