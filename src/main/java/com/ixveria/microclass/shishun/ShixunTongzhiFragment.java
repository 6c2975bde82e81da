/*
 * Builds a tabbed notice screen made of a titled top bar, a fixed-mode TabLayout and a ViewPager.
 * The pager's pages are NoticeFragment instances created with the numbers 1 to 3. The title list
 * and the fragment list are passed together to StudyPageAdapter, and setupWithViewPager then ties
 * the tabs to the pager.
 */
package com.ixveria.microclass.shishun;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.adpater.StudyPageAdapter;
import com.ixveria.microclass.widget.TopBar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ShixunTongzhiFragment extends Fragment {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.tab_viewPage)
    ViewPager tabViewPage;
    private List<String> mTitles;
    private List<Fragment> mFragments;
    /**
     * Passes the value through setArguments rather than a constructor, so it survives the
     * framework re-creating the fragment.
     */
    public static ShixunTongzhiFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("index", 65+index);
        ShixunTongzhiFragment fragment = new ShixunTongzhiFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout parameters are not resolved
        // against a container.
        View fragmentView=inflater.inflate(R.layout.notice_layout,null);
        // Binding must come before any use of topBar, tablayout or tabViewPage, which are null
        // until then.
        ButterKnife.bind(this,fragmentView);
        topBar.setTitle("通知公告");
        mTitles=new ArrayList<>();
        mTitles.add("市级通知");
        mTitles.add("片区通知");
        mTitles.add("学校通知");
        mTitles.add("课程作业");
        mFragments=new ArrayList<>();
        // Each page is a NoticeFragment made with a different number: 1, 2 or 3.
        NoticeFragment noticeFragment1=NoticeFragment.newInstance(1);
        NoticeFragment noticeFragment2=NoticeFragment.newInstance(2);
        NoticeFragment noticeFragment3=NoticeFragment.newInstance(3);

        mFragments.add(noticeFragment1);
        mFragments.add(noticeFragment2);
        mFragments.add(noticeFragment3);

        tablayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager below removes these tabs and rebuilds them from the adapter's pages
        // and page titles.
        tablayout.addTab(tablayout.newTab().setText(mTitles.get(0)));//选项卡1
        tablayout.addTab(tablayout.newTab().setText(mTitles.get(1)));//选项卡2
        tablayout.addTab(tablayout.newTab().setText(mTitles.get(2)));//选项卡3
        tablayout.addTab(tablayout.newTab().setText(mTitles.get(3)));//选项卡4
        // Uses the child fragment manager because the pages are fragments nested inside this one.
        StudyPageAdapter viewPageAdapter = new StudyPageAdapter(getChildFragmentManager(), mFragments,mTitles);
        tabViewPage.setAdapter(viewPageAdapter);
        // Keeps every page alive off screen, so switching tabs does not re-create the notice
        // pages.
        tabViewPage.setOffscreenPageLimit(mFragments.size());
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
        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
