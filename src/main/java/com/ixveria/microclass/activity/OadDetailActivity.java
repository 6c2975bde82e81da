/*
 * Shows one course's detail screen: a video player, teacher, time, view count and description, and
 * a tab pager of resource, comment and homework pages. The "type" intent extra chooses where the
 * data comes from. Types 1 and 4 fetch the detail from the server by id through playLoop, then
 * fill the screen in initOad. Types 2 and 3 fill it at once from a serialized bean in initMicro or
 * initLive. Every filled path ends in initTab, which builds the pages. Network subscriptions from
 * playLoop are collected in compositeSubscription and dropped in onDestroy, where the cache
 * listener registered for proxied videos is also removed.
 */
package com.ixveria.microclass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.App;
import com.ixveria.microclass.R;
import com.ixveria.microclass.adpater.StudyPageAdapter;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.EmptyBean;
import com.ixveria.microclass.bean.LiveClassBean;
import com.ixveria.microclass.bean.MicroCourseBean;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.fragment.CommentListFragment;
import com.ixveria.microclass.fragment.HomeWorkFragment;
import com.ixveria.microclass.fragment.SourceFragment;
import com.ixveria.microclass.utils.SPUtils;
import com.ixveria.microclass.widget.TopBar;
import com.bumptech.glide.Glide;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Both listener methods have empty bodies, so the activity only registers itself without reacting
 * to playback progress or cache progress.
 */
