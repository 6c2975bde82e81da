/*
 * Fills the four view fields of MicroCourseAdapter.ViewHolder for one micro_course_item row, and
 * clears them again. The constructor runs through the holder's ButterKnife.bind call and throws if
 * an id is missing or has the wrong type. unbind nulls the fields once and throws if it is called
 * again.
 */
package com.ixveria.microclass.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;

public class MicroCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MicroCourseAdapter.ViewHolder target;

  public MicroCourseAdapter$ViewHolder_ViewBinding(MicroCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.microIcon = Utils.findRequiredViewAsType(source, R.id.micro_icon, "field 'microIcon'", ImageView.class);
    target.microTitle = Utils.findRequiredViewAsType(source, R.id.micro_title, "field 'microTitle'", TextView.class);
    target.liveTeacher = Utils.findRequiredViewAsType(source, R.id.live_teacher, "field 'liveTeacher'", TextView.class);
    target.liveSee = Utils.findRequiredViewAsType(source, R.id.live_see, "field 'liveSee'", TextView.class);
  }

  @Override
  public void unbind() {
    MicroCourseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind throw.
    this.target = null;

    target.microIcon = null;
    target.microTitle = null;
    target.liveTeacher = null;
    target.liveSee = null;
  }
}
