/*
 * ButterKnife view binding for AddNoticeActivity. The constructor finds each annotated view by id
 * under the source view, casts it to the field's type and stores it in the activity's
 * package-private fields. It also attaches debouncing click listeners to the three clickable
 * views, and each one calls onViewClicked. unbind undoes all of this: it clears the fields and
 * detaches the listeners, and it may run only once per binding.
 */
package com.ixveria.microclass.shishun;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;
import com.ixveria.microclass.widget.TopBar;

import me.iwf.photopicker.widget.MultiPickResultView;

public class AddNoticeActivity_ViewBinding implements Unbinder {
  private AddNoticeActivity target;

  /**
   * The clickable views are kept here as well so that unbind can still remove their listeners
   * after the activity's fields have been set to null.
   */
  private View viewYueduhuizhi;

  private View viewFabufanhui;

  private View viewFabu;

  public AddNoticeActivity_ViewBinding(AddNoticeActivity target) {
    // The window's decor view is the root of the whole layout, so every id set by setContentView
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public AddNoticeActivity_ViewBinding(final AddNoticeActivity target, View source) {
    this.target = target;

    View view;
    // If a view with this id is missing or has a different type, this fails with an error that
    // uses the given text to name the field.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.notice_title, "field 'title'", EditText.class);
    target.jianjie = Utils.findRequiredViewAsType(source, R.id.jianjie, "field 'jianjie'", EditText.class);
    target.neirong = Utils.findRequiredViewAsType(source, R.id.neirong, "field 'neirong'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", MultiPickResultView.class);
    target.zhuangtai = Utils.findRequiredViewAsType(source, R.id.zhuangtai, "field 'zhuangtai'", TextView.class);
    // The lookup and the cast are separate here because the raw view is also needed for the click
    // listener and for the field above.
    view = Utils.findRequiredView(source, R.id.yueduhuizhi, "field 'yueduhuizhi' and method 'onViewClicked'");
    target.yueduhuizhi = Utils.castView(view, R.id.yueduhuizhi, "field 'yueduhuizhi'", TextView.class);
    viewYueduhuizhi = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a fast
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabufanhui, "field 'fabufanhui' and method 'onViewClicked'");
    target.fabufanhui = Utils.castView(view, R.id.fabufanhui, "field 'fabufanhui'", TextView.class);
    viewFabufanhui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabu, "field 'fabu' and method 'onViewClicked'");
    target.fabu = Utils.castView(view, R.id.fabu, "field 'fabu'", Button.class);
    viewFabu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddNoticeActivity target = this.target;
    // A second call to unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.title = null;
    target.jianjie = null;
    target.neirong = null;
    target.recyclerView = null;
    target.zhuangtai = null;
    target.yueduhuizhi = null;
    target.fabufanhui = null;
    target.fabu = null;

    // The anonymous listeners hold the final target, so removing them drops the views' references
    // to the activity.
    viewYueduhuizhi.setOnClickListener(null);
    viewYueduhuizhi = null;
    viewFabufanhui.setOnClickListener(null);
    viewFabufanhui = null;
    viewFabu.setOnClickListener(null);
    viewFabu = null;
  }
}
