/*
 * Hosts the main screen: a tab bar bound to a pager that cannot be swiped, whose four pages come
 * from WebFragment, VodFragment, LiveFragement and MyFragment. onCreate builds the title, icon and
 * fragment lists at matching indexes, hands them to the adapter, then gives each tab a custom
 * view. It listens for connectivity changes from creation until destruction. Reselecting either of
 * the first two tabs is forwarded as a refresh event, and leaving the screen takes two back
 * presses within two seconds.
 */
package com.ixveria.microclass.activity

import android.content.IntentFilter
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import com.blankj.utilcode.util.ToastUtils
import com.ixveria.microclass.LiveFragement
import com.ixveria.microclass.MyFragment
import com.ixveria.microclass.R
import com.ixveria.microclass.VodFragment
import com.ixveria.microclass.adpater.FragmentAdapter
import com.ixveria.microclass.bean.EventBean
import com.ixveria.microclass.fragment.DeyuFragment
import com.ixveria.microclass.fragment.WebFragment
import com.ixveria.microclass.receive.NetworkStatusReceiver
import com.ixveria.microclass.utils.AlertUtil
import com.ixveria.microclass.utils.EventBusUtil
import com.ixveria.microclass.widget.NoScrollViewPager
import com.google.android.material.tabs.TabLayout
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity() {
    private lateinit var adapter: FragmentAdapter
    private var mNetworkReceiver: NetworkStatusReceiver?=null
    private var titles = arrayOf("名师课堂", "点播课程", "家庭教育", "融和德育","我")
    private var mFragments: MutableList<Fragment> = ArrayList()
    private var mTitles: MutableList<String> = ArrayList()
    private var mImgs = intArrayOf (R.drawable.live_icon,R .drawable.dianbo_icon,R .drawable.weike,R .drawable.dysh ,R .drawable.my_icon)

    // Times of the last two back presses, in uptime milliseconds; index 0 holds the earlier press
    // and the last index the newest.
    private val mHits = LongArray(2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        ButterKnife.bind(this)
        initNet()
            // These replace the field defaults; titles, mImgs and the fragment list must keep the
            // same length and order, because each tab takes its title, icon and page from the same
            // position.
            titles= arrayOf("名师在线", "特色课程", "直播课程", "我")
            mImgs= intArrayOf (R.drawable.live_icon,
                R .drawable.dianbo_icon,
                R .drawable.zhuanti,
                R .drawable.my_icon
         )
        mTitles = ArrayList()
        for (title in titles) {
            mTitles.add(title)
        }
        mFragments = ArrayList()
            mFragments.add(WebFragment.newInstance("http://www.school.example/cj/teacher_classroom/index.html","名师在线"))
            mFragments.add(VodFragment.newInstance(1))
            mFragments.add(LiveFragement.newInstance(0))
        mFragments.add(MyFragment.newInstance(4))
        // The tab count and page order come from the lists passed here, so adding a page means
        // adding a title and an icon at the same index.
        adapter = FragmentAdapter(supportFragmentManager, mFragments, mTitles)
        viewpager.adapter = adapter
        // 将TabLayout和ViewPager关联起来
        tablayout.setupWithViewPager(viewpager)
        // With four pages, a limit of four keeps every fragment in memory, so switching tabs does
        // not rebuild a page or reload its web content.
        viewpager.offscreenPageLimit=4
        viewpager.setNoScroll(true)
        tablayout.setSelectedTabIndicatorHeight(0)
        // 为每个Tab设置自定义的标题和图标
        for (i in 0 until mTitles.size) {
            val tab = tablayout.getTabAt(i)
            if (tab != null) {
                tab.setCustomView(R .layout .tab_item_layout)
                // setCustomView has just inflated the layout, so customView is non-null here.
                tab.customView!!.findViewById<TextView>(R .id .tv_name).text= mTitles[i]
                tab.customView!!.findViewById<ImageView>(R .id .iv_img).setImageResource(mImgs[i])
            }
        }
        // Starts the first tab's custom view in the selected state, matching page 0, which the
        // pager shows first.
        tablayout.getTabAt(0)!!.customView!!.isSelected=true


        tablayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tapping an already selected tab posts a refresh_web event tagged with that page's
            // title; only positions 0 and 1 react, and the other tabs do nothing.
            override fun onTabReselected(tab: TabLayout.Tab) {
                when(tab.position)
                {
                    0 ->{
                        EventBusUtil.post(EventBean("refresh_web","名师在线"))
                    }
                    1->{
                        EventBusUtil.post(EventBean("refresh_web","特色课程"))
                    }
                }
            }
            override fun onTabSelected(tab: TabLayout.Tab) {
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // When the current page is a DeyuFragment it handles the key first: true means the
        // fragment consumed the key, and false closes the activity.
        if(mFragments?.get(viewpager.currentItem) is DeyuFragment){
            val flag= (mFragments?.get(viewpager.currentItem) as DeyuFragment).onKeyDown(keyCode, event)
            Log.e("chengcl","flag=="+flag)
            return if(flag){
                true
            }else{
                finish()
                false
            }
        }
        return super.onKeyDown(keyCode, event)
    }
    override fun onKeyLongPress(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyLongPress(keyCode, event)
    }


    override fun onResume() {
        super.onResume()
        //友盟页面统计
        MobclickAgent.onResume(this)
    }
    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    private  fun initNet() {
        //通过intentfilter去过滤广播
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        // The listener receives false when connectivity is lost; each such broadcast opens a new
        // alert, and both of its buttons only dismiss it.
        mNetworkReceiver = NetworkStatusReceiver()
        mNetworkReceiver!!.setOnNetworkStatusListener(object :
            NetworkStatusReceiver.OnNetworkStatusListener {
            override fun onStatusChange(status: Boolean) {
                if(!status){
                    AlertUtil.Builder (this@MainActivity )
                        .setText(R.id.tv_alert_base_content,"网络已断开，请检查网络！")
                        .setOnClick(R.id.tv_alert_base_yes,object : AlertUtil.OnClickListener {
                            override fun onClick(v: View?, dialog: AlertDialog?) {
                                dialog!!.dismiss()
                            }
                        })
                        .setOnClick (R .id .tv_alert_base_no ,object : AlertUtil.OnClickListener {
                            override fun onClick(v: View?, dialog: AlertDialog?) {
                                dialog!!.dismiss()
                            }
                        })
                        .show ()
                }
            }
        })
        //注册广播
        registerReceiver(mNetworkReceiver, intentFilter)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration that initNet makes during onCreate, so the receiver is
        // released once when the activity is destroyed.
        unregisterReceiver(mNetworkReceiver)
    }

    // 两秒内再次点击返回键才退出
    override fun onBackPressed() {
        // Example: presses at 10000 and 11500 ms differ by 1500, which is within 2000, so the
        // second press exits; a press at 13000 after one at 10000 differs by 3000, so it only
        // moves mHits[0] to 13000 and shows the toast.
        mHits[mHits.size - 1] = SystemClock.uptimeMillis()
        if (mHits[mHits.size - 1] - mHits[0] <= 2000) {
            super.onBackPressed()
        } else {
            mHits[0] = mHits[mHits.size - 1]
            ToastUtils.showShort("请再次点击退出！")
        }
    }

    companion object {
        /**
         * Constant exposed through the companion so other classes can read it without an instance.
         */
        const val Ticket="YjJmMDJjOTQxYzdmYTQ2YWRiYzI2ZjUxMTZlMDRmZDE5MTQ4MzM0NTAxMTc4Nw=="

    }
}
