/*
 * Plays one course video chosen by the "type" extra and shows its title, view count, date and
 * description above a comments tab. onCreate binds the views, reports a view to the server, then
 * branches. Types 1 and 5 read a serialized bean from the "data" extra, and 3 reads an offline
 * bean. Type 2 first fetches a family course by the id in "data" and then fills the same views.
 * Branches that call initTab must set examId and course_id first, because the comment list is
 * built from course_id.
 */
package com.ixveria.microclass.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.App;
import com.ixveria.microclass.R;
import com.ixveria.microclass.adpater.StudyPageAdapter;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.EmptyBean;
import com.ixveria.microclass.bean.FamilyCourseBean;
import com.ixveria.microclass.bean.OfflineCourseBean;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.bean.SearchBean;
import com.ixveria.microclass.fragment.CommentListFragment;
import com.ixveria.microclass.fragment.HomeWorkFragment;
import com.ixveria.microclass.utils.HtmlUtil;
import com.ixveria.microclass.widget.TopBar;
import com.bumptech.glide.Glide;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * As a CacheListener it receives download progress for the proxied video URLs registered in
 * playFamilyCourse and playLoop.
 */
public class VideoPlayActivity extends BaseActivity implements CacheListener {

    @BindView(R.id.videoplayer)
    MyPlayer videoplayer;
    @BindView(R.id.live_see)
    TextView liveSee;
    @BindView(R.id.live_time)
    TextView liveTime;
    @BindView(R.id.oad_desc)
    TextView oadDesc;
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.tab_viewPage)
    ViewPager tabViewPage;
    /**
     * Only the bean that matches the opened type is filled; the other two stay null.
     */
    private FamilyCourseBean.PageDataBean familyCourseBean;
    private OfflineCourseBean offlineCourseBean;
    private SearchBean.PageDataBean searchBean;
    private List<String> mTitles;
    private List<Fragment> mFragments;
    private CommentListFragment commentListFragment;
    private HomeWorkFragment homeWorkFragment;
    /**
     * Holds the playLoop fetch so that the unsubscribe in onDestroy cancels it if it is still
     * running.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aduio_play_activity);
        ButterKnife.bind(this);
        // A missing extra means type 1. Values other than 1, 2, 3 and 5 match no case, so only the
        // view count is sent and the views keep their layout defaults.
        type = getIntent().getIntExtra("type", 1);
        // Runs for every type, before the branch.
        initViewCount();
        switch (type) {
            case 1:
                playFamilyCourse();
                break;
            case 2:
                playLoop();
                break;
            case 3:
                playOfflineCourse();
                break;
            case 5:
                playSearchCourse();
                break;
        }
    }

    private void initViewCount() {
        // A missing "count_url" extra passes null to addViewCount. The success result is ignored,
        // and a failure is only logged.
        String count_url = getIntent().getStringExtra("count_url");
        ApiManager.getApiService().addViewCount(count_url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<EmptyBean>>() {
                    @Override
                    public void call(ResponseBean<EmptyBean> responseBean) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("king", "call: e=" + throwable.getMessage());
                    }
                });
    }

    private void playFamilyCourse() {
        // If the "data" extra is missing, familyCourseBean is null and the next line throws a
        // NullPointerException.
        familyCourseBean = (FamilyCourseBean.PageDataBean) getIntent().getSerializableExtra("data");
        examId = familyCourseBean.getExam_id();
        course_id = familyCourseBean.getHe_id();
        // initTab must come after the two assignments above, since it builds the comment list from
        // course_id.
        initTab();
        topBar.setTitle(familyCourseBean.getHe_title());
        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shows the stored count plus one so this view is included; for example, "41" shows as 42.
        // A non-numeric count throws NumberFormatException.
        liveSee.setText((Integer.parseInt(familyCourseBean.getHe_demand_num()) + 1) + "");
        // The abstract is rendered as HTML here, while the other branches set it as plain text.
        new HtmlUtil().displayHtml(this, familyCourseBean.getHe_abstract(), oadDesc, false);
        liveTime.setText(familyCourseBean.getCreate_dateline_format());
        // The listener is registered before getProxyUrl so that onCacheAvailable reports progress
        // for this URL. The player then reads through the proxy URL, which lets the stream be
        // cached as it plays.
        HttpProxyCacheServer proxy = App.getProxy(this);
        proxy.registerCacheListener(this, familyCourseBean.getHe_video());
        // The boolean result is discarded; playback uses the proxy URL either way.
        proxy.isCached(familyCourseBean.getHe_video());//判断本地缓存
        String proxyUrl = proxy.getProxyUrl(familyCourseBean.getHe_video());
        videoplayer.setUp(proxyUrl, 0, "");
        // If the thumbnail fails to load, the placeholder is shown; dontAnimate turns off Glide's
        // transition.
        Glide.with(VideoPlayActivity.this).load(familyCourseBean.getHe_img())
                .error(R.drawable.ic_zhanwei)
                .dontAnimate().into(videoplayer.thumbImageView);
    }

    /**
     * Offline courses skip initTab and the proxy: no comments tab is built, liveTime is left
     * unset, and the player gets the file path directly.
     */
    private void playOfflineCourse() {
        offlineCourseBean = (OfflineCourseBean) getIntent().getSerializableExtra("data");
        topBar.setTitle(offlineCourseBean.getCourseName());
        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        liveSee.setText((Integer.parseInt(offlineCourseBean.getSeeNum()) + 1) + "");
        oadDesc.setText(offlineCourseBean.getCourseDesc());
        videoplayer.setUp(offlineCourseBean.getFilPath(), 0, "");

        Glide.with(VideoPlayActivity.this).load(offlineCourseBean.getCourseImg())
                .error(R.drawable.ic_zhanwei)
                .dontAnimate().into(videoplayer.thumbImageView);
    }

    /**
     * Search results play their video URL directly, without the cache proxy, and set the abstract
     * as plain text.
     */
    private void playSearchCourse() {
        searchBean = (SearchBean.PageDataBean) getIntent().getSerializableExtra("data");
        examId = searchBean.getExam_id();
        course_id = searchBean.getId();
        initTab();
        topBar.setTitle(searchBean.getTitle());
        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        liveSee.setText((Integer.parseInt(searchBean.getDemand_num()) + 1) + "");
        oadDesc.setText(searchBean.getAbstractX());
        videoplayer.setUp(searchBean.getVideo(), 0, "");
        Glide.with(VideoPlayActivity.this).load(searchBean.getImg())
                .error(R.drawable.ic_zhanwei)
                .dontAnimate().into(videoplayer.thumbImageView);
    }

    /**
     * Fetches the course by the id string in "data" and fills the views only when the response
     * code equals "1". Any other code, or a failed request, leaves the screen unfilled. Unlike
     * playFamilyCourse, this shows the count as received, without adding one, and sets the
     * abstract as plain text.
     */
    private void playLoop() {
        String id = getIntent().getStringExtra("data");
        Map<String, String> data = new HashMap<>();
        data.put("id", id);
        Subscription subscription = ApiManager.getApiService().getDetailFamily(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<FamilyCourseBean.PageDataBean>>() {
                    @Override
                    public void call(ResponseBean<FamilyCourseBean.PageDataBean> pageDataBeanResponseBean) {
                        if (pageDataBeanResponseBean.getCode().equals("1")) {
                            familyCourseBean = pageDataBeanResponseBean.getData();
                            examId = familyCourseBean.getExam_id();
                            course_id = familyCourseBean.getHe_id();
                            initTab();
                            topBar.setTitle(familyCourseBean.getHe_title());
                            topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                            liveSee.setText(familyCourseBean.getHe_demand_num());
                            oadDesc.setText(familyCourseBean.getHe_abstract());
                            liveTime.setText(familyCourseBean.getCreate_dateline_format());
                            HttpProxyCacheServer proxy = App.getProxy(VideoPlayActivity.this);
                            proxy.registerCacheListener(VideoPlayActivity.this, familyCourseBean.getHe_video());
                            // The cache state is only logged.
                            boolean isCached = proxy.isCached(familyCourseBean.getHe_video());//判断本地缓存
                            Log.e("chengcl", "====" + isCached);
                            String proxyUrl = proxy.getProxyUrl(familyCourseBean.getHe_video());
                            videoplayer.setUp(proxyUrl, 0, "");
                            Glide.with(VideoPlayActivity.this).load(familyCourseBean.getHe_img()).error(R.drawable.ic_zhanwei)
                                    .dontAnimate().into(videoplayer.thumbImageView);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }

                });
        compositeSubscription.add(subscription);
    }

    /**
     * onCreate overwrites this from the intent before any branch reads it.
     */
    private int type = 1;

    @Override
    public void onBackPressed() {
        // When MyPlayer.backPress() returns true, the press counts as handled and the activity
        // stays open.
        if (MyPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        try {
            // Releases playback when the screen leaves the foreground. Any exception is printed
            // and does not stop onPause.
            MyPlayer.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
        is100 = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the playLoop fetch and removes this activity as a cache listener; both calls run
        // whatever type was played.
        compositeSubscription.unsubscribe();
        App.getProxy(this).unregisterCacheListener(this);
    }

    @Override
    public void onCacheAvailable(File file, String url, int percentsAvailable) {
        // is100 becomes true once progress reaches 100 and is reset in onPause. Every progress
        // update is logged.
        if (percentsAvailable == 100) {
            if (!is100) {
                is100 = true;
            }
        }
        Log.e("chengcl", "percentsAvailable=" + percentsAvailable + "  url=" + url + " /n" + file.getAbsolutePath());
    }

    private boolean is100 = false;
    /**
     * examId and course_id stay empty for type 3 and for any type that matches no case.
     */
    private String examId = "";
    private String course_id = "";

    /**
     * Builds a pager with one page, the comment list for course_id, titled by the single entry in
     * mTitles. setupWithViewPager rebuilds the tab row from the adapter's titles, which replaces
     * the tab added just before it. The offscreen limit equals the page count, here 1.
     */
    private void initTab() {
        mTitles = new ArrayList<>();
        mTitles.add("评论");
        mFragments = new ArrayList<>();
        commentListFragment = CommentListFragment.newInstance(course_id);
        mFragments.add(commentListFragment);
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.addTab(tablayout.newTab().setText(mTitles.get(0)));
        StudyPageAdapter pagerAdapter = new StudyPageAdapter(getSupportFragmentManager(), mFragments, mTitles);
        tabViewPage.setAdapter(pagerAdapter);
        tabViewPage.setOffscreenPageLimit(mFragments.size());
        tablayout.setupWithViewPager(tabViewPage);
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
