/*
 * Shows the signed-in user's profile page and routes taps on its rows to other screens.
 * onCreateView binds the views, keeps the Unbinder that onDestroyView releases, and fills avatar,
 * name and real name from values stored through SPUtils. One onClick method, bound by ButterKnife
 * to ten ids, switches on the view id to start the matching activity. The user_icon and user_edit
 * ids are bound but have no case, so taps on them do nothing.
 */
package com.ixveria.microclass.shishun;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixveria.microclass.LoginActivity;
import com.ixveria.microclass.R;
import com.ixveria.microclass.activity.ModifyPassword;
import com.ixveria.microclass.constants.Constants;
import com.ixveria.microclass.utils.SPUtils;
import com.ixveria.microclass.widget.TopBar;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShixunMyFragment extends Fragment {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.user_icon)
    CircleImageView userIcon;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.user_edit)
    TextView userEdit;
    @BindView(R.id.space_layout)
    RelativeLayout spaceLayout;
    @BindView(R.id.offline_layout)
    RelativeLayout offlineLayout;
    @BindView(R.id.setting_layout)
    RelativeLayout settingLayout;
    @BindView(R.id.qiehuan)
    RelativeLayout qiehuan;
    @BindView(R.id.logout)
    TextView logout;
    /**
     * Set from ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, so it relies on
     * onCreateView having run first.
     */
    Unbinder unbinder;

    public static ShixunMyFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        // Stores the position unchanged as "index".
        bundle.putInt("index", position);
        ShixunMyFragment f = new ShixunMyFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shixun_my_fragment_layout, null);
        unbinder = ButterKnife.bind(this, view);
        topBar.setTitle("我");
        String icon = (String) SPUtils.get(getActivity(), "user_avatar", "");
        // Glide loads the stored avatar; if it is empty or fails, the default user icon drawable
        // shows instead, and dontAnimate skips the fade into the circular image view.
        Glide.with(getActivity()).load(icon).error(R.drawable.ic_user_icon).dontAnimate().into(userIcon);

        // Stored values default to an empty string, so a user with no saved data sees blank text
        // rather than null.
        userPhone.setText((String) SPUtils.get(getActivity(), "sm_name", ""));
        userEdit.setText((String) SPUtils.get(getActivity(), "real_name", ""));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Every listed id must exist in the layout, because ButterKnife requires click targets unless
     * they are marked optional.
     */
    @OnClick({R.id.user_icon, R.id.user_edit, R.id.offline_layout, R.id.space_layout, R.id.setting_layout, R.id.qiehuan, R.id.logout, R.id.space_layout2,
            R.id.my_zuji, R.id.my_fabiao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logout:
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                // With CLEAR_TOP, if a LoginActivity is already in the task, the activities above
                // it are finished and it comes forward. No stored user data is cleared here.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getActivity().startActivity(intent);
                break;
            case R.id.my_zuji:
                Intent intent1 = new Intent(getActivity(), WebActivity.class);
                // WebActivity receives its page choice in the "type" extra; this row sends 8 and
                // the next one sends 9.
                intent1.putExtra("type", 8);
                getActivity().startActivity(intent1);
                break;
            case R.id.my_fabiao:
                Intent intent2 = new Intent(getActivity(), WebActivity.class);
                intent2.putExtra("type", 9);
                getActivity().startActivity(intent2);
                break;
            case R.id.setting_layout:
                // Uses the fragment's own startActivity, while the other cases go through
                // getActivity(); both open the screen from the hosting activity.
                startActivity(new Intent(getActivity(), ModifyPassword.class));

                break;
            case R.id.offline_layout:
                Intent intent3 = new Intent(getActivity(), MyShouCangActivity.class);
                getActivity().startActivity(intent3);
                break;
            case R.id.qiehuan:
                Intent intent4 = new Intent(getActivity(), SelectDialog.class);
                // Hands the user object held in Constants.userBean to SelectDialog as an extra.
                // CLEAR_TOP again finishes anything above an existing instance.
                intent4.putExtra("userBean", Constants.userBean);
                intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                getActivity().startActivity(intent4);
                break;
            case R.id.space_layout:
                Intent intent5 = new Intent(getActivity(), MyYuYueActivity.class);
                getActivity().startActivity(intent5);
                break;
            case R.id.space_layout2:
                Intent intent6 = new Intent(getActivity(), MyNoticeActivity.class);
                getActivity().startActivity(intent6);
                break;
        }
    }

}
