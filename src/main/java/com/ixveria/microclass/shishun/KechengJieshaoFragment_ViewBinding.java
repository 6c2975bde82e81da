/*
 * Connects KechengJieshaoFragment's WebView and eight TextView fields to the views with matching
 * ids in the inflated layout, and releases them on unbind. The constructor looks up each id once,
 * so a layout missing any of these ids, or holding a view of another type, cannot be bound.
 */
package com.ixveria.microclass.shishun;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;

public class KechengJieshaoFragment_ViewBinding implements Unbinder {
  private KechengJieshaoFragment target;

  @UiThread
  public KechengJieshaoFragment_ViewBinding(KechengJieshaoFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the lookup fails.
    target.ceyanDetail = Utils.findRequiredViewAsType(source, R.id.ceyan_detail, "field 'ceyanDetail'", WebView.class);
    target.riqi = Utils.findRequiredViewAsType(source, R.id.riqi, "field 'riqi'", TextView.class);
    target.zhicheng = Utils.findRequiredViewAsType(source, R.id.zhicheng, "field 'zhicheng'", TextView.class);
    target.shijian = Utils.findRequiredViewAsType(source, R.id.shijian, "field 'shijian'", TextView.class);
    target.xingshi = Utils.findRequiredViewAsType(source, R.id.xingshi, "field 'xingshi'", TextView.class);
    target.jiaoshi = Utils.findRequiredViewAsType(source, R.id.jiaoshi, "field 'jiaoshi'", TextView.class);
    target.danwei = Utils.findRequiredViewAsType(source, R.id.danwei, "field 'danwei'", TextView.class);
    target.zhiwu = Utils.findRequiredViewAsType(source, R.id.zhiwu, "field 'zhiwu'", TextView.class);
    target.didian = Utils.findRequiredViewAsType(source, R.id.didian, "field 'didian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KechengJieshaoFragment target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references once the bindings are cleared.
    target.ceyanDetail = null;
    target.riqi = null;
    target.zhicheng = null;
    target.shijian = null;
    target.xingshi = null;
    target.jiaoshi = null;
    target.danwei = null;
    target.zhiwu = null;
    target.didian = null;
  }
}
