/*
 * Provides a cache settings screen where two check boxes act as a pair, so checking one unchecks
 * the other, and tapping the clear row shows a success toast and sets the size label to "0M".
 */
package com.ixveria.microclass.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixveria.microclass.R;
import com.ixveria.microclass.widget.TopBar;

public class CacheSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.yijianfankui)
    RelativeLayout yijianfankui;
    @BindView(R.id.lianxiwom)
    RelativeLayout lianxiwom;
    @BindView(R.id.g2)
    CheckBox g2;
    @BindView(R.id.right_arrow)
    CheckBox rightArrow;
    @BindView(R.id.clear_cache)
    RelativeLayout clearCache;
    @BindView(R.id.cache_num)
    TextView cacheNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cache_setting_layout);
        ButterKnife.bind(this);
        // The activity listens to both boxes itself, and onCheckedChanged tells them apart by view
        // id.
        g2.setOnCheckedChangeListener(this);
        rightArrow.setOnCheckedChangeListener(this);
        initData();
    }

    private void initData(){
        topBar.setTitle("缓存设置");
        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a change to checked acts: checking g2 unchecks rightArrow, which calls this method
        // again with isChecked false and so stops there. At most one box is left checked.
        if (buttonView.getId()==R.id.g2&& isChecked){
            rightArrow.setChecked(false);
        }else if (buttonView.getId()==R.id.right_arrow && isChecked){
            g2.setChecked(false);
        }
    }

    /**
     * Bound by CacheSettingActivity_ViewBinding, which calls this from a debouncing click listener
     * on the clear row.
     */
    @OnClick(R.id.clear_cache)
    public void onClick() {
        Toast.makeText(this,"清除成功",Toast.LENGTH_SHORT).show();
        cacheNum.setText("0M");
    }
}
