/*
 * Shows the signed-in user's avatar, real name and sm_name, read from SPUtils, under a "我" top
 * bar, and sends taps on three rows to their screens. The values are read once, when the view is
 * built, so a change saved elsewhere appears only after onCreateView runs again. The fragment
 * itself is the click listener for all three rows, so onClick tells them apart by view id.
 */
package com.ixveria.microclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixveria.microclass.activity.MyInfoActivity;
import com.ixveria.microclass.activity.OffLineCacheActivity;
import com.ixveria.microclass.activity.SettingActivity;
import com.ixveria.microclass.utils.SPUtils;
import com.ixveria.microclass.widget.TopBar;
import com.bumptech.glide.Glide;

/**
 * 我: the signed-in user with the profile, offline cache and settings screens.
 */
public class MyFragment extends Fragment implements View.OnClickListener {

    public static MyFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        MyFragment fragment = new MyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_fragment, null);
        ((TopBar) view.findViewById(R.id.top_bar)).setTitle("我");
        // If the avatar load fails, ic_user_icon is shown instead, and dontAnimate makes the image
        // appear without a fade.
        Glide.with(this).load((String) SPUtils.get(getActivity(), "user_avatar", ""))
                .error(R.drawable.ic_user_icon).dontAnimate().into((ImageView) view.findViewById(R.id.user_icon));
        ((TextView) view.findViewById(R.id.user_edit)).setText((String) SPUtils.get(getActivity(), "real_name", ""));
        ((TextView) view.findViewById(R.id.user_phone)).setText((String) SPUtils.get(getActivity(), "sm_name", ""));
        view.findViewById(R.id.my_info).setOnClickListener(this);
        view.findViewById(R.id.offline_layout).setOnClickListener(this);
        view.findViewById(R.id.setting_layout).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.my_info) {
            startActivity(new Intent(getActivity(), MyInfoActivity.class));
        } else if (v.getId() == R.id.offline_layout) {
            startActivity(new Intent(getActivity(), OffLineCacheActivity.class));
        } else {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        }
    }
}
