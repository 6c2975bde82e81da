/*
 * Title bar widget that inflates widget_topbar into itself and binds its views. Callers use the
 * setters to change the background, the top padding, the title, the left and right icon buttons
 * and the right-hand text.
 */
package com.ixveria.microclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;

public class TopBar extends LinearLayout {

  private Context context;

  @BindView(R.id.left_button)
  ImageView leftButton;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.right_button)
  public ImageView rightButton;
  @BindView(R.id.topbarlayout)
  LinearLayout topbarlayout;
  @BindView(R.id.tv_right)
  TextView tv_right;

  public TopBar(Context context) {
    super(context);
    this.context = context;
    init();
  }

  public TopBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    init();
  }

  public TopBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    init();
  }

  private void init() {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Passing this as root attaches the inflated layout directly as a child of the bar.
    View view = inflater.inflate(R.layout.widget_topbar, this);
    ButterKnife.bind(this,view);
  }
  public void setBackGround(int resId){
    topbarlayout.setBackgroundResource(resId);
  }

  /**
   * Sets only the top padding to h and resets left, right and bottom padding to zero.
   */
  public void setPaddingStatusBar(int h){
    topbarlayout.setPadding(0,h,0,0);
  }

  public void setTitle(String text) {
    title.setText(text);
  }

  public void setTitle(int textId) {
    // Looks up the string resource through the stored context before setting it.
    title.setText(context.getResources().getString(textId));
  }

  /**
   * Setting an icon and listener also makes the button visible, even if it was hidden before.
   */
  public void setLeftButtonListener(int resId, View.OnClickListener listener) {
    leftButton.setImageResource(resId);
    leftButton.setVisibility(VISIBLE);
    leftButton.setOnClickListener(listener);
  }

  public void setLeftButtonNoPic(){
    leftButton.setVisibility(GONE);
  }

  public void setRightButtonListener(int resId, View.OnClickListener listener) {
    rightButton.setImageResource(resId);
    rightButton.setVisibility(VISIBLE);
    rightButton.setOnClickListener(listener);
  }

  public void setRightButtonGone() {
    rightButton.setVisibility(GONE);
  }
  public void setRightTextGone() {
    tv_right.setVisibility(GONE);
  }
  /**
   * Sets the text, shows it and makes it clickable in one call.
   */
  public void setRightTxtListener(String rightText, View.OnClickListener listener) {
    tv_right.setText(rightText);
    tv_right.setVisibility(VISIBLE);
    tv_right.setOnClickListener(listener);
  }
  /**
   * Same as setRightTxtListener but leaves any existing click listener unchanged.
   */
  public void serRightText(String rightText) {
    tv_right.setText(rightText);
    tv_right.setVisibility(VISIBLE);
  }
}
