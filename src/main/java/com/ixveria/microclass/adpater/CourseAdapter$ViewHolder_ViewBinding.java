/*
 * Fills the eleven view fields of CourseAdapter.ViewHolder from one row view and later clears them
 * again. The constructor looks up each id under the source view and casts it to the field's type.
 * unbind sets the same fields to null and may run only once, because it drops the stored target on
 * the first call. ButterKnife.bind in the holder's constructor finds this class by name: the
 * holder's class name followed by _ViewBinding.
 */
package com.ixveria.microclass.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set to null once unbind has run, which is how a second unbind call
   * is caught.
   */
  private CourseAdapter.ViewHolder target;

  public CourseAdapter$ViewHolder_ViewBinding(CourseAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, and the
    // quoted text names the field in the message. A layout change therefore breaks the row when it
    // is first bound, not at some later use.
    target.liveIcon = Utils.findRequiredViewAsType(source, R.id.live_icon, "field 'liveIcon'", RoundedImageView.class);
    target.liveName = Utils.findRequiredViewAsType(source, R.id.live_name, "field 'liveName'", TextView.class);
    target.liveStatus = Utils.findRequiredViewAsType(source, R.id.live_status, "field 'liveStatus'", TextView.class);
    target.liveTimeImg = Utils.findRequiredViewAsType(source, R.id.live_time_img, "field 'liveTimeImg'", ImageView.class);
    target.liveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'liveTime'", TextView.class);
    target.liveTeacherImg = Utils.findRequiredViewAsType(source, R.id.live_teacher_img, "field 'liveTeacherImg'", ImageView.class);
    target.liveTeacher = Utils.findRequiredViewAsType(source, R.id.live_teacher, "field 'liveTeacher'", TextView.class);
    target.liveSeeImg = Utils.findRequiredViewAsType(source, R.id.live_see_img, "field 'liveSeeImg'", ImageView.class);
    target.liveSee = Utils.findRequiredViewAsType(source, R.id.live_see, "field 'liveSee'", TextView.class);
    target.liveEnter = Utils.findRequiredViewAsType(source, R.id.live_enter, "field 'liveEnter'", TextView.class);
    target.yuyue = Utils.findRequiredViewAsType(source, R.id.yuyue, "field 'yuyue'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveIcon = null;
    target.liveName = null;
    target.liveStatus = null;
    target.liveTimeImg = null;
    target.liveTime = null;
    target.liveTeacherImg = null;
    target.liveTeacher = null;
    target.liveSeeImg = null;
    target.liveSee = null;
    target.liveEnter = null;
    target.yuyue = null;
  }
}
