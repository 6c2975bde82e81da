/*
 * Looks up the views of a LivePlayActivity layout by resource id and stores each one in a matching
 * field of the activity, then clears those fields again on request. All binding happens at once in
 * the constructor. The constructor searches either the activity's whole window or a given root
 * view. unbind() drops every reference and marks the binder as spent, so it may run only once. The
 * activity's content view must be set before the binder is built, because every lookup runs
 * immediately and none of them is optional.
 */
package com.ixveria.microclass.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixveria.microclass.R;
import com.ixveria.microclass.widget.TopBar;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.google.android.material.tabs.TabLayout;

/**
 * Implements Unbinder so the owner can keep this object after binding and release all the views
 * through one call when the screen goes away.
 */
public class LivePlayActivity_ViewBinding implements Unbinder {

  /**
   * Activity whose fields are filled. It is null once unbind() has run, and that is how a second
   * unbind() is detected.
   */
  private LivePlayActivity target;

  /**
   * Path for activities. The decor view is the root of the whole window, so ids anywhere in the
   * set content view are found.
   */
  public LivePlayActivity_ViewBinding(LivePlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root, so only views inside source can be found. Each lookup throws
   * if the id is absent or the view is not of the requested class, and the quoted field name
   * appears in the message. A layout change that drops or retypes any of these ids therefore fails
   * here when the screen opens, not later as a null field.
   */
  public LivePlayActivity_ViewBinding(LivePlayActivity target, View source) {
    // Stored before the lookups so that unbind() knows which activity to clear.
    this.target = target;

    // The class argument is checked against the view that is found. If the layout put a plain
    // FrameLayout at video_player, this line would throw instead of assigning a mistyped
    // IjkVideoView.
    target.ijkVideoView = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'ijkVideoView'", IjkVideoView.class);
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
    // The center box is bound as a FrameLayout, while most containers here are LinearLayout. The
    // field type in the activity, the layout element and this class argument must all agree.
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
    // This binder attaches no listeners to any view; it only fills fields. Seek, click and touch
    // handling for these controls must be wired up in the activity.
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
    // The list is bound like any other view, and no adapter is set on it here.
    target.simplePlayerSelectStreamsList = Utils.findRequiredViewAsType(source, R.id.simple_player_select_streams_list, "field 'simplePlayerSelectStreamsList'", ListView.class);
    target.simplePlayerSelectStreamContainer = Utils.findRequiredViewAsType(source, R.id.simple_player_select_stream_container, "field 'simplePlayerSelectStreamContainer'", LinearLayout.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.play_icon, "field 'playIcon'", ImageView.class);
    target.appVideoBox = Utils.findRequiredViewAsType(source, R.id.app_video_box, "field 'appVideoBox'", RelativeLayout.class);
    target.liveTeacherImg = Utils.findRequiredViewAsType(source, R.id.live_teacher_img, "field 'liveTeacherImg'", ImageView.class);
    target.liveTeacher = Utils.findRequiredViewAsType(source, R.id.live_teacher, "field 'liveTeacher'", TextView.class);
    target.liveTimeImg = Utils.findRequiredViewAsType(source, R.id.live_time_img, "field 'liveTimeImg'", ImageView.class);
    target.liveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'liveTime'", TextView.class);
    target.courseTimeLayout = Utils.findRequiredViewAsType(source, R.id.course_time_layout, "field 'courseTimeLayout'", RelativeLayout.class);
    target.liveSeeImg = Utils.findRequiredViewAsType(source, R.id.live_see_img, "field 'liveSeeImg'", ImageView.class);
    target.liveSee = Utils.findRequiredViewAsType(source, R.id.live_see, "field 'liveSee'", TextView.class);
    target.oadDesc = Utils.findRequiredViewAsType(source, R.id.oad_desc, "field 'oadDesc'", TextView.class);
    // TabLayout and ViewPager are looked up independently, and nothing in this binder connects the
    // two.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.tabViewPage = Utils.findRequiredViewAsType(source, R.id.tab_viewPage, "field 'tabViewPage'", ViewPager.class);
    // TopBar is a project widget class. The lookup works the same way as for framework views
    // because the check only needs the runtime class.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.liveBofang = Utils.findRequiredViewAsType(source, R.id.live_bofang, "field 'liveBofang'", LinearLayout.class);
  }

  /**
   * Releases the views so the activity no longer holds references to them after its layout is
   * gone.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled first while the clearing below still reaches
    // the activity.
    LivePlayActivity target = this.target;
    // A second call finds the field already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound. A field added to the constructor must
    // also be cleared here, or the activity keeps that view after unbinding.
    target.ijkVideoView = null;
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
    target.liveTeacherImg = null;
    target.liveTeacher = null;
    target.liveTimeImg = null;
    target.liveTime = null;
    target.courseTimeLayout = null;
    target.liveSeeImg = null;
    target.liveSee = null;
    target.oadDesc = null;
    target.tablayout = null;
    target.tabViewPage = null;
    target.topBar = null;
    target.liveBofang = null;
  }
}
