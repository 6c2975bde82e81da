/*
 * Shows a full-screen popup with a text field and a send button for writing a comment or a reply,
 * and hands the typed text to a caller-supplied CommentListener. showReplayWindowWithName inflates
 * the layout and sets the hint. It wires both the keyboard action and the send button to sumbit,
 * and closes the popup on a tap on the top area or when the layout grows taller. The dismiss
 * callback then hides the soft keyboard. The isContor flag is shared between the size-change
 * callback and the dismiss callback to choose how the keyboard is hidden, and each call replaces
 * contentView and popupWindow with new objects.
 */
package com.ixveria.microclass.widget.commentView;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixveria.microclass.R;

public class CommentView {
    private View contentView;
    private PopupWindow popupWindow;
    /**
     * Set to false only when the popup is closed because the layout grew, so the dismiss callback
     * skips its keyboard toggle; every dismiss sets it back to true.
     */
    boolean isContor=true;
    Activity activity;

    /**
     * Builds a new instance on every call; no instance is shared between callers.
     */
    public static CommentView getInstance(Activity activity) {
        return new CommentView(activity);
    }

    public CommentView(Activity activity) {
        this.activity = activity;
    }

    public void showReplayWindow(CommentListener listener) {
        // This name is the value that the hint check below treats as the plain-comment case.
        showReplayWindowWithName("评论", listener);
    }

    public void showReplayWindowWithName(String userName, final CommentListener commentListener) {
        LayoutInflater layoutInflater = LayoutInflater
                .from(activity);
         contentView = layoutInflater.inflate(R.layout.widgets_comment_popup_window, null);
        // The fourth argument makes the popup focusable so the EditText can take keyboard input;
        // filling the screen lets top_bg catch taps above the input area.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        final EditText contentEt = contentView.findViewById(R.id.comment_et);
        contentEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // UNSPECIFIED is accepted alongside DONE so an Enter key that reports no specific
                // action also submits; true is returned for every action, so the event is always
                // consumed.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    String content = contentEt.getText().toString();
                    // The popup is not closed here; the listener gets popupWindow and decides when
                    // to dismiss it.
                    commentListener.sumbit(content, popupWindow);

                }
                return true;
            }
        });
        // userName must not be null; this exact string gives the plain hint, and any other name is
        // prefixed, e.g. "Tom" gives the hint "回复 Tom".
        if (userName.equals("评论")) {
            contentEt.setHint("评论");
        } else {
            contentEt.setHint("回复 " + userName);
        }

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.send_btn:
                        String content = contentEt.getText().toString();
                        commentListener.sumbit(content, popupWindow);
                        break;
                    case R.id.top_bg:
                        popupWindow.dismiss();
                        break;

                    default:
                        break;
                }
            }
        };

        Button sendBtn = contentView.findViewById(R.id.send_btn);
        LinearLayout topll = contentView
                .findViewById(R.id.top_bg);
        ImmLinearLayout imm= contentView.findViewById(R.id.imm);
        imm.setOnSizeChangedListener(new ImmLinearLayout.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                // oldh is 0 on the first layout pass, which is ignored; with ADJUST_RESIZE a
                // taller layout means the keyboard closed, e.g. 900 to 1500 dismisses, while 1500
                // to 900 (keyboard opening) does nothing.
                if (oldh!=0){
                    if (h>oldh){
                        isContor=false;
                        popupWindow.dismiss();
                    }
                }

            }
        });
        sendBtn.setOnClickListener(clickListener);
        topll.setOnClickListener(clickListener);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
                // hideSoftInputFromWindow always runs first and returns true if it hid the
                // keyboard; only when it hid nothing and the close did not come from a resize is
                // toggleSoftInput used as a fallback.
                if (imm.hideSoftInputFromWindow(contentEt.getWindowToken(), 0)||!isContor) {
                    isContor=true;
                } else {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }

            }
        });
        // Returning false leaves every touch to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.transparent_bg));
        // ADJUST_RESIZE makes the layout shrink and grow with the keyboard, which the size-change
        // listener depends on; ALWAYS_VISIBLE asks for the keyboard as soon as the popup shows.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }
    /**
     * 评论提交回调
     *
     */
    public interface CommentListener {
        /**
         * 评论
         *
         * @param contents
         * @param popupWindow
         */
        void sumbit(String contents, PopupWindow popupWindow);
    }


}
