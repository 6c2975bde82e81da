/*
 * Butter Knife view binding for PersonalSpaceActivity. It finds the top bar and the llWeb layout
 * by id in the source view, checks their types, and assigns them to the activity's fields. unbind
 * sets both fields to null and throws IllegalStateException on a second call.
 */
package com.ixveria.microclass.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;
import com.ixveria.microclass.widget.TopBar;

public class PersonalSpaceActivity_ViewBinding implements Unbinder {
  private PersonalSpaceActivity target;

  public PersonalSpaceActivity_ViewBinding(PersonalSpaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalSpaceActivity_ViewBinding(PersonalSpaceActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.llWeb = Utils.findRequiredViewAsType(source, R.id.llWeb, "field 'llWeb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonalSpaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.llWeb = null;
  }
}
