/*
 * Finds each view that the activity's layout must contain by its id, checks its type and stores it
 * in the matching field; unbind later nulls the same fields.
 */
package com.ixveria.microclass.shishun;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;
import com.ixveria.microclass.widget.FilterView;
import com.ixveria.microclass.widget.MyListView;
import com.ixveria.microclass.widget.TopBar;

import swipetoloadlayout.SwipeToLoadLayout;

public class ShijiPeixunActivity_ViewBinding implements Unbinder {
  private ShijiPeixunActivity target;

  @UiThread
  public ShijiPeixunActivity_ViewBinding(ShijiPeixunActivity target) {
    // Uses the window's decor view as the search root, so this must run after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShijiPeixunActivity_ViewBinding(ShijiPeixunActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is of another class; the
    // quoted field name goes into that error message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.liveList = Utils.findRequiredViewAsType(source, R.id.liveList, "field 'liveList'", MyListView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.filterView = Utils.findRequiredViewAsType(source, R.id.filterView, "field 'filterView'", FilterView.class);
  }

  @Override
  public void unbind() {
    ShijiPeixunActivity target = this.target;
    // Unbinding twice throws, because the stored target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released while the activity object lives on; any later
    // use of them fails with a null reference.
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
