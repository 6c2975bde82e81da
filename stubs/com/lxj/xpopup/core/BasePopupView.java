// Stand-in for the XPopup library's popup base view.
package com.lxj.xpopup.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * show() lays the popup over the activity's content (below atView when one is set, else centred);
 * its lifecycle is RESUMED while shown and DESTROYED once dismissed.
 */
public class BasePopupView extends FrameLayout implements LifecycleOwner {
    public View atView;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;

    private final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);
    private View mContent;

    private final OnBackPressedCallback mBackCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (dismissOnBackPressed) {
                dismiss();
            }
        }
    };

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(Color.argb(0x7f, 0, 0, 0));
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    /**
     * XPopup animates showing and dismissing and detaches only once the animation ends, but this
     * stub adds and removes the view at once.
     */
    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        Context context = getContext();
        while (!(context instanceof ComponentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ComponentActivity activity = (ComponentActivity) context;
        ViewGroup parent = activity.findViewById(android.R.id.content);
        boolean first = mContent == null;
        if (first) {
            mContent = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            addView(mContent);
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ((LayoutParams) mContent.getLayoutParams()).gravity = atView == null ? Gravity.CENTER : Gravity.TOP;
        if (atView != null) {
            int[] anchor = new int[2];
            int[] origin = new int[2];
            atView.getLocationInWindow(anchor);
            parent.getLocationInWindow(origin);
            params.topMargin = anchor[1] - origin[1] + atView.getHeight();
        }
        parent.addView(this, params);
        activity.getOnBackPressedDispatcher().addCallback(mBackCallback);
        if (first) {
            onCreate();
        }
        mLifecycle.setCurrentState(Lifecycle.State.RESUMED);
        return this;
    }

    public void dismiss() {
        if (getParent() == null) {
            return;
        }
        mBackCallback.remove();
        ((ViewGroup) getParent()).removeView(this);
        mLifecycle.setCurrentState(Lifecycle.State.DESTROYED);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean outside = event.getX() < mContent.getLeft() || event.getX() > mContent.getRight()
                || event.getY() < mContent.getTop() || event.getY() > mContent.getBottom();
        if (event.getAction() == MotionEvent.ACTION_UP && outside && dismissOnTouchOutside) {
            dismiss();
        }
        return true;
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }
}
