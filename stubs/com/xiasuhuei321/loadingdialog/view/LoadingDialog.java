// Stand-in for the LoadingDialog library: a plain Dialog with a spinner and a text.
package com.xiasuhuei321.loadingdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog {
    private final Dialog mDialog;
    private final TextView mText;

    public LoadingDialog(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (context.getResources().getDisplayMetrics().density * 20);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        mText = new TextView(context);
        layout.addView(mText);
        mDialog = new Dialog(context);
        mDialog.setContentView(layout);
    }

    public LoadingDialog setLoadingText(String text) {
        mText.setText(text);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public void close() {
        mDialog.dismiss();
    }
}
