/*
 * Shows a titled screen whose container holds one HomeWorkFragment built from the "exam_id" extra;
 * the back button finishes the activity.
 */
package com.ixveria.microclass.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.fragment.HomeWorkFragment;
import com.ixveria.microclass.widget.TopBar;

public class ZuoyeActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.container)
    FrameLayout mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zuoye);
        // Must run before mTopBar and mContainer are used, because it fills both fields from the
        // layout.
        ButterKnife.bind(this);
        mTopBar.setTitle("作业");
        mTopBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing "exam_id" extra passes null to newInstance.
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            HomeWorkFragment fragment = HomeWorkFragment.newInstance(getIntent().getStringExtra("exam_id"));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The fragment goes into R.id.container, the same view that ButterKnife bound to
            // mContainer.
            transaction.add(R.id.container, fragment);
            transaction.commit();
        }
    }
}
