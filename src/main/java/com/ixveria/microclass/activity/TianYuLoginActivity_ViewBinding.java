/*
 * Binds the WebView with id ceyan_detail into TianYuLoginActivity.ceyanDetail, using either the
 * activity's decor view or a given root, and clears the field again on unbind.
 */
package com.ixveria.microclass.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;

public class TianYuLoginActivity_ViewBinding implements Unbinder {
  private TianYuLoginActivity target;

  public TianYuLoginActivity_ViewBinding(TianYuLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TianYuLoginActivity_ViewBinding(TianYuLoginActivity target, View source) {
    this.target = target;

    // Throws if no view with that id exists under source or if it is not a WebView.
    target.ceyanDetail = Utils.findRequiredViewAsType(source, R.id.ceyan_detail, "field 'ceyanDetail'", WebView.class);
  }

  @Override
  public void unbind() {
    TianYuLoginActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ceyanDetail = null;
  }
}
