package com.ixveria.microclass;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.widget.TopBar;
import com.hejunlin.superindicatorlibray.CircleIndicator;
import com.hejunlin.superindicatorlibray.LoopViewPager;

/**
 * Binds and releases HomeFragement's view fields. The constructor looks up four views by id in the
 * given root and assigns them to the fragment, throwing if one is missing or of the wrong type.
 * unbind nulls those fields and forgets the target, so a second call throws IllegalStateException.
 */
public class HomeFragement_ViewBinding implements Unbinder {
  private HomeFragement target;

  public HomeFragement_ViewBinding(HomeFragement target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", LoopViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_home_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.viewpager = null;
    target.indicator = null;
    target.ivPic = null;
  }
}
