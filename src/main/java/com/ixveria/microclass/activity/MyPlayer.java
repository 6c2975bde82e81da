/*
 * Extends the JiaoZi standard player so that every progress update also reaches one optional
 * listener, after the player has drawn the update itself.
 */
package com.ixveria.microclass.activity;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * Standard JiaoZi player that also reports playback progress to a TimeChangeListener.
 */
public class MyPlayer extends JZVideoPlayerStandard {

    private TimeChangeListener timeChangeListener;

    public MyPlayer(Context context) {
        super(context);
    }

    public MyPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimeChangeListener(TimeChangeListener timeChangeListener) {
        this.timeChangeListener = timeChangeListener;
    }

    @Override
    public void setProgressAndText(int progress, long position, long duration) {
        super.setProgressAndText(progress, position, duration);
        // Position and duration in milliseconds.
        if (timeChangeListener != null) {
            // The listener gets the position as progress and the duration as max, both narrowed to
            // int, which holds up to about 596 hours of milliseconds; the percentage argument is
            // not passed on.
            timeChangeListener.timeChanger((int) position, (int) duration);
        }
    }

    public interface TimeChangeListener {
        void timeChanger(int progress, int max);
    }
}
