/*
 * Fills the five TextView fields of KechengResourceAdapter.ViewHolder from a row view and clears
 * them on unbind. A second unbind throws, because the first one drops the stored target. Each
 * lookup throws if its id is missing under the source view or is not a TextView, and names the
 * field in the message. ButterKnife.bind in the holder's constructor finds this class by its name.
 */
package com.ixveria.microclass.adpater;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;

/**
 * Holder being bound. It is null after unbind, which is how a repeat call is caught.
 */
public class KechengResourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KechengResourceAdapter.ViewHolder target;

  public KechengResourceAdapter$ViewHolder_ViewBinding(KechengResourceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.resourceTitle = Utils.findRequiredViewAsType(source, R.id.resource_title, "field 'resourceTitle'", TextView.class);
    target.rtEditText = Utils.findRequiredViewAsType(source, R.id.rtEditText, "field 'rtEditText'", TextView.class);
    target.resourceType = Utils.findRequiredViewAsType(source, R.id.resource_type, "field 'resourceType'", TextView.class);
    target.xiazaidizhi = Utils.findRequiredViewAsType(source, R.id.xiazaidizhi, "field 'xiazaidizhi'", TextView.class);
    target.guanliankecheng = Utils.findRequiredViewAsType(source, R.id.guanliankecheng, "field 'guanliankecheng'", TextView.class);
  }

  @Override
  public void unbind() {
    KechengResourceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resourceTitle = null;
    target.rtEditText = null;
    target.resourceType = null;
    target.xiazaidizhi = null;
    target.guanliankecheng = null;
  }
}
