/*
 * Fills the six view fields of a LiveFragement by looking up each id in the inflated layout, and
 * nulls them again on unbind. ButterKnife.bind in LiveFragement.onCreateView is what creates it.
 */
package com.ixveria.microclass;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.widget.MyListView;
import com.ixveria.microclass.widget.TopBar;
import com.hejunlin.superindicatorlibray.CircleIndicator;
import com.hejunlin.superindicatorlibray.LoopViewPager;

import swipetoloadlayout.SwipeToLoadLayout;

public class LiveFragement_ViewBinding implements Unbinder {
    /**
     * The fragment being filled. unbind sets it to null, which marks this binding as used up.
     */
    private LiveFragement target;

    public LiveFragement_ViewBinding(LiveFragement target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, naming the
        // field in the message. A layout mismatch therefore fails at bind time, not on first use.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewpager'", LoopViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
        target.liveList = Utils.findRequiredViewAsType(source, R.id.liveList, "field 'liveList'", MyListView.class);
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipeTarget, "field 'swipeTarget'", ScrollView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
        LiveFragement target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references lets the views be freed while the fragment object lives on.
        target.topBar = null;
        target.viewpager = null;
        target.indicator = null;
        target.liveList = null;
        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
    }
}
