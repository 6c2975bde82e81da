/*
 * Builds a four-tab home screen: a HomeFragment on the first tab and ShiXunWebFragment instances
 * for indexes 1 to 3 on the others. The ViewPager pages between them and custom tab views label
 * them. titles, mFragments and mImgs are matched by position. Key presses go to the current page
 * first when it is a DeyuFragment.
 */
package com.ixveria.microclass.shishun;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.activity.BaseActivity;
import com.ixveria.microclass.adpater.FragmentAdapter;
import com.ixveria.microclass.fragment.DeyuFragment;
import com.ixveria.microclass.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ShixunHomeActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    /**
     * Must hold at least four entries, since the loop below copies indexes 0 to 3.
     */
    private String[] titles = {"首页", "直播", "消息", "我"};

    private FragmentAdapter adapter;
    private List<Fragment> mFragments;
    private List<String> mTitles;
    private int[] mImgs = {R.drawable.live_home, R.drawable.live_icon,R.drawable.notice, R.drawable.my_icon};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getIntent();
        ButterKnife.bind(this);
        mTitles = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            mTitles.add(titles[i]);
        }

        mFragments = new ArrayList<>();
        // Each web fragment's index chooses its page: 1, 2 or 3.
        mFragments.add(HomeFragment.newInstance(0));
        mFragments.add(ShiXunWebFragment.newInstance(1));
        mFragments.add(ShiXunWebFragment.newInstance(2));
        mFragments.add(ShiXunWebFragment.newInstance(3));

        adapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewpager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewpager);
        // Keeps one page on each side of the current one alive; pages further away are handed back
        // to the adapter.
        viewpager.setOffscreenPageLimit(1);
        viewpager.setNoScroll(true);
        // Hides the indicator line; the selected look comes from the custom views' selected state.
        tablayout.setSelectedTabIndicatorHeight(0);
        for (int i = 0; i < mTitles.size(); i++) {
            TabLayout.Tab tabAt = tablayout.getTabAt(i);
            if (tabAt == null) {
                continue;
            }
            // The inflated tab_item_layout must contain tv_name and iv_img, or the lookups below
            // return null.
            tabAt.setCustomView(R.layout.tab_item_layout);
            TextView textView = tabAt.getCustomView().findViewById(R.id.tv_name);
            textView.setText(mTitles.get(i));
            ImageView imageView = tabAt.getCustomView().findViewById(R.id.iv_img);
            imageView.setImageResource(mImgs[i]);

        }
        // Marks the first tab's custom view selected so its initial look matches the page shown
        // first.
        tablayout.getTabAt(0).getCustomView().setSelected(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mFragments.get(viewpager.getCurrentItem()) instanceof DeyuFragment) {
            boolean flag = ((DeyuFragment) mFragments.get(viewpager.getCurrentItem())).onKeyDown(keyCode, event);
            Log.e("devlog", "flag==" + flag);
            // When the fragment's onKeyDown returns true, the key counts as handled. False
            // finishes this activity instead of passing the key on.
            if (flag) {
                return true;
            } else {
                finish();
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }
}
