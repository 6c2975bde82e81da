/*
 * Looks up the fragment's WebView and button in an inflated view and stores them in its fields;
 * unbind clears them and the stored fragment.
 */
package com.ixveria.microclass.shishun;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;

public class ShiXunWebFragment_ViewBinding implements Unbinder {
  private ShiXunWebFragment target;

  @UiThread
  public ShiXunWebFragment_ViewBinding(ShiXunWebFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.ceyanDetail = Utils.findRequiredViewAsType(source, R.id.ceyan_detail, "field 'ceyanDetail'", WebView.class);
    target.zhanwei = Utils.findRequiredViewAsType(source, R.id.zhanwei, "field 'zhanwei'", Button.class);
  }

  @Override
  public void unbind() {
    ShiXunWebFragment target = this.target;
    // A second unbind throws, since the first one nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ceyanDetail = null;
    target.zhanwei = null;
  }
}
