/*
 * Binds the views of a video-player layout into fields of KechengPlayActivity, and sends clicks on
 * three views to its single onViewClicked handler. The constructor looks up each view by resource
 * id and fails at once if one is missing or has the wrong class. It also keeps the three clickable
 * views in its own fields so their listeners can be removed later. unbind undoes this a single
 * time: it nulls each activity field it set, detaches the listeners and drops its reference to the
 * activity, so a second call throws.
 */
package com.ixveria.microclass.shishun;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;
import com.ixveria.microclass.widget.TopBar;
import com.dou361.ijkplayer.widget.IjkVideoView;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class KechengPlayActivity_ViewBinding implements Unbinder {
  private KechengPlayActivity target;

  /**
   * Kept so unbind can detach the click listener; the activity's kechengqiandao field holds the
   * same view, cast to TextView.
   */
  private View kechengqiandaoView;

  private View tongjifenxiView;

  /**
   * Only this binding keeps a reference to this view: the activity gets no field for it, only its
   * clicks.
   */
  private View hudongpingjiaView;

  /**
   * Binds against the window's decor view, so it can find the ids only after the activity has set
   * its content view; calling it earlier makes the first required lookup throw.
   */
  public KechengPlayActivity_ViewBinding(KechengPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any root that contains all the ids. Each lookup passes a description that
   * ButterKnife puts in the exception message when the id is absent or the view has another class.
   * A layout that lacks any one id aborts binding partway, and the fields assigned before the
   * failure stay set.
   */
  public KechengPlayActivity_ViewBinding(final KechengPlayActivity target, View source) {
    this.target = target;

    // Scratch variable reused for the three views that get a listener, since those need both the
    // raw View and, for two of them, a cast.
    View view;
    // Player overlay views, each cast to the declared widget class; changing a widget's class in
    // the layout means changing both the matching field and the class argument here.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", IjkVideoView.class);
    target.ivTrumb = Utils.findRequiredViewAsType(source, R.id.iv_trumb, "field 'ivTrumb'", ImageView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.appVideoStatusText = Utils.findRequiredViewAsType(source, R.id.app_video_status_text, "field 'appVideoStatusText'", TextView.class);
    target.appVideoReplayIcon = Utils.findRequiredViewAsType(source, R.id.app_video_replay_icon, "field 'appVideoReplayIcon'", ImageView.class);
    target.appVideoReplay = Utils.findRequiredViewAsType(source, R.id.app_video_replay, "field 'appVideoReplay'", LinearLayout.class);
    target.appVideoNetTieIcon = Utils.findRequiredViewAsType(source, R.id.app_video_netTie_icon, "field 'appVideoNetTieIcon'", TextView.class);
    target.appVideoNetTie = Utils.findRequiredViewAsType(source, R.id.app_video_netTie, "field 'appVideoNetTie'", LinearLayout.class);
    target.appVideoSpeed = Utils.findRequiredViewAsType(source, R.id.app_video_speed, "field 'appVideoSpeed'", TextView.class);
    target.appVideoLoading = Utils.findRequiredViewAsType(source, R.id.app_video_loading, "field 'appVideoLoading'", LinearLayout.class);
    target.appVideoVolumeIcon = Utils.findRequiredViewAsType(source, R.id.app_video_volume_icon, "field 'appVideoVolumeIcon'", ImageView.class);
    target.appVideoVolume = Utils.findRequiredViewAsType(source, R.id.app_video_volume, "field 'appVideoVolume'", TextView.class);
    target.appVideoVolumeBox = Utils.findRequiredViewAsType(source, R.id.app_video_volume_box, "field 'appVideoVolumeBox'", LinearLayout.class);
    target.appVideoBrightnessIcon = Utils.findRequiredViewAsType(source, R.id.app_video_brightness_icon, "field 'appVideoBrightnessIcon'", ImageView.class);
    target.appVideoBrightness = Utils.findRequiredViewAsType(source, R.id.app_video_brightness, "field 'appVideoBrightness'", TextView.class);
    target.appVideoBrightnessBox = Utils.findRequiredViewAsType(source, R.id.app_video_brightness_box, "field 'appVideoBrightnessBox'", LinearLayout.class);
    target.appVideoFastForward = Utils.findRequiredViewAsType(source, R.id.app_video_fastForward, "field 'appVideoFastForward'", TextView.class);
    target.appVideoFastForwardTarget = Utils.findRequiredViewAsType(source, R.id.app_video_fastForward_target, "field 'appVideoFastForwardTarget'", TextView.class);
    target.appVideoFastForwardAll = Utils.findRequiredViewAsType(source, R.id.app_video_fastForward_all, "field 'appVideoFastForwardAll'", TextView.class);
    target.appVideoFastForwardBox = Utils.findRequiredViewAsType(source, R.id.app_video_fastForward_box, "field 'appVideoFastForwardBox'", LinearLayout.class);
    target.appVideoCenterBox = Utils.findRequiredViewAsType(source, R.id.app_video_center_box, "field 'appVideoCenterBox'", FrameLayout.class);
    target.appVideoFinish = Utils.findRequiredViewAsType(source, R.id.app_video_finish, "field 'appVideoFinish'", ImageView.class);
    target.appVideoTitle = Utils.findRequiredViewAsType(source, R.id.app_video_title, "field 'appVideoTitle'", TextView.class);
    target.appVideoMenu = Utils.findRequiredViewAsType(source, R.id.app_video_menu, "field 'appVideoMenu'", ImageView.class);
    target.appVideoTopBox = Utils.findRequiredViewAsType(source, R.id.app_video_top_box, "field 'appVideoTopBox'", LinearLayout.class);
    target.appVideoPlay = Utils.findRequiredViewAsType(source, R.id.app_video_play, "field 'appVideoPlay'", ImageView.class);
    target.appVideoCurrentTimeFull = Utils.findRequiredViewAsType(source, R.id.app_video_currentTime_full, "field 'appVideoCurrentTimeFull'", TextView.class);
    target.appVideoCurrentTimeLeft = Utils.findRequiredViewAsType(source, R.id.app_video_currentTime_left, "field 'appVideoCurrentTimeLeft'", TextView.class);
    target.appVideoEndTimeLeft = Utils.findRequiredViewAsType(source, R.id.app_video_endTime_left, "field 'appVideoEndTimeLeft'", TextView.class);
    target.appVideoLift = Utils.findRequiredViewAsType(source, R.id.app_video_lift, "field 'appVideoLift'", LinearLayout.class);
    target.appVideoSeekBar = Utils.findRequiredViewAsType(source, R.id.app_video_seekBar, "field 'appVideoSeekBar'", SeekBar.class);
    target.appVideoCurrentTime = Utils.findRequiredViewAsType(source, R.id.app_video_currentTime, "field 'appVideoCurrentTime'", TextView.class);
    target.appVideoEndTime = Utils.findRequiredViewAsType(source, R.id.app_video_endTime, "field 'appVideoEndTime'", TextView.class);
    target.appVideoCenter = Utils.findRequiredViewAsType(source, R.id.app_video_center, "field 'appVideoCenter'", LinearLayout.class);
    target.appVideoEndTimeFull = Utils.findRequiredViewAsType(source, R.id.app_video_endTime_full, "field 'appVideoEndTimeFull'", TextView.class);
    target.appVideoProcessPanl = Utils.findRequiredViewAsType(source, R.id.app_video_process_panl, "field 'appVideoProcessPanl'", LinearLayout.class);
    target.appVideoStream = Utils.findRequiredViewAsType(source, R.id.app_video_stream, "field 'appVideoStream'", TextView.class);
    target.ijkIvRotation = Utils.findRequiredViewAsType(source, R.id.ijk_iv_rotation, "field 'ijkIvRotation'", ImageView.class);
    target.appVideoFullscreen = Utils.findRequiredViewAsType(source, R.id.app_video_fullscreen, "field 'appVideoFullscreen'", ImageView.class);
    target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'llBottomBar'", LinearLayout.class);
    target.simplePlayerVolumeController = Utils.findRequiredViewAsType(source, R.id.simple_player_volume_controller, "field 'simplePlayerVolumeController'", SeekBar.class);
    target.simplePlayerVolumeControllerContainer = Utils.findRequiredViewAsType(source, R.id.simple_player_volume_controller_container, "field 'simplePlayerVolumeControllerContainer'", LinearLayout.class);
    target.simplePlayerBrightnessController = Utils.findRequiredViewAsType(source, R.id.simple_player_brightness_controller, "field 'simplePlayerBrightnessController'", SeekBar.class);
    target.simplePlayerBrightnessControllerContainer = Utils.findRequiredViewAsType(source, R.id.simple_player_brightness_controller_container, "field 'simplePlayerBrightnessControllerContainer'", LinearLayout.class);
    target.simplePlayerSettingsContainer = Utils.findRequiredViewAsType(source, R.id.simple_player_settings_container, "field 'simplePlayerSettingsContainer'", LinearLayout.class);
    target.simplePlayerSelectStreamsList = Utils.findRequiredViewAsType(source, R.id.simple_player_select_streams_list, "field 'simplePlayerSelectStreamsList'", ListView.class);
    target.simplePlayerSelectStreamContainer = Utils.findRequiredViewAsType(source, R.id.simple_player_select_stream_container, "field 'simplePlayerSelectStreamContainer'", LinearLayout.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.play_icon, "field 'playIcon'", ImageView.class);
    target.appVideoBox = Utils.findRequiredViewAsType(source, R.id.app_video_box, "field 'appVideoBox'", RelativeLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.tabViewPage = Utils.findRequiredViewAsType(source, R.id.tab_viewPage, "field 'tabViewPage'", ViewPager.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.liveBofang = Utils.findRequiredViewAsType(source, R.id.live_bofang, "field 'liveBofang'", LinearLayout.class);
    // Two-step lookup: findRequiredView fetches the View for the listener, then castView checks
    // that it is a TextView for the field. The message names both the field and the method, so a
    // missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.kechengqiandao, "field 'kechengqiandao' and method 'onViewClicked'");
    target.kechengqiandao = Utils.castView(view, R.id.kechengqiandao, "field 'kechengqiandao'", TextView.class);
    kechengqiandaoView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks on any debounced view until the
    // main thread runs its posted re-enable step, so a burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tongjifenxi, "field 'tongjifenxi' and method 'onViewClicked'");
    target.tongjifenxi = Utils.castView(view, R.id.tongjifenxi, "field 'tongjifenxi'", TextView.class);
    tongjifenxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up between the listener setups; the order only decides which fields are already
    // assigned if a later lookup throws.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // Bound for its click only: no activity field receives this view, so the description mentions
    // just the method.
    view = Utils.findRequiredView(source, R.id.hudongpingjia, "method 'onViewClicked'");
    hudongpingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared first; any later unbind then sees null and
    // stops.
    KechengPlayActivity target = this.target;
    // A second unbind fails here instead of nulling fields of an activity it no longer tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; the activity must not use
    // these fields after unbind.
    target.videoView = null;
    target.ivTrumb = null;
    target.llBg = null;
    target.appVideoStatusText = null;
    target.appVideoReplayIcon = null;
    target.appVideoReplay = null;
    target.appVideoNetTieIcon = null;
    target.appVideoNetTie = null;
    target.appVideoSpeed = null;
    target.appVideoLoading = null;
    target.appVideoVolumeIcon = null;
    target.appVideoVolume = null;
    target.appVideoVolumeBox = null;
    target.appVideoBrightnessIcon = null;
    target.appVideoBrightness = null;
    target.appVideoBrightnessBox = null;
    target.appVideoFastForward = null;
    target.appVideoFastForwardTarget = null;
    target.appVideoFastForwardAll = null;
    target.appVideoFastForwardBox = null;
    target.appVideoCenterBox = null;
    target.appVideoFinish = null;
    target.appVideoTitle = null;
    target.appVideoMenu = null;
    target.appVideoTopBox = null;
    target.appVideoPlay = null;
    target.appVideoCurrentTimeFull = null;
    target.appVideoCurrentTimeLeft = null;
    target.appVideoEndTimeLeft = null;
    target.appVideoLift = null;
    target.appVideoSeekBar = null;
    target.appVideoCurrentTime = null;
    target.appVideoEndTime = null;
    target.appVideoCenter = null;
    target.appVideoEndTimeFull = null;
    target.appVideoProcessPanl = null;
    target.appVideoStream = null;
    target.ijkIvRotation = null;
    target.appVideoFullscreen = null;
    target.llBottomBar = null;
    target.simplePlayerVolumeController = null;
    target.simplePlayerVolumeControllerContainer = null;
    target.simplePlayerBrightnessController = null;
    target.simplePlayerBrightnessControllerContainer = null;
    target.simplePlayerSettingsContainer = null;
    target.simplePlayerSelectStreamsList = null;
    target.simplePlayerSelectStreamContainer = null;
    target.playIcon = null;
    target.appVideoBox = null;
    target.tablayout = null;
    target.tabViewPage = null;
    target.topBar = null;
    target.liveBofang = null;
    target.kechengqiandao = null;
    target.tongjifenxi = null;
    target.webview = null;

    // Each stored view still holds an anonymous listener that captured the activity as target.
    // Setting the listener to null breaks that reference, and nulling the field then releases the
    // view from this binding.
    kechengqiandaoView.setOnClickListener(null);
    kechengqiandaoView = null;
    tongjifenxiView.setOnClickListener(null);
    tongjifenxiView = null;
    hudongpingjiaView.setOnClickListener(null);
    hudongpingjiaView = null;
  }
}
