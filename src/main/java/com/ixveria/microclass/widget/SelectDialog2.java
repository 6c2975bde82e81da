/*
 * Dialog offering two buttons. Each one closes the dialog, starts its own activity, and finishes
 * the host activity, so the user cannot return to it.
 */
package com.ixveria.microclass.widget;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixveria.microclass.R;
import com.ixveria.microclass.activity.MainActivity;
import com.ixveria.microclass.shishun.ShixunHomeActivity;

/**
 * 选择进入同乡实训或同乡网校
 */
public class SelectDialog2 extends DialogFragment {
    Unbinder unbinder;
    @BindView(R.id.tongxiangwangxiao)
    Button mTongxiangwangxiao;
    @BindView(R.id.tongxiangshixun)
    Button mTongxiangshixun;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.select_dialog2,container);
        // Clears the default window background so only the layout's own drawing is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Kept so onDestroyView can release the bound buttons.
        unbinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, dropping the button references once the view is gone.
        unbinder.unbind();
    }

    @OnClick({R.id.tongxiangshixun, R.id.tongxiangwangxiao})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tongxiangshixun:
                // The dialog is dismissed first. The new activity is then started from the host
                // activity, which is finished last.
                dismiss();
                intent = new Intent(getActivity(),ShixunHomeActivity.class);
                getActivity().startActivity(intent);
                getActivity().finish();
                break;
            case R.id.tongxiangwangxiao:
                dismiss();
                // Same sequence as the other button, but it opens MainActivity.
                intent = new Intent(getActivity(), MainActivity.class);
                getActivity().startActivity(intent);
                getActivity().finish();
                break;
        }
    }
}
