/*
 * Menu screen whose five rows each open WebActivity with a different "type" integer extra. The top
 * bar has a fixed title and a back button that finishes the activity.
 */
package com.ixveria.microclass.shishun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixveria.microclass.R;
import com.ixveria.microclass.activity.BaseActivity;
import com.ixveria.microclass.widget.TopBar;

public class YanXiuKongjianActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.gerenkongjian)
    RelativeLayout gerenkongjian;
    @BindView(R.id.xiaojikongjian)
    RelativeLayout xiaojikongjian;
    @BindView(R.id.offline_layout)
    RelativeLayout offlineLayout;
    @BindView(R.id.jinrunpeixun)
    RelativeLayout jinrunpeixun;
    @BindView(R.id.chengzhangdaan)
    RelativeLayout chengzhangdaan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yanxiukongjian_layout);
        // Binding must follow setContentView so the annotated fields and the click method find
        // their views.
        ButterKnife.bind(this);
        topBar.setTitle("研修空间");

        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * ButterKnife sends clicks on all five listed ids to this method, and the switch picks the
     * type for each. A new row needs its id both in the annotation and in a case: without the
     * first, clicks never arrive; without the second, they are ignored. The types are not in row
     * order, and 4 and 5 are never sent from here.
     */
    @OnClick({R.id.gerenkongjian, R.id.jinrunpeixun, R.id.xiaojikongjian, R.id.chengzhangdaan,R.id.offline_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jinrunpeixun:
                Intent intent3 = new Intent(this, WebActivity.class);
                intent3.putExtra("type", 7);
                startActivity(intent3);
                break;
            case R.id.gerenkongjian:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.xiaojikongjian:
                Intent intent1 = new Intent(this, WebActivity.class);
                intent1.putExtra("type", 2);
                startActivity(intent1);
                break;
            case R.id.chengzhangdaan:
                Intent intent2 = new Intent(this, WebActivity.class);
                intent2.putExtra("type", 6);
                startActivity(intent2);
                break;
            case R.id.offline_layout:
                Intent intent4 = new Intent(this, WebActivity.class);
                intent4.putExtra("type", 3);
                startActivity(intent4);
                break;
        }
    }
}
