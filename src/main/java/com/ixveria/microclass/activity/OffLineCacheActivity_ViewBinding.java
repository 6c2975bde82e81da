/*
 * Butter Knife view binding for OffLineCacheActivity. The constructor finds the top bar, the list
 * and the swipe layout in the source view by id, checks their types and assigns them. unbind nulls
 * them and throws if it is called a second time.
 */
package com.ixveria.microclass.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;
import com.ixveria.microclass.widget.TopBar;

import swipetoloadlayout.SwipeToLoadLayout;

public class OffLineCacheActivity_ViewBinding implements Unbinder {
  private OffLineCacheActivity target;

  public OffLineCacheActivity_ViewBinding(OffLineCacheActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public OffLineCacheActivity_ViewBinding(OffLineCacheActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    OffLineCacheActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
  }
}
