/*
 * Shows notices in a tabbed pager under a title bar whose back button closes the screen. onCreate
 * builds the tab titles and the NoticeFragment pages and hands them to StudyPageAdapter. It then
 * links the TabLayout to the ViewPager, so selecting a tab and swiping between pages stay in step.
 */
package com.ixveria.microclass.shishun;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.activity.BaseActivity;
import com.ixveria.microclass.adpater.StudyPageAdapter;
import com.ixveria.microclass.widget.TopBar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.tab_viewPage)
    ViewPager tabViewPage;
    private List<String> mTitles;
    private List<Fragment> mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_layout);
        ButterKnife.bind(this);
        topBar.setTitle("通知公告");
        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitles = new ArrayList<>();
        mTitles.add("市级通知");
        mTitles.add("片区通知");
        mTitles.add("学校通知");
        mTitles.add("课程作业");
        mFragments=new ArrayList<>();

        // Each page gets its own number through newInstance: 1 to 3, in tab order.
        NoticeFragment fragment1 = NoticeFragment.newInstance(1);
        NoticeFragment fragment2 = NoticeFragment.newInstance(2);
        NoticeFragment fragment3 = NoticeFragment.newInstance(3);
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);
        // MODE_FIXED spreads the tabs evenly across the bar instead of letting them scroll.
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.addTab(tablayout.newTab().setText(mTitles.get(0)));
        tablayout.addTab(tablayout.newTab().setText(mTitles.get(1)));
        tablayout.addTab(tablayout.newTab().setText(mTitles.get(2)));
        tablayout.addTab(tablayout.newTab().setText(mTitles.get(3)));

        //通过ViewPage + FragmentPageAdapter 绑定Fragment
        StudyPageAdapter ftagmentPageAdapter=new StudyPageAdapter(getSupportFragmentManager(),mFragments,mTitles);
        tabViewPage.setAdapter(ftagmentPageAdapter);
        // An offscreen limit equal to the page count keeps every fragment alive, so switching tabs
        // does not rebuild their views.
        tabViewPage.setOffscreenPageLimit(mFragments.size());
        // This must come after setAdapter. It fills the tabs from the adapter's page titles and
        // keeps tab selection and paging in sync.
        tablayout.setupWithViewPager(tabViewPage);
        tabViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
