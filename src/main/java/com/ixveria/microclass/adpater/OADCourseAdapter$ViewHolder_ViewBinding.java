/*
 * Connects the seven views of one on-demand course row to OADCourseAdapter.ViewHolder and releases
 * them on unbind. ButterKnife.bind in the holder's constructor reaches this class by name, so
 * every newly inflated row gets one instance of it.
 */
package com.ixveria.microclass.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class OADCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OADCourseAdapter.ViewHolder target;

  /**
   * Every id must exist in the inflated live_class_item_layout; a missing one throws with the
   * quoted field name, so a layout change breaks the row on first inflation.
   */
  public OADCourseAdapter$ViewHolder_ViewBinding(OADCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.liveIcon = Utils.findRequiredViewAsType(source, R.id.live_icon, "field 'liveIcon'", RoundedImageView.class);
    target.liveName = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'liveName'", TextView.class);
    target.liveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'liveTime'", TextView.class);
    target.liveTeacher = Utils.findRequiredViewAsType(source, R.id.live_teacher, "field 'liveTeacher'", TextView.class);
    target.liveSee = Utils.findRequiredViewAsType(source, R.id.live_see, "field 'liveSee'", TextView.class);
    target.liveEnter = Utils.findRequiredViewAsType(source, R.id.live_enter, "field 'liveEnter'", TextView.class);
    target.liveStatus = Utils.findRequiredViewAsType(source, R.id.live_status, "field 'liveStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    OADCourseAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveIcon = null;
    target.liveName = null;
    target.liveTime = null;
    target.liveTeacher = null;
    target.liveSee = null;
    target.liveEnter = null;
    target.liveStatus = null;
  }
}
