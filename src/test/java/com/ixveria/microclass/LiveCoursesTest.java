/*
 * Tests the 直播课程 tab of the home and the live class screen against a fresh SchoolServer for each
 * test. It covers row states (running, upcoming, ended), booking, refresh and paging, which row
 * opens the push screen, a wait toast or a player, and the class's tabs for interaction, comments,
 * homework and resources. liveTab signs in and waits for the first 10 rows, and times fixes a
 * course's state relative to now. The public static helpers are shared with FamilyEducationTest.
 */
package com.ixveria.microclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.hejunlin.superindicatorlibray.LoopViewPager;
import com.ixveria.microclass.activity.LivePlayActivity;
import com.ixveria.microclass.activity.MainActivity;
import com.ixveria.microclass.activity.PDfActivity;
import com.ixveria.microclass.activity.ZuoyeActivity;
import com.ixveria.microclass.bean.LiveClassBean;
import com.ixveria.microclass.fragment.CommentListFragment;
import com.ixveria.microclass.fragment.HuDongFragment;
import com.ixveria.microclass.fragment.SourceFragment;
import com.ixveria.microclass.push.PushActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;

import schoolserver.SchoolServer;
import swipetoloadlayout.SwipeToLoadLayout;

/** 直播课程: the live courses tab of the kzkt home, a live class and its comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class LiveCoursesTest {
    private SchoolServer server;
    private MainActivity main;
    /**
     * Set by liveTab, so touch and openClass work only after liveTab has run.
     */
    private ListView list;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Moves a course's start and end to the given seconds from now. */
    private void times(String id, long start, long end) {
        // Times are stored as epoch seconds in strings; for example start -600 and end 3000 mean a
        // course that began ten minutes ago and ends in fifty, which the list shows as 直播中.
        long now = System.currentTimeMillis() / 1000;
        JsonObject course = server.find("live_courses", "lc_id", id);
        course.addProperty("lc_start_time", String.valueOf(now + start));
        course.addProperty("lc_end_time", String.valueOf(now + end));
    }

    /** Signs in as wangli (user 101) and returns the 直播课程 tab once its first page is shown. */
    private LiveFragement liveTab() {
        // The intent returned by signIn is used as the home's start intent.
        main = Robolectric.buildActivity(MainActivity.class, TestServer.signIn("wangli", "wl123456")).setup().get();
        LiveFragement live = fragment(main, LiveFragement.class);
        list = live.getView().findViewById(R.id.liveList);
        TestServer.waitUntil(() -> list.getAdapter().getCount() == 10);
        return live;
    }

    /** Taps a view of a row as a finger does: the list takes the touch that the view doesn't. */
    private void touch(View v) {
        int[] at = new int[2], origin = new int[2];
        v.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // Coordinates are relative to the list: the view's window position minus the list's, plus
        // half the view's size; for example, a 100x40 view at (260,500) in a list at (0,300) is
        // touched at (310,220).
        float x = at[0] - origin[0] + v.getWidth() / 2f, y = at[1] - origin[1] + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP go to the list, so its children get the chance to take the touch as they
        // would on a device, and whatever they do not take becomes a row click.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Advancing the clock one second lets click handling that the list posts with a delay run
        // before the test checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Clicks a row of the live list and opens the class it starts. */
    private LivePlayActivity openClass(int row, String name) {
        shadowOf(list).performItemClick(row);
        LivePlayActivity play = Robolectric.buildActivity(LivePlayActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestServer.waitUntil(() -> name.equals(title(play)));
        return play;
    }

    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        // Idles first so pending fragment transactions have been committed; the AssertionError
        // names the class that was not found.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError(cls.getName());
    }

    /** A row as the list shows it once laid out. */
    public static View row(AbsListView list, int i) {
        // getChildAt counts laid-out children from the first visible row, so i equals the adapter
        // position only while the list is scrolled to the top.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(i);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String title(Activity a) {
        // Reads the title inside top_bar, so other views with the title id elsewhere on the screen
        // are not picked.
        return text(a.findViewById(R.id.top_bar), R.id.title);
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The first view of the class (showing the text, if one is given) in a view tree. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Class<T> cls, String text) {
        // When text is given, a match of cls is cast to TextView; the root is tested before its
        // children, depth first.
        if (cls.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) return (T) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), cls, text);
            if (found != null) return found;
        }
        return null;
    }

    /** The home's own tab bar (its pages have tab bars too). */
    public static TabLayout homeTabs(Activity home) {
        ViewGroup root = (ViewGroup) home.findViewById(R.id.viewpager).getParent();
        // Only direct siblings of the viewpager are searched, which skips tab bars nested in the
        // pages.
        for (int i = 0; ; i++) if (root.getChildAt(i) instanceof TabLayout) return (TabLayout) root.getChildAt(i);
    }

    private static String loaded(View root) {
        // The first WebView in depth-first order and the URL it loaded last.
        return shadowOf(find(root, WebView.class, null)).getLastLoadedUrl();
    }

    @Test
    public void liveCoursesShowTheirStateBookAndPageAndAFailedRefreshKeepsTheList() {
        // Course 1 is running and course 2 starts in an hour, which fixes the state of rows 0 and
        // 1.
        times("1", -600, 3000);
        times("2", 3600, 6000);
        View tab = liveTab().getView();
        LoopViewPager banner = tab.findViewById(R.id.view_pager);
        // Two banner ads; the first opens LivePlayActivity with liveId 11.
        assertEquals(2, banner.getAdapter().getCount());
        View ad = banner.getChildAt(0);
        assertEquals("直播预告：寒假阅读分享会", text(ad, R.id.image_desc));
        ad.findViewById(R.id.image).performClick();
        Intent fromAd = shadowOf(main).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), fromAd.getComponent().getClassName());
        assertEquals("11", fromAd.getStringExtra("liveId"));

        View running = row(list, 0), next = row(list, 1), ended = row(list, 3);
        assertEquals("直播中", text(running, R.id.live_status));
        assertEquals("即将开始", text(next, R.id.live_status));
        assertEquals("预约", text(next, R.id.live_enter));
        // The ended course in row 3 hides its status and offers 进入.
        assertEquals(View.GONE, ended.findViewById(R.id.live_status).getVisibility());
        assertEquals("进入", text(ended, R.id.live_enter));

        next.findViewById(R.id.live_enter).performClick();
        // After booking, the server's reply turns 预约 into 进入, with a success toast.
        TestServer.waitUntil(() -> "进入".equals(text(row(list, 1), R.id.live_enter)));
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        // 进入 books nothing: it is a tap on the row
        touch(row(list, 1).findViewById(R.id.live_enter));
        // Tapping the booked row before its start shows the not-started toast.
        assertEquals("直播未开始", ShadowToast.getTextOfLatestToast());

        // a row that offered 预约 before the refresh and shows 进入 now opens its class
        times("10", -6000, -3000);
        SwipeToLoadLayout swipe = tab.findViewById(R.id.swipe_to_load_layout);
        // A refresh is started by setting refreshing, and it is done once the flag clears again.
        swipe.setRefreshing(true);
        TestServer.waitUntil(() -> !swipe.isRefreshing());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.live_enter).getVisibility());
        assertEquals("19", text(row(list, 1), R.id.live_see));
        touch(row(list, 9).findViewById(R.id.live_enter));
        // Row 9 holds course 10, so its 进入 opens that class; across the whole test, only one
        // booking request was sent.
        assertEquals("10", ((LiveClassBean.PageDataBean) shadowOf(main).getNextStartedActivity().getSerializableExtra("data")).getLc_id());
        assertEquals(1, Collections.frequency(server.log, "live/choose/add"));
        // The first page load fails and the second adds 2, so the list goes 10, 10, 12.
        TestServer.failNext(server, "live/course/index");
        TestServer.loadMore(swipe);
        TestServer.loadMore(swipe);
        assertEquals(12, list.getAdapter().getCount());

        // With the server stopped the refresh fails, and the 12 rows stay.
        server.stop();
        swipe.setRefreshing(true);
        TestServer.waitUntil(() -> !swipe.isRefreshing());
        assertEquals(12, list.getAdapter().getCount());
    }

    @Test
    public void aRowPushesTheTeachersRunningClassWaitsForTheStartOrPlaysTheStream() {
        times("1", -600, 3000);
        times("2", 3600, 6000);
        times("9", -60, 3000);
        liveTab();
        // Stream URLs are the server's address with the http scheme replaced by rtmp.
        String rtmp = server.url().replaceFirst("http", "rtmp");
        // The running class in row 0 opens PushActivity with the room1 push URL.
        shadowOf(list).performItemClick(0);
        PushActivity push = Robolectric.buildActivity(PushActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(rtmp + "live/room1", text(push, R.id.push_url));

        // The upcoming class in row 1 starts nothing and shows the wait toast.
        shadowOf(list).performItemClick(1);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("直播未开始", ShadowToast.getTextOfLatestToast());

        // Row 8 holds course 9, started a minute ago; mUrl is read reflectively from the player
        // and must be the room9_high stream.
        LivePlayActivity play = openClass(8, "两位数乘一位数");
        assertEquals(rtmp + "live/room9_high", ReflectionHelpers.getField(play.findViewById(R.id.video_player), "mUrl"));
    }

    @Test
    public void liveClassShowsItsDetailInteractionHomeworkAndResources() {
        liveTab();
        // The first detail request fails and shows the network toast; the screen is then opened
        // again from the same row.
        TestServer.failNext(server, "live/course/detail");
        shadowOf(list).performItemClick(3);
        Robolectric.buildActivity(LivePlayActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        TestServer.waitUntil(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // the teacher's own class once it has ended opens for watching
        LivePlayActivity play = openClass(3, "古诗鉴赏：春晓");
        assertEquals("王丽", text(play, R.id.live_teacher));
        assertEquals("31", text(play, R.id.live_see));
        assertEquals("朗读、想象画面，体会诗人的心情。", text(play, R.id.oad_desc));
        assertEquals(server.url() + "media/live/4.mp4", ReflectionHelpers.getField(play.findViewById(R.id.video_player), "mUrl"));
        // Opening the class raised the server's stored view count of course 4 to 73.
        assertEquals("73", server.find("live_courses", "lc_id", "4").get("lc_view_num").getAsString());

        TabLayout tabs = play.findViewById(R.id.tablayout);
        String[] titles = {"互动答疑", "评论", "作业", "资源"};
        for (int i = 0; i < 4; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        // The interaction tab loads a page whose query carries the course id and uid 101.
        assertEquals(server.url() + "live_interact/index.html?lc_id=4&uid=101", loaded(fragment(play, HuDongFragment.class).getView()));

        tabs.getTabAt(2).select();
        // Selecting the homework tab starts ZuoyeActivity; recreate checks that the rebuilt
        // activity still holds exactly one fragment.
        ZuoyeActivity zuoye = Robolectric.buildActivity(ZuoyeActivity.class, shadowOf(play).getNextStartedActivity()).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, zuoye.getSupportFragmentManager().getFragments().size());
        assertEquals(server.url() + "live_exam/addon.php?mod=practice&action=answer&do=execute&pm_id=504&stu_uid=101",
                loaded(zuoye.findViewById(R.id.container)));

        ListView files = fragment(play, SourceFragment.class).getView().findViewById(R.id.source_list);
        assertEquals("古诗鉴赏：春晓课件.pdf", text(row(files, 0), R.id.source_name));
        shadowOf(files).performItemClick(0);
        PDfActivity viewer = Robolectric.buildActivity(PDfActivity.class, shadowOf(play).getNextStartedActivity()).setup().get();
        // Clicking the file opens PDfActivity, and the test waits until a TextView with the
        // document's name appears inside pdfview.
        TestServer.waitUntil(() -> find(viewer.findViewById(R.id.pdfview), TextView.class, "Courseware 4.pdf") != null);
    }

    /** Types into the comment popup that is open and sends it. */
    private static void send(String content) {
        // Works on the most recent popup the application shows, and the wait ends when that popup
        // closes, which marks the send as finished.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.comment_et)).setText(content);
        popup.getContentView().findViewById(R.id.send_btn).performClick();
        TestServer.waitUntil(() -> !popup.isShowing());
    }

    @Test
    public void commentsTakeNewOnesRepliesAndOneLikePerUser() {
        liveTab();
        CommentListFragment comments = fragment(openClass(3, "古诗鉴赏：春晓"), CommentListFragment.class);
        ListView rows = comments.getView().findViewById(R.id.comment_list);
        // Two comments are there at the start.
        TestServer.waitUntil(() -> rows.getAdapter().getCount() == 2);
        View asked = row(rows, 0), liked = row(rows, 1);
        assertEquals("请问课件在哪里下载？", text(asked, R.id.comment));
        assertEquals("2", text(liked, R.id.zan));
        assertEquals("1", text(liked, R.id.huifu));

        // The row with 2 likes sends nothing when tapped; the other row sends one setgood request
        // and then shows 1.
        liked.findViewById(R.id.zan).performClick();
        asked.findViewById(R.id.zan).performClick();
        TestServer.waitUntil(() -> "1".equals(text(row(rows, 0), R.id.zan)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Collections.frequency(server.log, "comment/question/setgood"));

        comments.getView().findViewById(R.id.send_msg).performClick();
        send("今天的课收获很大");
        // The new comment goes to the top and shows the sender's name.
        TestServer.waitUntil(() -> rows.getAdapter().getCount() == 3);
        assertEquals("今天的课收获很大", text(row(rows, 0), R.id.comment));
        assertEquals("王丽", text(row(rows, 0), R.id.user_name));

        // reloaded, the row wangli liked takes no second like
        View again = row(rows, 1);
        again.findViewById(R.id.zan).performClick();
        // There is no change to wait for, so a fixed half second passes before the test checks
        // that no second request was sent.
        long end = System.currentTimeMillis() + 500;
        TestServer.waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(1, Collections.frequency(server.log, "comment/question/setgood"));
        assertEquals("1", text(row(rows, 1), R.id.zan));

        again.findViewById(R.id.huifu).performClick();
        send("在资源标签页里");
        // The reply shows under the comment with a trailing newline, and the reply count reads 1.
        TestServer.waitUntil(() -> "在资源标签页里\n".equals(text(row(rows, 1), R.id.comment_repy)));
        assertEquals("1", text(row(rows, 1), R.id.huifu));

        // a new comment moves the replied one down: no row shows a reply of another comment
        comments.getView().findViewById(R.id.send_msg).performClick();
        send("下节课讲什么？");
        TestServer.waitUntil(() -> rows.getAdapter().getCount() == 4);
        // Every row of the reloaded list must show an empty reply text.
        for (int i = 0; i < 4; i++) assertEquals("", text(row(rows, i), R.id.comment_repy));
    }
}
