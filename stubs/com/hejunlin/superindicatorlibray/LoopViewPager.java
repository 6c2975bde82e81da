// Stand-in for the superindicatorlibray carousel pager.
package com.hejunlin.superindicatorlibray;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * With setLooperPic(true) the pages advance by themselves, wrapping from the last to the first.
 */
public class LoopViewPager extends ViewPager {
    private static final long LOOP_DELAY = 3000;
    private boolean mLooperPic;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, LOOP_DELAY);
        }
    };

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLooperPic(boolean looperPic) {
        mLooperPic = looperPic;
        removeCallbacks(mNext);
        if (looperPic && isAttachedToWindow()) {
            postDelayed(mNext, LOOP_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setLooperPic(mLooperPic);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
