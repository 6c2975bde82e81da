/*
 * Connects each @BindView field of KechengResourceFragment to its view in the inflated layout and,
 * through unbind, sets them back to null. ButterKnife.bind in the fragment's onCreateView creates
 * it with the fragment and its root view and hands it back as the Unbinder the fragment keeps.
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
import com.ixveria.microclass.widget.commentView.FilterView3;

import swipetoloadlayout.SwipeToLoadLayout;

public class KechengResourceFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so it also records whether unbinding has
   * happened.
   */
  private KechengResourceFragment target;

  /**
   * Each lookup finds the view by id under source and casts it; a missing view or one of another
   * type fails, with the quoted field name in the message.
   */
  public KechengResourceFragment_ViewBinding(KechengResourceFragment target, View source) {
    this.target = target;

    target.filter3 = Utils.findRequiredViewAsType(source, R.id.filter3, "field 'filter3'", FilterView3.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ListView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    KechengResourceFragment target = this.target;
    // A second unbind throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter3 = null;
    target.ivArrow = null;
    target.tvRefresh = null;
    target.swipeTarget = null;
    target.progressbar = null;
    target.ivSuccess = null;
    target.tvLoadMore = null;
    target.swipeToLoadLayout = null;
  }
}
