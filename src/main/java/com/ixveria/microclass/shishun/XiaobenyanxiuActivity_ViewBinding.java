/*
 * Connects XiaobenyanxiuActivity's view fields to views in its layout and later releases them. The
 * one-argument constructor searches the activity window's decor view. The two-argument one
 * searches the given view, looking up each field by id with its expected type. unbind clears every
 * field and the stored target, so the activity's code must not use those views afterwards.
 */
package com.ixveria.microclass.shishun;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;
import com.ixveria.microclass.widget.MyListView;
import com.ixveria.microclass.widget.TopBar;
import com.ixveria.microclass.widget.commentView.FilterView3;

import swipetoloadlayout.SwipeToLoadLayout;

public class XiaobenyanxiuActivity_ViewBinding implements Unbinder {
    private XiaobenyanxiuActivity target;

    public XiaobenyanxiuActivity_ViewBinding(XiaobenyanxiuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public XiaobenyanxiuActivity_ViewBinding(XiaobenyanxiuActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType fails when the id is not found or the view has another
        // type. The quoted field text names the field in that failure message.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
        target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
        target.liveList = Utils.findRequiredViewAsType(source, R.id.liveList, "field 'liveList'", MyListView.class);
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
        target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.filterView = Utils.findRequiredViewAsType(source, R.id.filterView, "field 'filterView'", FilterView3.class);
    }

    @Override
    public void unbind() {
        XiaobenyanxiuActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field is set to null so the activity no longer holds references to the layout's
        // views.
        target.topBar = null;
        target.ivArrow = null;
        target.tvRefresh = null;
        target.liveList = null;
        target.swipeTarget = null;
        target.progressbar = null;
        target.ivSuccess = null;
        target.tvLoadMore = null;
        target.swipeToLoadLayout = null;
        target.filterView = null;
    }
}
