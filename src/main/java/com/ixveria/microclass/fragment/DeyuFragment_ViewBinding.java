/*
 * Fills a DeyuFragment's web view and button fields from the layout by id, failing if either view
 * is missing or of another type. unbind nulls both fields and throws if it is called a second
 * time.
 */
package com.ixveria.microclass.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;

public class DeyuFragment_ViewBinding implements Unbinder {
  private DeyuFragment target;

  public DeyuFragment_ViewBinding(DeyuFragment target, View source) {
    this.target = target;

    target.ceyanDetail = Utils.findRequiredViewAsType(source, R.id.ceyan_detail, "field 'ceyanDetail'", WebView.class);
    target.zhanwei = Utils.findRequiredViewAsType(source, R.id.zhanwei, "field 'zhanwei'", Button.class);
  }

  @Override
  public void unbind() {
    DeyuFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ceyanDetail = null;
    target.zhanwei = null;
  }
}
