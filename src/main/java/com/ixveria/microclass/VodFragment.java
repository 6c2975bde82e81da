/*
 * Builds a two-tab pager of course lists under a top bar whose search button opens SearchActivity,
 * and forwards refresh events from the EventBus to whichever tab is showing. The pages sit in
 * mFragments in tab order, and onEvent relies on that order to find the visible page by pager
 * position. The fragment is registered with the bus in onCreateView and unregistered in
 * onDestroyView, so events are handled only while the view and viewPager exist.
 */
package com.ixveria.microclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixveria.microclass.activity.SearchActivity;
import com.ixveria.microclass.adpater.StudyPageAdapter;
import com.ixveria.microclass.bean.EventBean;
import com.ixveria.microclass.constants.Constants;
import com.ixveria.microclass.fragment.MicroSubFragment;
import com.ixveria.microclass.fragment.OadSubFragment;
import com.ixveria.microclass.utils.EventBusUtil;
import com.ixveria.microclass.widget.TopBar;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import swipetoloadlayout.OnRefreshListener;

/**
 * 特色课程: the micro (微课) and recorded (点播) course pages, with the course search.
 */
public class VodFragment extends Fragment {
    private ViewPager viewPager;
    private final List<Fragment> mFragments = new ArrayList<>();

    public static VodFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        VodFragment fragment = new VodFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vod_fragment, null);
        TopBar topBar = view.findViewById(R.id.top_bar);
        topBar.setTitle("特色课程");
        topBar.setRightButtonListener(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        // onCreateView runs again each time the view is recreated on the same instance, and this
        // list outlives the view; without the clear, a second pass would leave four pages.
        mFragments.clear();
        mFragments.add(MicroSubFragment.newInstance());
        mFragments.add(new OadSubFragment());
        viewPager = view.findViewById(R.id.viewpager);
        // Titles pair with pages by position: "微课" names the MicroSubFragment and "点播" the
        // OadSubFragment.
        viewPager.setAdapter(new StudyPageAdapter(getChildFragmentManager(), mFragments, Arrays.asList("微课", "点播")));
        ((TabLayout) view.findViewById(R.id.tablayout)).setupWithViewPager(viewPager);
        EventBusUtil.register(this);
        return view;
    }

    @Subscribe
    public void onEvent(EventBean event) {
        // The string literal sits on the left, so a null event value fails the match instead of
        // throwing.
        if (Constants.REFRESH_WEB.equals(event.getKey()) && "特色课程".equals(event.getValue())) {
            ((OnRefreshListener) mFragments.get(viewPager.getCurrentItem())).onRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        EventBusUtil.unRegister(this);
        super.onDestroyView();
    }
}
