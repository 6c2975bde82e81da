/*
 * Binds NoticeDetailActivity's seven view fields to views found by id in its layout, and clears
 * them on unbind. Each lookup casts the view to the field's type and throws, naming the field,
 * when the view is missing or has another type. The one-argument constructor searches the window's
 * decor view, so the content view must be set first.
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

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  private NoticeDetailActivity target;

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.noticeTitle = Utils.findRequiredViewAsType(source, R.id.notice_title, "field 'noticeTitle'", TextView.class);
    target.actor = Utils.findRequiredViewAsType(source, R.id.actor, "field 'actor'", TextView.class);
    target.noticeImg = Utils.findRequiredViewAsType(source, R.id.notice_img, "field 'noticeImg'", ImageView.class);
    target.noticeDes = Utils.findRequiredViewAsType(source, R.id.notice_des, "field 'noticeDes'", TextView.class);
    target.nourl = Utils.findRequiredViewAsType(source, R.id.nourl, "field 'nourl'", LinearLayout.class);
    // The WebView is required as well, so a layout without the id url fails at this line.
    target.url = Utils.findRequiredViewAsType(source, R.id.url, "field 'url'", WebView.class);
  }

  @Override
  public void unbind() {
    NoticeDetailActivity target = this.target;
    // A second call throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.noticeTitle = null;
    target.actor = null;
    target.noticeImg = null;
    target.noticeDes = null;
    target.nourl = null;
    target.url = null;
  }
}
