/*
 * Fills the five view fields of ShixunHomeNoticeAdapter.ViewHolder from an inflated notice row and
 * later clears them. ButterKnife.bind on that holder finds and runs this constructor; unbind nulls
 * the fields and refuses a second call.
 */
package com.ixveria.microclass.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShixunHomeNoticeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShixunHomeNoticeAdapter.ViewHolder target;

  public ShixunHomeNoticeAdapter$ViewHolder_ViewBinding(ShixunHomeNoticeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the row lacks the id or the view there has a
    // different type, so all five views must exist with these types.
    target.noticeTitle = Utils.findRequiredViewAsType(source, R.id.notice_title, "field 'noticeTitle'", TextView.class);
    target.noticeImh = Utils.findRequiredViewAsType(source, R.id.notice_imh, "field 'noticeImh'", RoundedImageView.class);
    target.noticeDes = Utils.findRequiredViewAsType(source, R.id.notice_des, "field 'noticeDes'", TextView.class);
    target.noticeActor = Utils.findRequiredViewAsType(source, R.id.notice_actor, "field 'noticeActor'", TextView.class);
    target.noticeChakan = Utils.findRequiredViewAsType(source, R.id.notice_chakan, "field 'noticeChakan'", TextView.class);
  }

  @Override
  public void unbind() {
    ShixunHomeNoticeAdapter.ViewHolder target = this.target;
    // A second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeTitle = null;
    target.noticeImh = null;
    target.noticeDes = null;
    target.noticeActor = null;
    target.noticeChakan = null;
  }
}
