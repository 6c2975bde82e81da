/*
 * Fills the four view fields of FramilyLoopAdapter.ViewHolder from a row view and clears them on
 * unbind, which throws if called twice. Each lookup throws if its id is missing under the source
 * view or has another type, and names the field in the message. ButterKnife.bind in the holder's
 * constructor finds this class by its name.
 */
package com.ixveria.microclass.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;

public class FramilyLoopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FramilyLoopAdapter.ViewHolder target;

  public FramilyLoopAdapter$ViewHolder_ViewBinding(FramilyLoopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.microIcon = Utils.findRequiredViewAsType(source, R.id.micro_icon, "field 'microIcon'", ImageView.class);
    target.microTitle = Utils.findRequiredViewAsType(source, R.id.micro_title, "field 'microTitle'", TextView.class);
    target.liveSee = Utils.findRequiredViewAsType(source, R.id.live_see, "field 'liveSee'", TextView.class);
    target.rmtjTime = Utils.findRequiredViewAsType(source, R.id.rmtj_time, "field 'rmtjTime'", TextView.class);
  }

  @Override
  public void unbind() {
    FramilyLoopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.microIcon = null;
    target.microTitle = null;
    target.liveSee = null;
    target.rmtjTime = null;
  }
}
