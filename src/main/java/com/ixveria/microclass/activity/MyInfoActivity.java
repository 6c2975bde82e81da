/*
 * Shows the user's profile screen. The avatar URL and the phone number saved in SPUtils are loaded
 * once in onCreate, and the back button in the top bar closes the screen. Five row layouts are
 * routed to one click handler that switches on the view id.
 */
package com.ixveria.microclass.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixveria.microclass.R;
import com.ixveria.microclass.utils.SPUtils;
import com.ixveria.microclass.widget.TopBar;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyInfoActivity extends BaseActivity {


    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.user_icon)
    CircleImageView userIcon;
    @BindView(R.id.user_phone)
    TextView userPhone;

    @BindView(R.id.name_layout)
    RelativeLayout nameLayout;
    @BindView(R.id.class_layout)
    RelativeLayout classLayout;
    @BindView(R.id.sex_layout)
    RelativeLayout sexLayout;
    @BindView(R.id.date_layout)
    RelativeLayout dateLayout;
    @BindView(R.id.area_layout)
    RelativeLayout areaLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_info_layout);
        // Must follow setContentView so that the bound fields resolve against this layout.
        ButterKnife.bind(this);

        topBar.setTitle("个人资料");
        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String user_icon = (String) SPUtils.get(this, "user_avatar", "");
        // Glide shows ic_user_icon when the load fails, which can happen when no avatar URL was
        // saved and the empty default is used. dontAnimate puts the image in place without a
        // transition.
        Glide.with(this).load(user_icon).error(R.drawable.ic_user_icon).dontAnimate().into(userIcon);
        // Comes from the same preferences as the avatar, and shows an empty string if no phone was
        // saved.
        userPhone.setText((String) SPUtils.get(this, "user_phone", ""));

    }

    @OnClick({R.id.name_layout, R.id.class_layout, R.id.sex_layout, R.id.date_layout, R.id.area_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.name_layout:
                break;
            case R.id.class_layout:
                break;
            case R.id.sex_layout:
                break;
            case R.id.date_layout:
                break;
            case R.id.area_layout:
                break;
        }
    }

}
