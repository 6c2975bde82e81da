/*
 * Runs a training course screen. onCreate binds the views, reads the "kechengId" extra and calls
 * getDetail, which fetches the course with the stored token off the main thread. On a successful
 * reply the title bar shows the course title, the video view plays the course video, and initTab
 * builds a three-page pager: KechengJieshaoFragment plus two HomeWorkFragment2 pages. The bottom
 * buttons open the sign-in and statistics screens with the course id, or jump to the evaluation
 * page. Activity results are forwarded to the homework page once initTab has created it.
 */
package com.ixveria.microclass.shishun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixveria.microclass.R;
import com.ixveria.microclass.activity.BaseActivity;
import com.ixveria.microclass.adpater.StudyPageAdapter;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.KechengDetailBean;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.bean.ShixunRequestBean;
import com.ixveria.microclass.utils.SPUtils;
import com.ixveria.microclass.widget.TopBar;
import com.dou361.ijkplayer.widget.IjkVideoView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Training course screen: fetches the course named by the "kechengId" extra, plays its video in
 * place of the cover, then shows a pager of introduction, homework and evaluation pages below the
 * player, with sign-in and statistics buttons.
 */
public class KechengPlayActivity extends BaseActivity {
    @BindView(R.id.video_view)
    IjkVideoView videoView;
    @BindView(R.id.iv_trumb)
    ImageView ivTrumb;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.app_video_status_text)
    TextView appVideoStatusText;
    @BindView(R.id.app_video_replay_icon)
    ImageView appVideoReplayIcon;
    @BindView(R.id.app_video_replay)
    LinearLayout appVideoReplay;
    @BindView(R.id.app_video_netTie_icon)
    TextView appVideoNetTieIcon;
    @BindView(R.id.app_video_netTie)
    LinearLayout appVideoNetTie;
    @BindView(R.id.app_video_speed)
    TextView appVideoSpeed;
    @BindView(R.id.app_video_loading)
    LinearLayout appVideoLoading;
    @BindView(R.id.app_video_volume_icon)
    ImageView appVideoVolumeIcon;
    @BindView(R.id.app_video_volume)
    TextView appVideoVolume;
    @BindView(R.id.app_video_volume_box)
    LinearLayout appVideoVolumeBox;
    @BindView(R.id.app_video_brightness_icon)
    ImageView appVideoBrightnessIcon;
    @BindView(R.id.app_video_brightness)
    TextView appVideoBrightness;
    @BindView(R.id.app_video_brightness_box)
    LinearLayout appVideoBrightnessBox;
    @BindView(R.id.app_video_fastForward)
    TextView appVideoFastForward;
    @BindView(R.id.app_video_fastForward_target)
    TextView appVideoFastForwardTarget;
    @BindView(R.id.app_video_fastForward_all)
    TextView appVideoFastForwardAll;
    @BindView(R.id.app_video_fastForward_box)
    LinearLayout appVideoFastForwardBox;
    @BindView(R.id.app_video_center_box)
    FrameLayout appVideoCenterBox;
    @BindView(R.id.app_video_finish)
    ImageView appVideoFinish;
    @BindView(R.id.app_video_title)
    TextView appVideoTitle;
    @BindView(R.id.app_video_menu)
    ImageView appVideoMenu;
    @BindView(R.id.app_video_top_box)
    LinearLayout appVideoTopBox;
    @BindView(R.id.app_video_play)
    ImageView appVideoPlay;
    @BindView(R.id.app_video_currentTime_full)
    TextView appVideoCurrentTimeFull;
    @BindView(R.id.app_video_currentTime_left)
    TextView appVideoCurrentTimeLeft;
    @BindView(R.id.app_video_endTime_left)
    TextView appVideoEndTimeLeft;
    @BindView(R.id.app_video_lift)
    LinearLayout appVideoLift;
    @BindView(R.id.app_video_seekBar)
    SeekBar appVideoSeekBar;
    @BindView(R.id.app_video_currentTime)
    TextView appVideoCurrentTime;
    @BindView(R.id.app_video_endTime)
    TextView appVideoEndTime;
    @BindView(R.id.app_video_center)
    LinearLayout appVideoCenter;
    @BindView(R.id.app_video_endTime_full)
    TextView appVideoEndTimeFull;
    @BindView(R.id.app_video_process_panl)
    LinearLayout appVideoProcessPanl;
    @BindView(R.id.app_video_stream)
    TextView appVideoStream;
    @BindView(R.id.ijk_iv_rotation)
    ImageView ijkIvRotation;
    @BindView(R.id.app_video_fullscreen)
    ImageView appVideoFullscreen;
    @BindView(R.id.ll_bottom_bar)
    LinearLayout llBottomBar;
    @BindView(R.id.simple_player_volume_controller)
    SeekBar simplePlayerVolumeController;
    @BindView(R.id.simple_player_volume_controller_container)
    LinearLayout simplePlayerVolumeControllerContainer;
    @BindView(R.id.simple_player_brightness_controller)
    SeekBar simplePlayerBrightnessController;
    @BindView(R.id.simple_player_brightness_controller_container)
    LinearLayout simplePlayerBrightnessControllerContainer;
    @BindView(R.id.simple_player_settings_container)
    LinearLayout simplePlayerSettingsContainer;
    @BindView(R.id.simple_player_select_streams_list)
    ListView simplePlayerSelectStreamsList;
    @BindView(R.id.simple_player_select_stream_container)
    LinearLayout simplePlayerSelectStreamContainer;
    @BindView(R.id.play_icon)
    ImageView playIcon;
    @BindView(R.id.app_video_box)
    RelativeLayout appVideoBox;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.tab_viewPage)
    ViewPager tabViewPage;
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.live_bofang)
    LinearLayout liveBofang;
    @BindView(R.id.kechengqiandao)
    TextView kechengqiandao;
    @BindView(R.id.tongjifenxi)
    TextView tongjifenxi;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Sent in the detail request and passed on to the sign-in and statistics screens.
     */
    private String kechengId;
    /**
     * Course title from the detail reply; it stays null until that reply arrives.
     */
    private String name;
    /**
     * The type 1 homework page, kept so onActivityResult can reach it; null until initTab runs.
     */
    private HomeWorkFragment2 homeWorkFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kecheng_play);
        // Must follow setContentView, since binding looks views up in the inflated layout.
        ButterKnife.bind(this);
        kechengId = getIntent().getStringExtra("kechengId");
        topBar.setTitle("课程详情");
        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The generic title stays until a successful reply replaces it with the course name.
        getDetail();
    }

    /**
     * Only code "1" builds the tabs; any other reply or a failure leaves the pager empty.
     */
    private void getDetail() {
        ShixunRequestBean requestBean = new ShixunRequestBean();
        // The default is an empty String, so SPUtils returns a String and the cast holds even when
        // no token was saved.
        requestBean.setToken((String) SPUtils.get(this, "token", ""));
        requestBean.setApi("json");
        requestBean.setId(kechengId);
        // The request runs on an io thread and the reply is handled on the main thread, because
        // the callback changes views.
        ApiManager.getApiService().getKechengDetail(requestBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<KechengDetailBean>>() {
                    @Override
                    public void call(ResponseBean<KechengDetailBean> bean) {
                        if (bean.getCode().equals("1")) {
                            name = bean.getData().getTs_title();
                            topBar.setTitle(name);
                            videoView.setVideoPath(bean.getData().getTs_video());
                            videoView.start();
                            // These layouts are hidden only on success, so after a failed request
                            // they stay on screen.
                            llBg.setVisibility(View.GONE);
                            liveBofang.setVisibility(View.GONE);
                            // The pager gets its adapter only here, after playback has been
                            // started.
                            initTab(bean.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Page types of the two fragments: 1 homework page, 2 questionnaire, 3 introduction HTML.
     */
    private void initTab(KechengDetailBean detail) {
        // Titles are in page order and must line up one to one with the fragments list below.
        List<String> titles = new ArrayList<>();
        titles.add("课程介绍");
        titles.add("作业");
        titles.add("互动评价");
        List<Fragment> fragments = new ArrayList<>();
        // All three pages get the same detail object; only the type number tells them apart.
        fragments.add(KechengJieshaoFragment.newInstanc(detail, 3));
        // Only this page is kept in a field; the type 2 page is reached only through the pager.
        homeWorkFragment = HomeWorkFragment2.newInstanc(detail, 1);
        fragments.add(homeWorkFragment);
        fragments.add(HomeWorkFragment2.newInstanc(detail, 2));
        tabViewPage.setAdapter(new StudyPageAdapter(getSupportFragmentManager(), fragments, titles));
        // A limit equal to the page count (3) keeps every page alive while the user swipes, so
        // homeWorkFragment stays attached and keeps its state.
        tabViewPage.setOffscreenPageLimit(fragments.size());
        // Called after setAdapter, so TabLayout creates one tab per page and keeps tab and page
        // selection in step.
        tablayout.setupWithViewPager(tabViewPage);
    }

    @OnClick({R.id.kechengqiandao, R.id.tongjifenxi, R.id.hudongpingjia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.kechengqiandao:
                // If the detail reply has not arrived, name is still null and the sign-in screen
                // gets no name.
                Intent intent = new Intent(this, QiandaoActivity.class);
                intent.putExtra("id", kechengId);
                intent.putExtra("name", name);
                startActivity(intent);
                break;
            case R.id.tongjifenxi:
                // The statistics screen receives only the course id.
                Intent intent1 = new Intent(this, TongjiActivity.class);
                intent1.putExtra("id", kechengId);
                startActivity(intent1);
                break;
            case R.id.hudongpingjia:
                // The evaluation questionnaire is the third page; before the detail arrives the
                // pager has no adapter and this does nothing.
                tabViewPage.setCurrentItem(2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The homework page starts its file chooser through this activity, so the result is
        // handed back to it.
        if (homeWorkFragment != null) {
            homeWorkFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
