/*
 * Looks up the nine header views of a FilterView3 by id and assigns them to its annotated fields,
 * and clears those fields again through the Unbinder contract. findRequiredViewAsType fails with
 * an exception when an id is absent or the view has another type. unbind may run only once per
 * binding.
 */
package com.ixveria.microclass.widget.commentView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;

public class FilterView3_ViewBinding implements Unbinder {
  private FilterView3 target;

  public FilterView3_ViewBinding(FilterView3 target) {
    // The target itself serves as the view hierarchy to search, which holds the inflated
    // filter_view once init has added it.
    this(target, target);
  }

  public FilterView3_ViewBinding(FilterView3 target, View source) {
    this.target = target;

    target.select1 = Utils.findRequiredViewAsType(source, R.id.select_1, "field 'select1'", TextView.class);
    target.arrow1 = Utils.findRequiredViewAsType(source, R.id.arrow_1, "field 'arrow1'", ImageView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout1'", LinearLayout.class);
    target.select2 = Utils.findRequiredViewAsType(source, R.id.select_2, "field 'select2'", TextView.class);
    target.arrow2 = Utils.findRequiredViewAsType(source, R.id.arrow_2, "field 'arrow2'", ImageView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout2'", LinearLayout.class);
    target.select3 = Utils.findRequiredViewAsType(source, R.id.select_3, "field 'select3'", TextView.class);
    target.arrow3 = Utils.findRequiredViewAsType(source, R.id.arrow_3, "field 'arrow3'", ImageView.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout_3, "field 'layout3'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FilterView3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call fails the check above.
    this.target = null;

    target.select1 = null;
    target.arrow1 = null;
    target.layout1 = null;
    target.select2 = null;
    target.arrow2 = null;
    target.layout2 = null;
    target.select3 = null;
    target.arrow3 = null;
    target.layout3 = null;
  }
}
