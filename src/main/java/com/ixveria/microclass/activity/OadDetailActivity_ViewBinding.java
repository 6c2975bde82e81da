/*
 * Butter Knife view binding for OadDetailActivity. The constructor finds each required view in the
 * source view by id, checks that it has the field's type, and assigns it to the activity. unbind
 * clears those same fields.
 */
package com.ixveria.microclass.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;
import com.ixveria.microclass.widget.TopBar;
import com.google.android.material.tabs.TabLayout;

public class OadDetailActivity_ViewBinding implements Unbinder {
  private OadDetailActivity target;

  public OadDetailActivity_ViewBinding(OadDetailActivity target) {
    // With no view given, the root is the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OadDetailActivity_ViewBinding(OadDetailActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", MyPlayer.class);
    target.liveTeacher = Utils.findRequiredViewAsType(source, R.id.live_teacher, "field 'liveTeacher'", TextView.class);
    target.liveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'liveTime'", TextView.class);
    target.liveSee = Utils.findRequiredViewAsType(source, R.id.live_see, "field 'liveSee'", TextView.class);
    target.oadDesc = Utils.findRequiredViewAsType(source, R.id.oad_desc, "field 'oadDesc'", TextView.class);
    target.courseTimeLayout = Utils.findRequiredViewAsType(source, R.id.course_time_layout, "field 'courseTimeLayout'", RelativeLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.tabViewPage = Utils.findRequiredViewAsType(source, R.id.tab_viewPage, "field 'tabViewPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OadDetailActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields is what makes a repeated call fail at the
    // check above.
    this.target = null;

    target.topBar = null;
    target.videoplayer = null;
    target.liveTeacher = null;
    target.liveTime = null;
    target.liveSee = null;
    target.oadDesc = null;
    target.courseTimeLayout = null;
    target.tablayout = null;
    target.tabViewPage = null;
  }
}
