/*
 * Binds QiandaoActivity's views to its fields and routes their clicks to its two onViewClicked
 * overloads, then undoes all of it in unbind. The sign-in and note views go to
 * onViewClicked(View), which tells them apart by id, while the statistics view goes to the
 * no-argument overload.
 */
package com.ixveria.microclass.shishun;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;
import com.ixveria.microclass.widget.TopBar;

public class QiandaoActivity_ViewBinding implements Unbinder {
  private QiandaoActivity target;

  /**
   * Kept, like the two fields below, so unbind can detach the listener.
   */
  private View qiandaoClickView;

  private View beizhuClickView;

  private View tongjiClickView;

  public QiandaoActivity_ViewBinding(QiandaoActivity target) {
    // Looks the views up in the window's decor view, so it works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public QiandaoActivity_ViewBinding(final QiandaoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // names the field in the message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.shangkekaoqing = Utils.findRequiredViewAsType(source, R.id.shangkekaoqing, "field 'shangkekaoqing'", TextView.class);
    target.shangkeshijian = Utils.findRequiredViewAsType(source, R.id.shangkeshijian, "field 'shangkeshijian'", TextView.class);
    target.waichupeizhu = Utils.findRequiredViewAsType(source, R.id.waichupeizhu, "field 'waichupeizhu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qiandao, "field 'qiandao' and method 'onViewClicked'");
    target.qiandao = Utils.castView(view, R.id.qiandao, "field 'qiandao'", TextView.class);
    qiandaoClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.beizhu, "field 'beizhu' and method 'onViewClicked'");
    target.beizhu = Utils.castView(view, R.id.beizhu, "field 'beizhu'", TextView.class);
    beizhuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.qiandao_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qiandao_tongji, "field 'qiandaoTongji' and method 'onViewClicked'");
    target.qiandaoTongji = Utils.castView(view, R.id.qiandao_tongji, "field 'qiandaoTongji'", TextView.class);
    tongjiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    QiandaoActivity target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.shangkekaoqing = null;
    target.shangkeshijian = null;
    target.waichupeizhu = null;
    target.qiandao = null;
    target.beizhu = null;
    target.title = null;
    target.qiandaoTongji = null;

    // Removing the listeners stops the views from holding on to the activity through the captured
    // target.
    qiandaoClickView.setOnClickListener(null);
    qiandaoClickView = null;
    beizhuClickView.setOnClickListener(null);
    beizhuClickView = null;
    tongjiClickView.setOnClickListener(null);
    tongjiClickView = null;
  }
}
