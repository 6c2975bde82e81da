/*
 * Shows a titled screen with three swipeable pages under a fixed tab strip, each page a
 * KechengResourceFragment built with a distinct number. onCreate sets the layout and binds the
 * view fields. It then builds parallel title and fragment lists whose indexes must stay aligned,
 * because the adapter receives both lists and the tab strip is linked to the pager.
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

public class KechengResouceActivity extends BaseActivity {
    /**
     * These three fields stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.tab_viewPage)
    ViewPager tabViewPage;
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    /**
     * Tab titles; index i labels the fragment at index i of mFragments.
     */
    private List<String> mTitles;

    private List<Fragment> mFragments;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_layout);
        // Must follow setContentView, because binding looks up the ids in the layout just
        // inflated; a missing id throws here.
        ButterKnife.bind(this);

        topBar.setTitle("研修资源");
        // The back icon finishes the activity, closing this screen.
        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitles = new ArrayList<>();
        mTitles.add("视频课程");
        mTitles.add("精品项目");
        mTitles.add("经验分享");

        mFragments = new ArrayList<>();
        // The numbers 1, 2 and 3 follow tab order, so the first tab shows newInstance(1) and the
        // third shows newInstance(3).
        KechengResourceFragment fragment1 = KechengResourceFragment.newInstance(1);
        KechengResourceFragment fragment2 = KechengResourceFragment.newInstance(2);
        KechengResourceFragment fragment3 = KechengResourceFragment.newInstance(3);
        mFragments.add(fragment1);
        mFragments.add(fragment2);
        mFragments.add(fragment3);

        // MODE_FIXED spreads the three tabs across the strip instead of letting it scroll.
        tablayout.setTabMode(TabLayout.MODE_FIXED);  // 设置tab模式
        tablayout.addTab(tablayout.newTab().setText(mTitles.get(0)));               // 添加tab选项卡
        tablayout.addTab(tablayout.newTab().setText(mTitles.get(1)));
        tablayout.addTab(tablayout.newTab().setText(mTitles.get(2)));
        StudyPageAdapter adapter = new StudyPageAdapter(getSupportFragmentManager(),mFragments,mTitles);
        tabViewPage.setAdapter(adapter);
        // With three pages a limit of 3 keeps every fragment alive off screen, so switching tabs
        // does not recreate one.
        tabViewPage.setOffscreenPageLimit(mFragments.size());

        // Linking after the adapter is set lets the tab strip follow page swipes, and lets a tab
        // tap switch the page.
        tablayout.setupWithViewPager(tabViewPage);      //将TabLayout和ViewPager关联起来。
        tabViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
