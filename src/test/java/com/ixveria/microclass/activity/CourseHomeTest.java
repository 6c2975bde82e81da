/*
 * Tests the home screen that sign-in opens: the four bottom tabs with their titles and icons, a
 * reload on tapping the current tab, the offline dialog driven by connectivity broadcasts, leaving
 * on a quick second back, and the teacher web page. setUp starts a fresh server and builds
 * MainActivity from the sign-in intent, and tearDown stops the server. Tab, fragment and text
 * lookups reuse LiveCoursesTest's helpers.
 */
package com.ixveria.microclass.activity;

import static com.ixveria.microclass.LiveCoursesTest.fragment;
import static com.ixveria.microclass.LiveCoursesTest.homeTabs;
import static com.ixveria.microclass.LiveCoursesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.ixveria.microclass.MyFragment;
import com.ixveria.microclass.R;
import com.ixveria.microclass.TestServer;
import com.ixveria.microclass.VodFragment;
import com.ixveria.microclass.fragment.WebFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.function.IntSupplier;

import schoolserver.SchoolServer;

/** The kzkt home (activity/MainActivity.kt) that sign-in opens: its tabs and the 名师在线 page. */
@RunWith(RobolectricTestRunner.class)
public class CourseHomeTest {
    private SchoolServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        main = Robolectric.buildActivity(MainActivity.class, TestServer.signIn("wangli", "wl123456")).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tabsReloadTheirPageWarnOfALostNetworkAndBackTwiceLeaves() {
        TabLayout tabs = homeTabs(main);
        String[] titles = {"名师在线", "特色课程", "直播课程", "我"};
        int[] icons = {R.drawable.live_icon, R.drawable.dianbo_icon, R.drawable.zhuanti, R.drawable.my_icon};
        for (int i = 0; i < 4; i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            assertEquals(titles[i], text(tab, R.id.tv_name));
            // getCreatedFromResId confirms which drawable resource each tab icon was made from.
            assertEquals(icons[i], shadowOf(((ImageView) tab.findViewById(R.id.iv_img)).getDrawable()).getCreatedFromResId());
        }
        assertEquals("王丽", text(fragment(main, MyFragment.class).getView(), R.id.user_edit));
        TabLayout vodTabs = fragment(main, VodFragment.class).getView().findViewById(R.id.tablayout);
        String pages = vodTabs.getTabAt(0).getText() + "/" + vodTabs.getTabAt(1).getText();
        // The order of the two inner pages is not fixed, so either order passes.
        assertTrue(pages, pages.equals("点播/微课") || pages.equals("微课/点播"));

        // tapping the current tab again reloads its page, and only that one
        WebView web = fragment(main, WebFragment.class).getView().findViewById(R.id.web_view);
        tabs.getTabAt(0).select();
        // Tapping the already-selected tab 0 reloads its web view once.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // Sums both list requests. The recorded and micro pages each load once at start, giving 2.
        IntSupplier lists = () -> Collections.frequency(server.log, "demand/course/index") + Collections.frequency(server.log, "txwx/micro_course/index");
        TestServer.waitUntil(() -> lists.getAsInt() == 2);
        // Switching to tab 1 requests nothing. Tapping it again reloads one list, making 3, while
        // the web view's reload count stays at 1.
        tabs.getTabAt(1).select();
        tabs.getTabAt(1).select();
        TestServer.waitUntil(() -> lists.getAsInt() == 3);
        assertEquals(1, shadowOf(web).getReloadInvocations());

        // offline: a dialog that either button closes; back online: none
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network reads as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Baseline, so the check below counts only dialogs shown by this test.
        int shown = ShadowDialog.getShownDialogs().size();
        // One broadcast per button. Each broadcast shows a new dialog, and each button dismisses
        // it.
        for (int button : new int[]{R.id.tv_alert_base_yes, R.id.tv_alert_base_no}) {
            main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("网络已断开，请检查网络！", text(dialog.getWindow().getDecorView(), R.id.tv_alert_base_content));
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
        shadowOf(cm).setActiveNetworkInfo(online);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The broadcast sent while back online adds no dialog, so only the two offline ones count.
        assertEquals(shown + 2, ShadowDialog.getShownDialogs().size());

        // back twice within two seconds leaves; a slower second back only warns again
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        main.onBackPressed();
        assertEquals("请再次点击退出！", text(ShadowToast.getLatestToast().getView(), android.R.id.message));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        // Three seconds after the warning is too slow, so this back only warns again.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // One second after the previous back, so the app finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void teacherPageTabLoadsItsAddress() {
        WebView web = fragment(main, WebFragment.class).getView().findViewById(R.id.web_view);
        assertEquals("http://www.school.example/cj/teacher_classroom/index.html", shadowOf(web).getLastLoadedUrl());
        // The page needs JavaScript, and the web view has it enabled.
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }
}
