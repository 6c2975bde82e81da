/*
 * Assigns the three view fields of KechengResouceActivity from a root view and nulls them in
 * unbind, which can run once and throws on a second call.
 */
package com.ixveria.microclass.shishun;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;
import com.ixveria.microclass.widget.TopBar;
import com.google.android.material.tabs.TabLayout;

public class KechengResouceActivity_ViewBinding implements Unbinder {
  private KechengResouceActivity target;

  /**
   * Uses the window's decor view, so the activity's content view must already be set.
   */
  public KechengResouceActivity_ViewBinding(KechengResouceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field if the id is absent or the view has
   * a different class.
   */
  public KechengResouceActivity_ViewBinding(KechengResouceActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.tabViewPage = Utils.findRequiredViewAsType(source, R.id.tab_viewPage, "field 'tabViewPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    KechengResouceActivity target = this.target;
    // A repeated unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tablayout = null;
    target.tabViewPage = null;
  }
}
