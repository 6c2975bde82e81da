/*
 * Looks up each row view of a CommentAdapter.ViewHolder inside the inflated source view, stores it
 * in the holder's fields, and clears those fields again on unbind.
 */
package com.ixveria.microclass.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.ViewHolder target;

  /**
   * Each lookup throws when the id is missing from source or the view has another type; the quoted
   * string names the field in that error.
   */
  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.zan = Utils.findRequiredViewAsType(source, R.id.zan, "field 'zan'", TextView.class);
    target.huifu = Utils.findRequiredViewAsType(source, R.id.huifu, "field 'huifu'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.commentRepy = Utils.findRequiredViewAsType(source, R.id.comment_repy, "field 'commentRepy'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'username'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.zan = null;
    target.huifu = null;
    target.comment = null;
    target.commentRepy = null;
    target.username = null;
  }
}
