/*
 * Points each of TongjiActivity's view fields at the view with the matching id, and sets them back
 * to null on unbind. The fields are assigned directly, which works because they are
 * package-private and this class is in the same package.
 */
package com.ixveria.microclass.shishun;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;
import com.ixveria.microclass.widget.TopBar;

public class TongjiActivity_ViewBinding implements Unbinder {
  private TongjiActivity target;

  @UiThread
  public TongjiActivity_ViewBinding(TongjiActivity target) {
    // With no view given, the lookup starts at the window's decor view, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TongjiActivity_ViewBinding(TongjiActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.zaixianrenshu = Utils.findRequiredViewAsType(source, R.id.zaixianrenshu, "field 'zaixianrenshu'", TextView.class);
    target.gaofengrenshu = Utils.findRequiredViewAsType(source, R.id.gaofengrenshu, "field 'gaofengrenshu'", TextView.class);
    target.zhiboRenshu = Utils.findRequiredViewAsType(source, R.id.zhibo_renshu, "field 'zhiboRenshu'", TextView.class);
    target.dianboRenshu = Utils.findRequiredViewAsType(source, R.id.dianbo_renshu, "field 'dianboRenshu'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    TongjiActivity target = this.target;
    // A second unbind throws, because the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.zaixianrenshu = null;
    target.gaofengrenshu = null;
    target.zhiboRenshu = null;
    target.dianboRenshu = null;
    target.listview = null;
  }
}
