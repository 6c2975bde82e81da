/*
 * Passes each size change of a LinearLayout on to one optional listener, after the parent class
 * has updated its own state. A caller registers the listener once and then hears every later
 * resize with the new and old width and height.
 */
package com.ixveria.microclass.widget.commentView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Reports its size changes, e.g. when the soft keyboard resizes the window.
 */
public class ImmLinearLayout extends LinearLayout {

    /**
     * Holds at most one listener: setting another replaces it, and setting null turns reporting
     * off.
     */
    private OnSizeChangedListener onSizeChangedListener;

    public ImmLinearLayout(Context context) {
        super(context);
    }

    public ImmLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImmLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener onSizeChangedListener) {
        this.onSizeChangedListener = onSizeChangedListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Size changes that happen before a listener is set are not replayed later.
        if (onSizeChangedListener != null) {
            onSizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }
}
