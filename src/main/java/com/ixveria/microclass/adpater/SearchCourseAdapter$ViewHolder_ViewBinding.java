/*
 * Wires each view field of SearchCourseAdapter.ViewHolder to its view in an inflated search row
 * and clears them again. ButterKnife.bind on that holder finds this class by the holder's binary
 * name plus _ViewBinding and runs the constructor; unbind undoes it once.
 */
package com.ixveria.microclass.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SearchCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchCourseAdapter.ViewHolder target;

  public SearchCourseAdapter$ViewHolder_ViewBinding(SearchCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the row lacks the id or the view there has a
    // different type, so the layout must hold all ten views with these types; the quoted field
    // name is used only in that error message.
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
    SearchCourseAdapter.ViewHolder target = this.target;
    // A second unbind fails here rather than clearing an already cleared holder again.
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
  }
}
