/*
 * Fills the ten view fields of LiveCourseAdapter.ViewHolder from an inflated live-class row, and
 * clears them again. The ButterKnife.bind call in the ViewHolder constructor creates this object,
 * so the constructor runs once per inflated row and writes straight into the holder's
 * package-private fields. unbind works only once: it forgets the holder before it clears the
 * fields, so a second call finds null and throws.
 */
package com.ixveria.microclass.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LiveCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveCourseAdapter.ViewHolder target;

  /**
   * Each lookup searches source for the id and casts the view to the given type. A missing view,
   * or one of another type, makes ButterKnife throw, and the quoted field text names the field in
   * the message.
   */
  public LiveCourseAdapter$ViewHolder_ViewBinding(LiveCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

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
  }

  @Override
  public void unbind() {
    LiveCourseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views, even while the holder
    // object itself stays reachable.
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
  }
}
