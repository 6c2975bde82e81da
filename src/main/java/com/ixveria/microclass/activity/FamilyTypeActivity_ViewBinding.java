/*
 * Looks up FamilyTypeActivity's four bound views by id within a root view, throwing if one is
 * missing or of another type; unbind nulls all four fields and may run only once.
 */
package com.ixveria.microclass.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;
import com.ixveria.microclass.widget.TopBar;

import swipetoloadlayout.SwipeToLoadLayout;

public class FamilyTypeActivity_ViewBinding implements Unbinder {
  private FamilyTypeActivity target;

  public FamilyTypeActivity_ViewBinding(FamilyTypeActivity target) {
    // The one-argument form uses the activity window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyTypeActivity_ViewBinding(FamilyTypeActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when the id is absent or the view has another
    // type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", GridView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FamilyTypeActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.nodata = null;
  }
}
