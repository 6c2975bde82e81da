/*
 * Assigns six FilterView2 view fields by resource id and clears them again on unbind. Each lookup
 * through findRequiredViewAsType fails with an exception naming the field if the id is absent or
 * the view has another type.
 */
package com.ixveria.microclass.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;

public class FilterView2_ViewBinding implements Unbinder {
  private FilterView2 target;

  public FilterView2_ViewBinding(FilterView2 target) {
    // Uses the widget itself as the view tree to search.
    this(target, target);
  }

  public FilterView2_ViewBinding(FilterView2 target, View source) {
    this.target = target;

    target.select1 = Utils.findRequiredViewAsType(source, R.id.select_1, "field 'select1'", TextView.class);
    target.arrow1 = Utils.findRequiredViewAsType(source, R.id.arrow_1, "field 'arrow1'", ImageView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout1'", LinearLayout.class);
    target.select2 = Utils.findRequiredViewAsType(source, R.id.select_2, "field 'select2'", TextView.class);
    target.arrow2 = Utils.findRequiredViewAsType(source, R.id.arrow_2, "field 'arrow2'", ImageView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FilterView2 target = this.target;
    // Unbinding a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select1 = null;
    target.arrow1 = null;
    target.layout1 = null;
    target.select2 = null;
    target.arrow2 = null;
    target.layout2 = null;
  }
}
