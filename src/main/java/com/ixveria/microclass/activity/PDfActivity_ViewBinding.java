/*
 * Butter Knife view binding for PDfActivity. It looks up the top bar and the PDF view by id in the
 * source view, checks their types, and assigns them. unbind clears both fields and throws if it is
 * called again.
 */
package com.ixveria.microclass.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;
import com.ixveria.microclass.widget.TopBar;
import com.github.barteksc.pdfviewer.PDFView;

public class PDfActivity_ViewBinding implements Unbinder {
  private PDfActivity target;

  public PDfActivity_ViewBinding(PDfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PDfActivity_ViewBinding(PDfActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mPdfview = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'mPdfview'", PDFView.class);
  }

  @Override
  public void unbind() {
    PDfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mPdfview = null;
  }
}
