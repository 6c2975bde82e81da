/*
 * Connects each @BindView field of MyNoticeActivity to its view by id and, through unbind, sets
 * them back to null. The one-argument constructor searches the window's decor view, which holds
 * the layout given to setContentView, so it must run after that call.
 */
package com.ixveria.microclass.shishun;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;
import com.ixveria.microclass.widget.TopBar;

import swipetoloadlayout.SwipeToLoadLayout;

public class MyNoticeActivity_ViewBinding implements Unbinder {
  private MyNoticeActivity target;

  public MyNoticeActivity_ViewBinding(MyNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view by id under source and casts it; a missing view or one of another
   * type fails, with the quoted field name in the message.
   */
  public MyNoticeActivity_ViewBinding(MyNoticeActivity target, View source) {
    this.target = target;

    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
  }

  @Override
  public void unbind() {
    MyNoticeActivity target = this.target;
    // target doubles as the bound flag: it is nulled right after this check, so a second unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.ivArrow = null;
    target.tvRefresh = null;
    target.swipeTarget = null;
    target.progressbar = null;
    target.ivSuccess = null;
    target.tvLoadMore = null;
    target.swipeToLoadLayout = null;
    target.topBar = null;
  }
}
