/*
 * Looks up the LinearLayout with id llWeb in the given view and stores it in the HuDongFragment's
 * field. unbind clears it and throws IllegalStateException on any call after the first.
 */
package com.ixveria.microclass.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;

public class HuDongFragment_ViewBinding implements Unbinder {
  private HuDongFragment target;

  public HuDongFragment_ViewBinding(HuDongFragment target, View source) {
    this.target = target;

    target.llWeb = Utils.findRequiredViewAsType(source, R.id.llWeb, "field 'llWeb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HuDongFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWeb = null;
  }
}
