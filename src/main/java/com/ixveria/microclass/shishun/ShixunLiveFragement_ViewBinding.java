/*
 * Binds the fragment's view fields to views in its inflated layout and clears them again. The
 * constructor looks up each id in the source view and casts it to the field's type. unbind nulls
 * the same fields and the target, so it can run only once.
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
import com.ixveria.microclass.widget.FilterView;
import com.ixveria.microclass.widget.MyListView;
import com.ixveria.microclass.widget.TopBar;
import com.hejunlin.superindicatorlibray.CircleIndicator;
import com.hejunlin.superindicatorlibray.LoopViewPager;

import swipetoloadlayout.SwipeToLoadLayout;

public class ShixunLiveFragement_ViewBinding implements Unbinder {
  private ShixunLiveFragement target;

  public ShixunLiveFragement_ViewBinding(ShixunLiveFragement target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted field name appears in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", LoopViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.liveList = Utils.findRequiredViewAsType(source, R.id.liveList, "field 'liveList'", MyListView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.filterView = Utils.findRequiredViewAsType(source, R.id.filterView, "field 'filterView'", FilterView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
  }

  @Override
  public void unbind() {
    ShixunLiveFragement target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected after the fragment's view is destroyed, while
    // the fragment itself lives on.
    target.topBar = null;
    target.viewpager = null;
    target.indicator = null;
    target.liveList = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.filterView = null;
    target.progressbar = null;
    target.ivSuccess = null;
    target.tvLoadMore = null;
  }
}
