/*
 * Wires the views of MyShouCangActivity's layout into its fields and later clears them. The
 * one-argument constructor searches the window's decor view, so it must run after the content view
 * is set. Each lookup finds a view by id and casts it to the field's type, failing with an
 * exception that names the field if the view is missing or has another type. unbind() undoes every
 * assignment and may be called only once.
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
import com.ixveria.microclass.widget.FilterView2;
import com.ixveria.microclass.widget.MyListView;
import com.ixveria.microclass.widget.TopBar;

import swipetoloadlayout.SwipeToLoadLayout;

public class MyShouCangActivity_ViewBinding implements Unbinder {
  private MyShouCangActivity target;

  /**
   * The whole window is the search root, so an activity that has not yet set its content view
   * fails on the first required lookup.
   */
  public MyShouCangActivity_ViewBinding(MyShouCangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyShouCangActivity_ViewBinding(MyShouCangActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.liveList = Utils.findRequiredViewAsType(source, R.id.liveList, "field 'liveList'", MyListView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The field filterView2 is filled from the id filterView, so renaming either side breaks this
    // lookup.
    target.filterView2 = Utils.findRequiredViewAsType(source, R.id.filterView, "field 'filterView2'", FilterView2.class);
  }

  @Override
  public void unbind() {
    MyShouCangActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind() reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.ivArrow = null;
    target.tvRefresh = null;
    target.liveList = null;
    target.swipeTarget = null;
    target.progressbar = null;
    target.ivSuccess = null;
    target.tvLoadMore = null;
    target.swipeToLoadLayout = null;
    target.filterView2 = null;
  }
}
