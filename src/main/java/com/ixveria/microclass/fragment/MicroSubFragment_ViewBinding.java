/*
 * Binds a MicroSubFragment's views from its inflated layout into the fragment's fields and
 * connects the course_more view to the fragment's onClick. The constructor fills every field from
 * the source view. unbind reverses this once, clearing the fields and the click listener, and a
 * second call throws.
 */
package com.ixveria.microclass.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;
import com.ixveria.microclass.widget.MyGridView;

import swipetoloadlayout.SwipeToLoadLayout;

public class MicroSubFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MicroSubFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View courseMoreView;

  @UiThread
  public MicroSubFragment_ViewBinding(final MicroSubFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.courseType = Utils.findRequiredViewAsType(source, R.id.course_type, "field 'courseType'", TextView.class);
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'totalNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.course_more, "field 'courseMore' and method 'onClick'");
    target.courseMore = Utils.castView(view, R.id.course_more, "field 'courseMore'", TextView.class);
    courseMoreView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so
    // target.onClick is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.microView = Utils.findRequiredViewAsType(source, R.id.micro_view, "field 'microView'", MyGridView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MicroSubFragment target = this.target;
    // Bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseType = null;
    target.totalNum = null;
    target.courseMore = null;
    target.microView = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;

    courseMoreView.setOnClickListener(null);
    courseMoreView = null;
  }
}
