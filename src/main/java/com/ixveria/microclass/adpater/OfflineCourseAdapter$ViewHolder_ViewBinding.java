/*
 * Links the checkbox and five content views of one offline course row to
 * OfflineCourseAdapter.ViewHolder, and nulls them on unbind. ButterKnife.bind in the holder's
 * constructor locates this class by name, once per newly inflated row.
 */
package com.ixveria.microclass.adpater;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 离线上课
 *
 */
public class OfflineCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OfflineCourseAdapter.ViewHolder target;

  /**
   * Each required lookup throws with the quoted field name if offline_course_item lacks the id,
   * including the checkbox.
   */
  public OfflineCourseAdapter$ViewHolder_ViewBinding(OfflineCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.liveIcon = Utils.findRequiredViewAsType(source, R.id.live_icon, "field 'liveIcon'", RoundedImageView.class);
    target.liveName = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'liveName'", TextView.class);
    target.liveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'liveTime'", TextView.class);
    target.liveTeacher = Utils.findRequiredViewAsType(source, R.id.live_teacher, "field 'liveTeacher'", TextView.class);
    target.liveSee = Utils.findRequiredViewAsType(source, R.id.live_see, "field 'liveSee'", TextView.class);
  }

  @Override
  public void unbind() {
    OfflineCourseAdapter.ViewHolder target = this.target;
    // Throws on a second call; target is cleared first so the holder reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.liveIcon = null;
    target.liveName = null;
    target.liveTime = null;
    target.liveTeacher = null;
    target.liveSee = null;
  }
}
