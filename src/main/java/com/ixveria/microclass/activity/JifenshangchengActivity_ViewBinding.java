/*
 * Looks up JifenshangchengActivity's top bar, description text and list view by id within a root
 * view, failing when one is missing or of another type; unbind nulls all three fields and may run
 * only once.
 */
package com.ixveria.microclass.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;
import com.ixveria.microclass.widget.TopBar;

public class JifenshangchengActivity_ViewBinding implements Unbinder {
  private JifenshangchengActivity target;

  public JifenshangchengActivity_ViewBinding(JifenshangchengActivity target) {
    // The one-argument form uses the activity window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public JifenshangchengActivity_ViewBinding(JifenshangchengActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mJifendesc = Utils.findRequiredViewAsType(source, R.id.jifendesc, "field 'mJifendesc'", TextView.class);
    target.mMyjifen = Utils.findRequiredViewAsType(source, R.id.myjifen, "field 'mMyjifen'", ListView.class);
  }

  @Override
  public void unbind() {
    JifenshangchengActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mJifendesc = null;
    target.mMyjifen = null;
  }
}
