/*
 * Builds the app's main screen: five fragments sit in a pager driven by a tab bar whose tabs get a
 * custom icon-and-label view, and a connectivity receiver shows an alert when the network drops.
 * onCreate registers the receiver through initNet, fills the parallel title, icon and fragment
 * lists, then attaches the adapter before the tabs are customised, because getTabAt only returns
 * tabs once setupWithViewPager has created them. Reselecting the first two tabs posts a refresh
 * event on the event bus. onDestroy unregisters the receiver that onCreate registered, so the two
 * calls must stay paired.
 */
package com.ixveria.microclass;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.activity.BaseActivity;
import com.ixveria.microclass.adpater.FragmentAdapter;
import com.ixveria.microclass.bean.EventBean;
import com.ixveria.microclass.fragment.DeyuFragment;
import com.ixveria.microclass.fragment.WebFragment;
import com.ixveria.microclass.receive.NetworkStatusReceiver;
import com.ixveria.microclass.utils.AlertUtil;
import com.ixveria.microclass.utils.EventBusUtil;
import com.ixveria.microclass.widget.NoScrollViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    /**
     * Label list handed to the adapter; its size drives the tab-customising loop, so it must match
     * the fragment list and mImgs.
     */
    private List<String> mTitles;
    private List<Fragment> mFragments;
    private FragmentAdapter adapter;
    private NetworkStatusReceiver mNetworkReceiver;
    private String[] titles = {"名师课堂", "点播课程", "家庭教育", "融和德育", "我"};
    private int[] mImgs = {R.drawable.live_icon, R.drawable.dianbo_icon, R.drawable.weike,
            R.drawable.dysh, R.drawable.my_icon};

    public static final String Ticket = "YjJmMDJjOTQxYzdmYTQ2YWRiYzI2ZjUxMTZlMDRmZDE5MTQ4MzM0NTAxMTc4Nw==";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        initNet();
        getIntent();
        // These assignments replace the field initialisers, so the values declared at the fields
        // are never shown; titles[i] and mImgs[i] describe the same tab and both arrays need five
        // entries.
        titles = new String[]{"名师在线", "特色课程", "家庭教育", "直播课程", "我"};
        mImgs = new int[]{R.drawable.live_icon, R.drawable.dianbo_icon, R.drawable.weike, R.drawable.zhuanti, R.drawable.my_icon};
        mTitles = new ArrayList<>();//被添加的标签文字集合

        for (int i = 0; i < titles.length; i++) {
            mTitles.add(titles[i]);
        }
        mFragments = new ArrayList<>();
        mFragments.add(WebFragment.newInstance("http://www.school.example/cj/teacher_classroom/index.html", "名师在线"));
        mFragments.add(VodFragment.newInstance(1));
        mFragments.add(MicroFragment.newInstance(3));
        mFragments.add(LiveFragement.newInstance(0));
        mFragments.add(MyFragment.newInstance(4));

        adapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewpager.setAdapter(adapter);
        tablayout.setupWithViewPager(viewpager);
        // With five pages, a limit of 4 keeps every page's fragment alive when switching tabs
        // instead of recreating it.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setNoScroll(true);
        // The indicator is hidden, so the selected tab is shown only through the selected state of
        // its custom view.
        tablayout.setSelectedTabIndicatorHeight(0);


        // Each tab gets tab_item_layout with text and icon taken at the same index i, so a shorter
        // mImgs would throw here.
        for (int i = 0; i < mTitles.size(); i++) {
            TabLayout.Tab itemTab = tablayout.getTabAt(i);
            if (itemTab != null) {
                itemTab.setCustomView(R.layout.tab_item_layout);
                TextView textView = itemTab.getCustomView().findViewById(R.id.tv_name);
                textView.setText(mTitles.get(i));
                ImageView imageView = itemTab.getCustomView().findViewById(R.id.iv_img);
                imageView.setImageResource(mImgs[i]);
            }
        }
        // The initial tab's custom view is marked selected by hand; getTabAt(0) is not
        // null-checked and assumes at least one tab exists.
        tablayout.getTabAt(0).getCustomView().setSelected(true);//设置第一个tab为选中状态
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Only reselection is handled: tab 0 posts "refresh_web" with the title of tab 0 and
            // tab 1 with the title of tab 1, and other positions post nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        EventBusUtil.post(new EventBean("refresh_web", "名师在线"));
                        break;
                    case 1:
                        EventBusUtil.post(new EventBean("refresh_web", "特色课程"));
                        break;

                }
            }
        });
    }


    /**
     * When the current page's fragment is a DeyuFragment, that fragment decides first for any key
     * code: true consumes the event, otherwise the activity finishes and returns false. Other
     * pages fall back to the default key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mFragments.get(viewpager.getCurrentItem()) instanceof DeyuFragment) {
            boolean flag = ((DeyuFragment) mFragments.get(viewpager.getCurrentItem())).onKeyDown(keyCode, event);
            Log.e("dev_user", "flag==" + flag);
            if (flag) {
                return true;
            } else {
                finish();
                return false;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in initNet; it relies on onCreate having run initNet.
        unregisterReceiver(mNetworkReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Analytics session timing is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    /**
     * Listens for system connectivity broadcasts; the receiver reports an online flag to the
     * listener set here.
     */
    private void initNet() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetworkReceiver = new NetworkStatusReceiver();
        mNetworkReceiver.setOnNetworkStatusListener(new NetworkStatusReceiver.OnNetworkStatusListener() {
            @Override
            public void onStatusChange(boolean isOnline) {
                // Only a transition to offline reacts, building a new dialog each time; both
                // buttons just dismiss it and coming back online does nothing.
                if (!isOnline) {
                    new AlertUtil.Builder(MainActivity.this)
                            .setText(R.id.tv_alert_base_content, "网络已断开，请检查网络！")
                            .setOnClick(R.id.tv_alert_base_yes, new AlertUtil.OnClickListener() {
                                @Override
                                public void onClick(View view, AlertDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).setOnClick(R.id.tv_alert_base_no, new AlertUtil.OnClickListener() {
                        @Override
                        public void onClick(View view, AlertDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        });
        // Kept in a field so that onDestroy can unregister it.
        registerReceiver(mNetworkReceiver, intentFilter);
    }
}
