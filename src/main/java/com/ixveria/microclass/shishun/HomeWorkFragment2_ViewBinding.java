/*
 * Connects HomeWorkFragment2's ceyanDetail field to the WebView with id ceyan_detail in the
 * inflated view and releases it on unbind. The lookup fails if that view is missing or of another
 * type, and unbind may run only once.
 */
package com.ixveria.microclass.shishun;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;

public class HomeWorkFragment2_ViewBinding implements Unbinder {
  private HomeWorkFragment2 target;

  @UiThread
  public HomeWorkFragment2_ViewBinding(HomeWorkFragment2 target, View source) {
    this.target = target;

    target.ceyanDetail = Utils.findRequiredViewAsType(source, R.id.ceyan_detail, "field 'ceyanDetail'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ceyanDetail = null;
  }
}
