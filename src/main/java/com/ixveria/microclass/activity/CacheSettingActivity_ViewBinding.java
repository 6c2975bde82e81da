/*
 * Fills CacheSettingActivity's view fields by id from a root view, failing when a view is missing
 * or of the wrong type, and sends clicks on the clear-cache row to the activity's onClick. unbind
 * undoes this once: it nulls every bound field and removes the click listener.
 */
package com.ixveria.microclass.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;
import com.ixveria.microclass.widget.TopBar;

public class CacheSettingActivity_ViewBinding implements Unbinder {
  private CacheSettingActivity target;

  /**
   * Kept so unbind can remove the listener set on this view.
   */
  private View clearCacheView;

  public CacheSettingActivity_ViewBinding(CacheSettingActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CacheSettingActivity_ViewBinding(final CacheSettingActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.yijianfankui = Utils.findRequiredViewAsType(source, R.id.yijianfankui, "field 'yijianfankui'", RelativeLayout.class);
    target.lianxiwom = Utils.findRequiredViewAsType(source, R.id.lianxiwom, "field 'lianxiwom'", RelativeLayout.class);
    target.g2 = Utils.findRequiredViewAsType(source, R.id.g2, "field 'g2'", CheckBox.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'rightArrow'", CheckBox.class);
    // This view needs both a field and a click handler, so it is found once, cast for the field,
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.clear_cache, "field 'clearCache' and method 'onClick'");
    target.clearCache = Utils.castView(view, R.id.clear_cache, "field 'clearCache'", RelativeLayout.class);
    clearCacheView = view;
    // The debouncing listener drops repeat taps that arrive close together before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.cacheNum = Utils.findRequiredViewAsType(source, R.id.cache_num, "field 'cacheNum'", TextView.class);
  }

  @Override
  public void unbind() {
    CacheSettingActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.yijianfankui = null;
    target.lianxiwom = null;
    target.g2 = null;
    target.rightArrow = null;
    target.clearCache = null;
    target.cacheNum = null;

    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
  }
}
