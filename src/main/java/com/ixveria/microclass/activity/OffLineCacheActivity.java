/*
 * Lists courses saved in the local database for offline viewing. An edit toggle shows or hides the
 * adapter's checkboxes, and tapping a row plays that course in VideoPlayActivity as type 3. The
 * list is read once in onCreate and is not reloaded when the screen returns.
 */
package com.ixveria.microclass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.adpater.OfflineCourseAdapter;
import com.ixveria.microclass.bean.OfflineCourseBean;
import com.ixveria.microclass.utils.DataBaseHelper;
import com.ixveria.microclass.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

import swipetoloadlayout.SwipeToLoadLayout;

public class OffLineCacheActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * 1 means normal view and 2 means edit mode with checkboxes shown. The right button flips
     * between the two.
     */
    private int status = 1;
    private OfflineCourseAdapter offlineCourseAdapter;
    /**
     * Starts empty, so a failed query still leaves a valid list for the adapter.
     */
    List<OfflineCourseBean> courseBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offline_cache_layout);
        ButterKnife.bind(this);
        offlineCourseAdapter = new OfflineCourseAdapter(this);
        topBar.setTitle("离线缓存");
        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        topBar.setRightTxtListener("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the mode and relabels the button: "编辑" enters edit mode and "完成"
                // leaves it.
                if (status == 1) {
                    offlineCourseAdapter.setCheckBoxShow(true);
                    status = 2;
                    topBar.serRightText("完成");
                } else {
                    offlineCourseAdapter.setCheckBoxShow(false);
                    status = 1;
                    topBar.serRightText("编辑");
                }
            }
        });
        try {
            // Reads every stored row. If it throws, the exception is only printed and the empty
            // list stays in place.
            courseBeanList = DataBaseHelper.getHelper(this).getUserDao().queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        offlineCourseAdapter.setBeans(courseBeanList);
        swipeTarget.setAdapter(offlineCourseAdapter);
        swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes courseBeanList, the same list given to the adapter, so the
                // two must not diverge. Type 3 goes with an OfflineCourseBean in "data".
                Intent intent = new Intent(OffLineCacheActivity.this,VideoPlayActivity.class);
                intent.putExtra("type",3);
                intent.putExtra("data", courseBeanList.get(position));
                startActivity(intent);
            }
        });
    }


}
