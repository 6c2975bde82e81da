/*
 * Binds the views of HomeNoticeDetailActivity by id. The constructor finds each required view in
 * the source view and stores it in the matching activity field; unbind clears those fields and the
 * stored target.
 */
package com.ixveria.microclass.shishun;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;
import com.ixveria.microclass.widget.TopBar;

public class HomeNoticeDetailActivity_ViewBinding implements Unbinder {
  private HomeNoticeDetailActivity target;

  public HomeNoticeDetailActivity_ViewBinding(HomeNoticeDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public HomeNoticeDetailActivity_ViewBinding(HomeNoticeDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.noticeTitle = Utils.findRequiredViewAsType(source, R.id.notice_title, "field 'noticeTitle'", TextView.class);
    target.actor = Utils.findRequiredViewAsType(source, R.id.actor, "field 'actor'", TextView.class);
    target.noticeImg = Utils.findRequiredViewAsType(source, R.id.notice_img, "field 'noticeImg'", ImageView.class);
    target.noticeDes = Utils.findRequiredViewAsType(source, R.id.notice_des, "field 'noticeDes'", TextView.class);
    target.nourl = Utils.findRequiredViewAsType(source, R.id.nourl, "field 'nourl'", LinearLayout.class);
    target.hasurl = Utils.findRequiredViewAsType(source, R.id.url, "field 'hasurl'", WebView.class);
  }

  @Override
  public void unbind() {
    HomeNoticeDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.noticeTitle = null;
    target.actor = null;
    target.noticeImg = null;
    target.noticeDes = null;
    target.nourl = null;
    target.hasurl = null;
  }
}
