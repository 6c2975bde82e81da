/*
 * Fills MyYuYueActivity's three view fields from its layout by id and clears them on unbind. Each
 * lookup casts the view to the field's type and fails with an exception naming the field when the
 * view is missing. The one-argument constructor searches the window's decor view, so the content
 * view must already be set.
 */
package com.ixveria.microclass.shishun;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;
import com.ixveria.microclass.widget.TopBar;

import swipetoloadlayout.SwipeToLoadLayout;

public class MyYuYueActivity_ViewBinding implements Unbinder {
  private MyYuYueActivity target;

  public MyYuYueActivity_ViewBinding(MyYuYueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyYuYueActivity_ViewBinding(MyYuYueActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    MyYuYueActivity target = this.target;
    // unbind() works only once: target is set to null before the fields, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
  }
}