public class OadDetailActivity extends BaseActivity implements MyPlayer.TimeChangeListener,CacheListener {


    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.videoplayer)
    MyPlayer videoplayer;
    @BindView(R.id.live_teacher)
    TextView liveTeacher;
    @BindView(R.id.live_time)
    TextView liveTime;
    @BindView(R.id.live_see)
    TextView liveSee;
    @BindView(R.id.oad_desc)
    TextView oadDesc;
    @BindView(R.id.course_time_layout)
    RelativeLayout courseTimeLayout;

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.tab_viewPage)
    ViewPager tabViewPage;

    /**
     * Defaults to 1 when the extra is missing. Only types 1 and 4 get the extra resource page in
     * initTab.
     */
    private int type = 1;
    private List<Fragment> mFragments;
    private List<String> mTitles;
    private CommentListFragment commentListFragment;
    /**
     * Holds the bean for type 2 only. Types 1 and 4 use courseBean instead.
     */
    private MicroCourseBean.PageDataBean microCourseBean;
    /**
     * Used by types 1 and 4. initTab reads its file list, so it must be set before initTab runs
     * for those types.
     */
    private MicroCourseBean.PageDataBean courseBean;
    /**
     * Retry flag for playLoop. While it is false, the next failure triggers one more request
     * instead of a toast.
     */
    boolean needTry = false;
    /**
     * Passed to HomeWorkFragment and to ZuoyeActivity. It stays "" until a bean supplies it.
     */
    private String examId = "";
    /**
     * Serves both as the detail request id in playLoop and as the comment list id in initTab.
     */
    private String course_id = "";
    private boolean is100 = false;
    /**
     * Collects playLoop requests so that onDestroy can cancel them before their callbacks touch
     * views.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oad_detail_activity);
        ButterKnife.bind(this);
        // Reports the view for every type, before the type is even read.
        initViewCount();
        videoplayer.setTimeChangeListener(this);
        type = getIntent().getIntExtra("type", 1);
        switch (type) {
            case 1:
                // For type 1 the bean is used only for its id here. The server copy replaces
                // courseBean when the request succeeds.
                courseBean = (MicroCourseBean.PageDataBean) getIntent().getSerializableExtra("data");
                course_id = courseBean.getDc_id();
                playLoop();
                break;
            case 2:
                initMicro();
                break;
            case 3:
                initLive();
                break;
            case 4:
                // Type 4 arrives with only an id, so courseBean stays null until the fetch
                // succeeds. Any type outside 1–4 matches no case and leaves the screen unfilled
                // with no tabs.
                course_id = getIntent().getStringExtra("oadid");
                playLoop();
                break;
        }


    }

    /**
     * Sends the intent's "count_url" to the server. A success result is ignored and an error is
     * only logged.
     */
    private void initViewCount() {
        String count_url = getIntent().getStringExtra("count_url");
        ApiManager.getApiService().addViewCount(count_url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBean<EmptyBean>>() {
            @Override
            public void call(ResponseBean<EmptyBean> emptyBeanResponseBean) {

            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                Log.e("king", "call: e="+throwable.getMessage());
            }
        });
    }

    /**
     * Requests the detail for course_id with the stored token, or "" when no token is saved. A
     * response with code "1" replaces courseBean and calls initOad. Any other code changes nothing
     * on screen.
     */
    private void playLoop() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", course_id);
        params.put("token", (String) SPUtils.get(this, "token", ""));
        Subscription subscription = ApiManager.getApiService().getOADDetail(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBean<MicroCourseBean.PageDataBean>>() {
            @Override
            public void call(ResponseBean<MicroCourseBean.PageDataBean> oadDetailResponseBean) {
                // Reset on every response, so a later failure gets its own retry.
                needTry = false;
                if (oadDetailResponseBean.getCode().equals("1")) {
                    courseBean = oadDetailResponseBean.getData();
                    initOad();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // retry once, then report the failure
                if (!needTry) {
                    // Example: the first failure sets the flag and calls playLoop again. If that
                    // call also fails, the else branch shows the toast and clears the flag.
                    needTry = true;
                    playLoop();
                } else {
                    needTry = false;
                    Toast.makeText(OadDetailActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Every retry adds its own subscription, so onDestroy cancels them all.
        compositeSubscription.add(subscription);
    }

    @Override
    public void onBackPressed() {
        // When the player reports that it handled the back press, the activity stays open.
        if (MyPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        try {
            // Runs on every pause, so any playing video is released whenever the screen leaves the
            // foreground. Exceptions are swallowed so that super.onPause still runs.
            MyPlayer.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending detail requests so their callbacks cannot call initOad after the views
        // are gone.
        compositeSubscription.unsubscribe();
        // Runs for every type, even type 3, which never registered a listener.
        App.getProxy(this).unregisterCacheListener(this);
    }

    /**
     * Fills the screen for type 2 straight from the intent bean, with no request.
     */
    private void initMicro() {
        microCourseBean = (MicroCourseBean.PageDataBean) getIntent().getSerializableExtra("data");
        examId = microCourseBean.getExam_id();
        course_id = microCourseBean.getMc_id();
        initTab();
        topBar.setTitle(microCourseBean.getMc_title());
        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The time row is hidden because this path has no time to show.
        courseTimeLayout.setVisibility(View.INVISIBLE);
        liveTeacher.setText(microCourseBean.getMc_teacher());
        // Shows the stored count plus one, counting the current view. Example: "41" shows as "42".
        // A value that is not an integer makes parseInt throw.
        liveSee.setText("" + (Integer.parseInt(microCourseBean.getMc_demand_num()) + 1));
        oadDesc.setText(microCourseBean.getMc_abstract());
        HttpProxyCacheServer proxy = App.getProxy(this);
        proxy.registerCacheListener(this, microCourseBean.getMc_video());
        proxy.isCached(microCourseBean.getMc_video());
        // The player gets the local proxy address instead of the remote one, so the stream is
        // cached as it plays and this activity is told of progress.
        String proxyUrl = proxy.getProxyUrl(microCourseBean.getMc_video());
        videoplayer.setUp(proxyUrl, 0, "");
        Glide.with(this).load(microCourseBean.getMc_img()).error(R.drawable.ic_zhanwei).dontAnimate().into(videoplayer.thumbImageView);

    }

    /**
     * Fills the screen for type 3 from the intent bean. Unlike the other paths, it plays the raw
     * video address without the caching proxy and registers no cache listener.
     */
    private void initLive() {
        LiveClassBean.PageDataBean pageDataBean = (LiveClassBean.PageDataBean) getIntent().getSerializableExtra("data");
        examId = pageDataBean.getExam_id();
        course_id = pageDataBean.getLc_id();
        initTab();
        topBar.setTitle(pageDataBean.getLc_title());
        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        courseTimeLayout.setVisibility(View.INVISIBLE);
        liveTeacher.setText(pageDataBean.getLc_teacher());
        liveSee.setText("" + (Integer.parseInt(pageDataBean.getLc_choose_num()) + 1));
        oadDesc.setText(pageDataBean.getLc_abstract());
        App.getProxy(this);
        videoplayer.setUp(pageDataBean.getLc_video(), 0, "");
        Glide.with(this).load(pageDataBean.getLc_img()).error(R.drawable.ic_zhanwei).dontAnimate().into(videoplayer.thumbImageView);

    }


    /**
     * Runs only after a successful fetch. If courseBean is still null, it falls back to the intent
     * bean.
     */
    private void initOad() {
        if (courseBean == null) {
            courseBean = (MicroCourseBean.PageDataBean) getIntent().getSerializableExtra("data");
        }
        examId = courseBean.getExam_id();
        course_id = courseBean.getDc_id();
        initTab();
        topBar.setTitle(courseBean.getDc_title());
        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        liveTeacher.setText(courseBean.getDc_teacher());
        // Only this path fills the time row. The other paths hide it.
        liveTime.setText(courseBean.getCreate_dateline_format());
        // Same count-plus-one rule as initMicro, so a non-integer count throws here too.
        liveSee.setText("" + (Integer.parseInt(courseBean.getDc_demand_num()) + 1));
        oadDesc.setText(courseBean.getDc_abstract());
        HttpProxyCacheServer proxy = App.getProxy(this);
        proxy.registerCacheListener(this, courseBean.getDc_video());
        proxy.isCached(courseBean.getDc_video());
        String proxyUrl = proxy.getProxyUrl(courseBean.getDc_video());
        videoplayer.setUp(proxyUrl, 0, "");
        Glide.with(this).load(courseBean.getDc_img()).error(R.drawable.ic_zhanwei).dontAnimate().into(videoplayer.thumbImageView);

    }

    /**
     * Builds titles and fragments as two lists that must match index by index. Types 1 and 4 get
     * resource, comment and homework pages (three). Other types get comment and homework pages
     * (two).
     */
    private void initTab() {
        mTitles = new ArrayList<>();
        if (type == 1 || type == 4) {
            mTitles.add("资源");
        }
        mTitles.add("评论");
        mTitles.add("作业");
        mFragments = new ArrayList<>();
        commentListFragment = CommentListFragment.newInstance(course_id);
        if (type == 1 || type == 4) {
            // Needs courseBean, which is why this page exists only for types 1 and 4.
            mFragments.add(SourceFragment.newInstance(courseBean.getFile()));
        }
        mFragments.add(commentListFragment);
        mFragments.add(HomeWorkFragment.newInstance(examId));
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        // These manually added tabs are replaced when setupWithViewPager fills the layout from the
        // adapter further down.
        tablayout.addTab(tablayout.newTab().setText(mTitles.get(0)));
        tablayout.addTab(tablayout.newTab().setText(mTitles.get(1)));
        if (type == 1||type==4) {
            tablayout.addTab(tablayout.newTab().setText(mTitles.get(2)));
        }
        StudyPageAdapter fragmentTabAdapter = new StudyPageAdapter(getSupportFragmentManager(), mFragments, mTitles);
        tabViewPage.setAdapter(fragmentTabAdapter);
        // Keeps every page alive so that switching tabs does not recreate the comment or homework
        // fragments.
        tabViewPage.setOffscreenPageLimit(mFragments.size());
        tablayout.setupWithViewPager(tabViewPage);
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("tabdebug", "onTabSelected==" + tab.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Matches by the title text, so renaming the homework title would break this
                // check.
                if (tab.getText().equals("作业")) {
                    Intent intent = new Intent(OadDetailActivity.this, ZuoyeActivity.class);
                    intent.putExtra("exam_id", examId);
                    startActivity(intent);
                }
            }
        });
        tabViewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Matches by fragment class rather than index, because the homework page sits at
                // index 2 or 1 depending on type. Landing on it always opens the homework screen.
                if (mFragments.get(position) instanceof HomeWorkFragment) {
                    Intent intent = new Intent(OadDetailActivity.this, ZuoyeActivity.class);
                    intent.putExtra("exam_id", examId);
                    startActivity(intent);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void timeChanger(int progress, int max) {
    }

    @Override
    public void onCacheAvailable(File file, String url, int percentsAvailable) {
    }
}
