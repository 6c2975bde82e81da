/*
 * Plays one live class and shows its details and study tabs. onCreate picks a live id, taken from
 * the "liveId" extra or else from the serialized "data" bean. playLoop sends that id to the
 * live-detail API on an IO thread. When the response code is "1", it stores the returned bean on
 * the main thread and calls initLive. initLive fills the header views, builds the four tabs and
 * starts the IjkVideoView in live mode. Lifecycle callbacks forward to the video view and to the
 * PlayerView fields when those are non-null. A socket.io client and a raw OkHttp websocket are
 * also set up, and they log the events they receive.
 */
package com.ixveria.microclass.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.adpater.StudyPageAdapter;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.LiveClassBean;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.fragment.CommentListFragment;
import com.ixveria.microclass.fragment.EmptyFragment;
import com.ixveria.microclass.fragment.HomeWorkFragment;
import com.ixveria.microclass.fragment.HuDongFragment;
import com.ixveria.microclass.fragment.SourceFragment;
import com.ixveria.microclass.utils.SPUtils;
import com.ixveria.microclass.widget.TopBar;
import com.bumptech.glide.Glide;
import com.dou361.ijkplayer.widget.PlayerView;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.util.L;
import com.google.android.material.tabs.TabLayout;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LivePlayActivity extends BaseActivity {
    @BindView(R.id.iv_trumb)
    ImageView ivTrumb;
    @BindView(R.id.play_icon)
    ImageView playIcon;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.tab_viewPage)
    ViewPager tabViewPage;
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.live_time_img)
    ImageView liveTimeImg;
    @BindView(R.id.live_teacher_img)
    ImageView liveTeacherImg;
    @BindView(R.id.live_teacher)
    TextView liveTeacher;
    @BindView(R.id.live_see_img)
    ImageView liveSeeImg;
    @BindView(R.id.live_see)
    TextView liveSee;
    @BindView(R.id.live_time)
    TextView liveTime;
    @BindView(R.id.live_bofang)
    LinearLayout liveBofang;
    @BindView(R.id.course_time_layout)
    RelativeLayout courseTimeLayout;
    @BindView(R.id.oad_desc)
    TextView oadDesc;

    @BindView(R.id.video_player)
    IjkVideoView ijkVideoView;

    @BindView(R.id.simple_player_settings_container)
    LinearLayout simplePlayerSettingsContainer;
    @BindView(R.id.simple_player_brightness_controller_container)
    LinearLayout simplePlayerBrightnessControllerContainer;
    @BindView(R.id.simple_player_brightness_controller)
    SeekBar simplePlayerBrightnessController;
    @BindView(R.id.simple_player_volume_controller_container)
    LinearLayout simplePlayerVolumeControllerContainer;
    @BindView(R.id.simple_player_volume_controller)
    SeekBar simplePlayerVolumeController;
    @BindView(R.id.simple_player_select_stream_container)
    LinearLayout simplePlayerSelectStreamContainer;
    @BindView(R.id.simple_player_select_streams_list)
    ListView simplePlayerSelectStreamsList;
    @BindView(R.id.ijk_iv_rotation)
    ImageView ijkIvRotation;

    @BindView(R.id.app_video_status_text)
    TextView appVideoStatusText;
    @BindView(R.id.app_video_replay_icon)
    ImageView appVideoReplayIcon;
    @BindView(R.id.app_video_replay)
    LinearLayout appVideoReplay;
    @BindView(R.id.app_video_title)
    TextView appVideoTitle;
    @BindView(R.id.app_video_menu)
    ImageView appVideoMenu;
    @BindView(R.id.app_video_top_box)
    LinearLayout appVideoTopBox;
    @BindView(R.id.app_video_brightness_icon)
    ImageView appVideoBrightnessIcon;
    @BindView(R.id.app_video_brightness)
    TextView appVideoBrightness;
    @BindView(R.id.app_video_brightness_box)
    LinearLayout appVideoBrightnessBox;
    @BindView(R.id.app_video_volume_icon)
    ImageView appVideoVolumeIcon;
    @BindView(R.id.app_video_volume)
    TextView appVideoVolume;
    @BindView(R.id.app_video_volume_box)
    LinearLayout appVideoVolumeBox;
    @BindView(R.id.app_video_fastForward)
    TextView appVideoFastForward;
    @BindView(R.id.app_video_fastForward_target)
    TextView appVideoFastForwardTarget;
    @BindView(R.id.app_video_fastForward_all)
    TextView appVideoFastForwardAll;
    @BindView(R.id.app_video_fastForward_box)
    LinearLayout appVideoFastForwardBox;
    @BindView(R.id.app_video_loading)
    LinearLayout appVideoLoading;
    @BindView(R.id.app_video_stream)
    TextView appVideoStream;
    @BindView(R.id.app_video_speed)
    TextView appVideoSpeed;
    @BindView(R.id.app_video_currentTime_left)
    TextView appVideoCurrentTimeLeft;
    @BindView(R.id.app_video_endTime_left)
    TextView appVideoEndTimeLeft;
    @BindView(R.id.app_video_center)
    LinearLayout appVideoCenter;
    @BindView(R.id.app_video_center_box)
    FrameLayout appVideoCenterBox;
    @BindView(R.id.app_video_finish)
    ImageView appVideoFinish;
    @BindView(R.id.app_video_play)
    ImageView appVideoPlay;
    @BindView(R.id.app_video_currentTime)
    TextView appVideoCurrentTime;
    @BindView(R.id.app_video_seekBar)
    SeekBar appVideoSeekBar;
    @BindView(R.id.app_video_endTime)
    TextView appVideoEndTime;
    @BindView(R.id.app_video_fullscreen)
    ImageView appVideoFullscreen;
    @BindView(R.id.app_video_netTie_icon)
    TextView appVideoNetTieIcon;
    @BindView(R.id.app_video_netTie)
    LinearLayout appVideoNetTie;
    @BindView(R.id.app_video_box)
    RelativeLayout appVideoBox;
    @BindView(R.id.app_video_currentTime_full)
    TextView appVideoCurrentTimeFull;
    @BindView(R.id.app_video_endTime_full)
    TextView appVideoEndTimeFull;
    @BindView(R.id.app_video_lift)
    LinearLayout appVideoLift;
    @BindView(R.id.app_video_process_panl)
    LinearLayout appVideoProcessPanl;
    @BindView(R.id.ll_bottom_bar)
    LinearLayout llBottomBar;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    /**
     * Both PlayerView fields are null-checked at every use, so the lifecycle forwarding below does
     * nothing while they are unset.
     */
    private PlayerView player;
    PlayerView player2;
    /**
     * mFragments and mTitles are parallel lists: index i of one names the page at index i of the
     * other, and StudyPageAdapter receives both.
     */
    private List<Fragment> mFragments;
    private List<String> mTitles;
    /**
     * Holds the comment tab's fragment, built with course_id in initTab.
     */
    private CommentListFragment commentListFragment;

    /**
     * Read from the bean in initLive and passed as the "exam_id" extra whenever the homework
     * activity is opened from a tab or page.
     */
    private String examId = "";
    private String course_id = "";
    private WindowManager.LayoutParams mLayoutParams;
    private WindowManager mWindowManager;
    private View mViews;
    private TextView mView;
    private Context mContext;
    private PowerManager.WakeLock wakeLock;

    float mStartX;
    float mStartY;
    float mRawX;
    float mRawY;
    View rootView;
    /**
     * Starts as the intent's "data" extra and is replaced by the server's copy once playLoop
     * succeeds, so initLive always renders the fetched bean.
     */
    private LiveClassBean.PageDataBean pageDataBean;
    private String liveId = "";
    /**
     * Collects every request subscription so onDestroy can cancel them all at once.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * Request code checked in onActivityResult to recognise the return from the overlay-permission
     * screen.
     */
    public static int OVERLAY_PERMISSION_REQ_CODE = 1234;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.live_player);
        ButterKnife.bind(this);
        // getSerializableExtra gives null when "data" is absent, so the else branch below needs
        // that extra whenever "liveId" is missing or empty.
        pageDataBean = (LiveClassBean.PageDataBean) getIntent().getSerializableExtra("data");
        liveId = getIntent().getStringExtra("liveId");
        // Both branches end in playLoop and differ only in where liveId comes from. With liveId
        // "42" in the intent, the bean's lc_id is ignored and detail for "42" is requested.
        if (liveId != null && !"".equals(liveId)) {
            playLoop();
        } else {
            liveId = pageDataBean.getLc_id();
            playLoop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
        if (player2 != null) {
            player2.onPause();
        }
    }

    /**
     * Needs a non-null pageDataBean and runs on the main thread, because it touches views;
     * playLoop's success callback satisfies both.
     */
    private void initLive() {
        examId = pageDataBean.getExam_id();
        // course_id must be set before initTab, since the interaction and comment fragments are
        // created from it.
        course_id = pageDataBean.getLc_id();
        initTab();
        topBar.setTitle(pageDataBean.getLc_title());
        topBar.setLeftButtonListener(R.drawable.ic_back, v -> {
            finish();
        });
        courseTimeLayout.setVisibility(View.INVISIBLE);
        liveTeacher.setText(pageDataBean.getLc_teacher());
        liveSee.setText(pageDataBean.getLc_choose_num());
        oadDesc.setText(pageDataBean.getLc_abstract());
        // Chooses the stream source: lc_video when non-empty, else student.high.desktop when both
        // levels exist. If neither is available no URL is set, yet start below is still called.
        if (!TextUtils.isEmpty(pageDataBean.getLc_video())) {
            ijkVideoView.setUrl(pageDataBean.getLc_video());
        } else {
            if (pageDataBean.getStudent() != null && pageDataBean.getStudent().getHigh() != null) {
                ijkVideoView.setUrl(pageDataBean.getStudent().getHigh().getDesktop());
            }
        }

        StandardVideoController controller = new StandardVideoController(this);
        controller.setTitle(pageDataBean.getLc_title());
        // Loads the cover image into the controller's thumbnail, with white shown until it
        // arrives.
        Glide.with(this)
                .load(pageDataBean.getLc_img())
                .placeholder(android.R.color.white)
                .into(controller.getThumb());
        //设置为直播模式
        controller.setLive();
        // The state listener is registered before start so it also sees the state changes caused
        // by this first start.
        ijkVideoView.setVideoController(controller);ijkVideoView.addOnVideoViewStateChangeListener(mOnVideoViewStateChangeListener);
        ijkVideoView.start();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
        // Runs on every resume, including the first one, which happens before playLoop's response
        // has reached initLive.
        ijkVideoView.resume();
        if (wakeLock != null) {
            wakeLock.acquire();
        }
    }

    private OnVideoViewStateChangeListener mOnVideoViewStateChangeListener = new OnVideoViewStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {

        }

        // Only playState 2 is handled; per the comment inside, that is the ready state, when the
        // video's dimensions are known.
        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                case 2:
                    //播放准备就绪后
                    int[] size = ijkVideoView.getVideoSize();
                    L.d("视频宽：" + size[0]);
                    L.d("视频高：" + size[1]);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling first keeps a late live-detail response from calling initLive on a destroyed
        // activity.
        compositeSubscription.unsubscribe();
        ijkVideoView.release();
        if (player != null) {
            player.onDestroy();
        }
        // socket is set only by initWebSOcket, so the null check covers the case where no socket
        // was created.
        if (socket != null) {
            socket.disconnect();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        // The video view gets the first chance to consume Back, then the PlayerView; the activity
        // closes only if neither consumes it.
        if (ijkVideoView.onBackPressed()) {
            return;
        }
        if (player != null) {
            if (player.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
        // The wake lock is released only on the path that actually leaves the screen, not when a
        // player consumed the press.
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    public void askForPermission() {

    }

    /**
     * Builds titles and fragments in matching order. Index 2, "作业", is backed by EmptyFragment
     * because that tab's content is the separate ZuoyeActivity, launched from the listeners below.
     */
    private void initTab() {
        Log.e("live", "initTab: initfragment");
        mTitles = new ArrayList<>();
        mTitles.add("互动答疑");
        mTitles.add("评论");
        mTitles.add("作业");
        mTitles.add("资源");
        mFragments = new ArrayList<>();
        HuDongFragment huDongFragment = HuDongFragment.newInstance(course_id);
        mFragments.add(huDongFragment);
        commentListFragment = CommentListFragment.newInstance(course_id);
        mFragments.add(commentListFragment);
        EmptyFragment emptyFragment = new EmptyFragment();
        mFragments.add(emptyFragment);
        // The resource tab gets the bean's file data directly instead of course_id.
        mFragments.add(SourceFragment.newInstance(pageDataBean.getFile()));

        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.addTab(tablayout.newTab().setText(mTitles.get(0)));
        tablayout.addTab(tablayout.newTab().setText(mTitles.get(1)));
        tablayout.addTab(tablayout.newTab().setText(mTitles.get(2)));
        tablayout.addTab(tablayout.newTab().setText(mTitles.get(3)));

        StudyPageAdapter homePageAdapter = new StudyPageAdapter(getSupportFragmentManager(), mFragments, mTitles);
        tabViewPage.setAdapter(homePageAdapter);
        // With a limit of 4, equal to the page count, no tab fragment is destroyed when the user
        // swipes between tabs.
        tabViewPage.setOffscreenPageLimit(mFragments.size());
        // setupWithViewPager fills the tab strip from the adapter's page titles, which come from
        // the same mTitles list as the tabs added just above.
        tablayout.setupWithViewPager(tabViewPage);
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Matches on the literal tab text, so renaming the third entry of mTitles would
                // stop this from opening the homework screen.
                if (tab.getText().equals("作业")) {
                    Intent intent = new Intent(LivePlayActivity.this, ZuoyeActivity.class);
                    intent.putExtra("exam_id", examId);
                    startActivity(intent);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselection repeats the launch, so tapping an already selected homework tab
                // opens the screen again after returning from it.
                if (tab.getText().equals("作业")) {
                    Intent intent = new Intent(LivePlayActivity.this, ZuoyeActivity.class);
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
                // Decides by the fragment's type at the selected position rather than by the title
                // text.
                if (mFragments.get(position) instanceof HomeWorkFragment) {
                    Intent intent = new Intent(LivePlayActivity.this, ZuoyeActivity.class);
                    intent.putExtra("exam_id", examId);
                    startActivity(intent);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Sends {"id": liveId} to the live-detail endpoint. The request runs on the IO scheduler and
     * the result is delivered on the main thread, where views may be touched.
     */
    private void playLoop() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", liveId);
        Subscription subscription = ApiManager.getApiService().getLiveDetail(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<LiveClassBean.PageDataBean>>() {
                    @Override
                    public void call(ResponseBean<LiveClassBean.PageDataBean> responseBean) {
                        // Codes other than "1" are dropped without feedback; the screen keeps its
                        // unfilled layout.
                        if (responseBean.getCode().equals("1")) {
                            pageDataBean = responseBean.getData();
                            initLive();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any request or parsing error shows a short "network error, please try
                        // again later" toast and leaves the screen unfilled.
                        Toast.makeText(LivePlayActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
        // Each call adds a new subscription, all of which onDestroy cancels.
        compositeSubscription.add(subscription);
    }

    /**
     * Shared between initWebSOcket, which creates and connects it, and onDestroy, which
     * disconnects it.
     */
    Socket socket;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only acts when the user returns with overlay permission granted. It then reloads from
        // the server when a live id is known, or renders the current bean directly otherwise.
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            if (Settings.canDrawOverlays(this)) {
                if (liveId != null && !"".equals(liveId)) {
                    playLoop();
                } else {
                    initLive();
                }
            }
        }
    }

    /**
     * Registers listeners before connect so the connect event is not missed. Each on call returns
     * the socket, which lets the registrations chain.
     */
    private void initWebSOcket() {


        try {
            // IO.socket can throw on a malformed URI; the catch below only prints the trace,
            // leaving socket null so onDestroy skips it.
            socket = IO.socket("http://live-socket.example:29080");
            socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // The user id comes from SPUtils with "" as its default, so a missing stored
                    // id sends an empty login value.
                    Log.e("devlog", "login==" + SPUtils.get(LivePlayActivity.this, "user_id", ""));
                    socket.emit("login", SPUtils.get(LivePlayActivity.this, "user_id", ""));
                }
            }).on("new_msg", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // args[0] is the first payload item of the event; the handler reads it without
                    // checking that the payload is non-empty.
                    Log.e("devlog", "new_msg=" + args[0]);
                }
            }).on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Log.e("devlog", "EVENT_DISCONNECT");
                }
            }).on("update_online_count", new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Log.e("devlog", "update_online_count=" + args[0]);

                }
            });
            socket.connect();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens a raw websocket to the socket.io endpoint, using protocol version 3 and websocket
     * transport as query parameters. EchoWebSocketListener receives the callbacks.
     */
    private void connect() {
        Request request = new Request.Builder()
                .url("ws://live-socket.example:29080/socket.io/?EIO=3&transport=websocket")
                .build();
        OkHttpClient client = new OkHttpClient();
        client.newWebSocket(request, new EchoWebSocketListener());
        // Shutting down the dispatcher's executor after newWebSocket lets the already enqueued
        // connection proceed but accepts no further calls on this client.
        client.dispatcher().executorService().shutdown();
    }

    /**
     * Listener callbacks arrive on OkHttp threads; this posts the logging to the UI thread.
     */
    private void output(String content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("devlog", "content===" + content);
            }
        });
    }

    /**
     * Turns each websocket event into a tagged line passed to output.
     */
    private final class EchoWebSocketListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            Log.e("devlog", "222222--");
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            output("onMessage: " + text);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            output("onMessage byteString: " + bytes);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Answers the server's close frame with code 1000, normal closure, so the closing
            // handshake completes and onClosed follows.
            webSocket.close(1000, null);
            output("onClosing: " + code + "/" + reason);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            output("onClosed: " + code + "/" + reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            // The HTTP response may be null here; only the throwable's message is logged.
            output("onFailure: " + t.getMessage());
        }
    }
}
