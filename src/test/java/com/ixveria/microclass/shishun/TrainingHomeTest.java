/*
 * Robolectric tests that sign a user in against a SchoolServer started for each test, open the
 * ShixunHomeActivity that the sign-in intent names, and drive its home fragment, web tabs, web
 * activities and my-page fragment. Server replies arrive asynchronously, so each test waits with
 * TestServer.waitUntil before it reads a view. Clicks that start screens are read back from the
 * host's shadow with getNextStartedActivity, which hands each started intent out once. Loops idle
 * the main looper before each click, so work posted by the previous click has run before the next
 * intent is read.
 */
package com.ixveria.microclass.shishun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;


import com.google.android.material.tabs.TabLayout;
import com.ixveria.microclass.LoginActivity;
import com.ixveria.microclass.R;
import com.ixveria.microclass.TestServer;
import com.ixveria.microclass.activity.MainActivity;
import com.ixveria.microclass.activity.ModifyPassword;
import com.ixveria.microclass.bean.UserBean;
import com.ixveria.microclass.push.PushActivity;
import com.ixveria.microclass.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import schoolserver.SchoolServer;
import schoolserver.SchoolServer.Fail;

@RunWith(RobolectricTestRunner.class)
public class TrainingHomeTest {
    /**
     * The server for the current test: table() reads its rows, log records the paths requested,
     * and route() replaces the handler for one path.
     */
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test gets a server from TestServer.start.
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        // Runs after every test, even one that failed, and stops the server that setUp started.
        server.stop();
    }

    /** The training home a ydjy user's sign-in opens, and its 首页 page. */
    private View homePage(ShixunHomeActivity[] host) {
        // The sign-in returns the intent it would start, and this account must be sent to
        // ShixunHomeActivity rather than another home.
        Intent intent = TestServer.signIn("zhaoqiang", "zq123456");
        assertEquals(ShixunHomeActivity.class.getName(), intent.getComponent().getClassName());
        // host is a one-slot out-parameter so callers get both the activity and the page; setup()
        // drives create, start and resume so the fragments are attached and have views.
        host[0] = Robolectric.buildActivity(ShixunHomeActivity.class, intent).setup().get();
        for (Fragment f : host[0].getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return f.getView();
        }
        // Reached only when no attached fragment is a HomeFragment, which fails the calling test.
        throw new AssertionError("no home page");
    }

    /**
     * Casts the found view to TextView; an id that is missing or not a text view throws instead of
     * returning a value.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String row(ListView list, int i) {
        // Passing a null convertView makes the adapter build a fresh row, so this reads row i's
        // data whether or not that row is on screen.
        return text(list.getAdapter().getView(i, null, list), R.id.notice_title);
    }

    @Test
    public void homePageShowsBannerCategoriesNoticesCountersAndShortcuts() {
        ShixunHomeActivity[] host = new ShixunHomeActivity[1];
        View page = homePage(host);
        ListView list = page.findViewById(R.id.listview);
        ViewPager banner = page.findViewById(R.id.viewpager);
        // Three separate loads must all have landed: the notice list, the banner adapter and the
        // kechengshu counter text.
        TestServer.waitUntil(() -> list.getCount() > 0 && banner.getAdapter() != null
                && !text(page, R.id.kechengshu).isEmpty());
        assertEquals(2, banner.getAdapter().getCount());
        LinearLayout strip = page.findViewById(R.id.jigoulayout);
        assertEquals(3, strip.getChildCount());
        assertEquals("培训动态", ((TextView) strip.getChildAt(1)).getText().toString());
        assertEquals(2, list.getCount());
        assertEquals("关于开展秋季市级骨干教师培训的通知", row(list, 0));
        // The counter must equal the number of rows in the server's teaching_schedules table, read
        // at assertion time.
        assertEquals(String.valueOf(server.table("teaching_schedules").size()), text(page, R.id.kechengshu));

        // Clicking the third strip entry reloads the list for that category, which has one notice.
        strip.getChildAt(2).performClick();
        TestServer.waitUntil(() -> list.getCount() == 1);
        assertEquals("优秀研修成果展示：初中数学组", row(list, 0));

        // Each pair is a shortcut view id and the type extra it must send; type 7 opens
        // WebActivity and every other type opens ShiXunWebActivity.
        int[][] shortcuts = {{R.id.shijipeixun, 1}, {R.id.xiaobenyanxiu, 2}, {R.id.kechengziyuan, 4},
                {R.id.yanxiukongjian, 3}, {R.id.jinrunpeixun, 7}};
        for (int[] s : shortcuts) {
            shadowOf(Looper.getMainLooper()).idle();
            page.findViewById(s[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own click.
            Intent web = shadowOf(host[0]).getNextStartedActivity();
            assertEquals((s[1] == 7 ? WebActivity.class : ShiXunWebActivity.class).getName(),
                    web.getComponent().getClassName());
            // Default 0 never matches an expected type, so a missing extra fails the check.
            assertEquals(s[1], web.getIntExtra("type", 0));
        }
    }

    @Test
    public void aNoticeOpensItsPageOrItsDetail() {
        ShixunHomeActivity[] host = new ShixunHomeActivity[1];
        View page = homePage(host);
        ListView list = page.findViewById(R.id.listview);
        ViewPager banner = page.findViewById(R.id.viewpager);
        // More than one banner child is needed because getChildAt(1) is clicked below.
        TestServer.waitUntil(() -> list.getCount() > 0 && banner.getChildCount() > 1);

        // Clicking row 0 starts HomeNoticeDetailActivity, which is built here from the intent the
        // host started.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        HomeNoticeDetailActivity detail = Robolectric.buildActivity(HomeNoticeDetailActivity.class,
                shadowOf(host[0]).getNextStartedActivity()).setup().get();
        TestServer.waitUntil(() -> !text(detail.getWindow().getDecorView(), R.id.notice_title).isEmpty());
        View d = detail.getWindow().getDecorView();
        assertEquals("关于开展秋季市级骨干教师培训的通知", text(d, R.id.notice_title));
        assertEquals("各学校：市级骨干教师培训定于10月14日开班，请参训教师按时报到。", text(d, R.id.notice_des).trim());
        // A notice opened from the list shows its text and hides the url WebView.
        assertEquals(View.GONE, d.findViewById(R.id.url).getVisibility());

        // Clearing the log leaves only requests made after the banner click for the check at the
        // end.
        server.log.clear();
        // Banner page 1 opens the same activity in web mode: its WebView loads the server's news
        // page for id 3, the nourl view is hidden and no detail request is made.
        banner.getChildAt(1).findViewById(R.id.image).performClick();
        HomeNoticeDetailActivity web = Robolectric.buildActivity(HomeNoticeDetailActivity.class,
                shadowOf(host[0]).getNextStartedActivity()).setup().get();
        WebView view = web.findViewById(R.id.url);
        assertEquals(server.url() + "yxxt/news_m/detail?id=3", shadowOf(view).getLastLoadedUrl());
        assertEquals(View.GONE, web.findViewById(R.id.nourl).getVisibility());
        assertFalse(server.log.contains("teaching/content/info/detail"));
    }

    @Test
    public void aFailedHomeListShowsNothing() {
        // Two failing handlers: one throws the server's Fail with a message, the other an
        // unexpected IllegalStateException.
        SchoolServer.Route[] failures = {req -> {
            throw new Fail("服务繁忙");
        }, req -> {
            throw new IllegalStateException("connection dropped");
        }};
        for (SchoolServer.Route failure : failures) {
            // Replaces the homeinfo handler for this pass only; the sign-in and home page below
            // are opened again each time.
            server.route("teaching/content/info/homeinfo", failure);
            server.log.clear();
            View page = homePage(new ShixunHomeActivity[1]);
            // The category strip still fills to three children while homeinfo fails.
            TestServer.waitUntil(() -> server.log.contains("teaching/content/info/homeinfo")
                    && ((LinearLayout) page.findViewById(R.id.jigoulayout)).getChildCount() == 3);
            // A further 500 ms of wall-clock time gives any late list update a chance to land
            // before the list is checked to be empty.
            long t = System.currentTimeMillis() + 500;
            TestServer.waitUntil(() -> System.currentTimeMillis() > t);
            assertEquals(0, ((ListView) page.findViewById(R.id.listview)).getCount());
        }
    }

    /**
     * Finds the ShiXunWebFragment whose index argument matches; every such fragment is assumed to
     * carry arguments.
     */
    private static Fragment tab(ShixunHomeActivity host, int index) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShiXunWebFragment && f.getArguments().getInt("index") == index) return f;
        }
        throw new AssertionError("no tab " + index);
    }

    @Test
    public void webTabsLoadTheirPagesWithTheTokenAndTheirBridgeOpensScreens() {
        ShixunHomeActivity[] host = new ShixunHomeActivity[1];
        homePage(host);
        TabLayout tabs = host[0].findViewById(R.id.tablayout);
        // Page paths for tabs 1 to 3, in tab order.
        String[] pages = {"yxxt/zbpd_m/index?api=", "yxxt/notice_m/index?api=", "user/main_m/grxx?api="};
        // The cookie each page must carry, built from the token stored in SPUtils at sign-in.
        String token = "token=" + SPUtils.get(host[0], "token", "");
        ShiXunWebFragment bridge = null;
        for (int i = 1; i <= 3; i++) {
            tabs.getTabAt(i).select();
            // Idling lets the selected tab create its view and start its load before the WebView
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            WebView web = tab(host[0], i).getView().findViewById(R.id.ceyan_detail);
            // Tab pages load from the portal.example base, not from server.url().
            String url = "http://portal.example/" + pages[i - 1];
            assertEquals(url, shadowOf(web).getLastLoadedUrl());
            assertTrue(CookieManager.getInstance().getCookie(url).contains(token));
            // a link to another site is not followed with the token and the bridge
            WebViewClient client = shadowOf(web).getWebViewClient();
            // A link on the same site stays in the WebView (false), while a link to another host
            // is taken over (true).
            assertFalse(client.shouldOverrideUrlLoading(web, url + "&page=2"));
            assertTrue(client.shouldOverrideUrlLoading(web, "http://other.example/" + pages[i - 1]));
            // Starting a page on another host must leave that host with no cookie at all, token
            // included.
            client.onPageStarted(web, "http://other.example/", null);
            assertNull(CookieManager.getInstance().getCookie("http://other.example/"));
            // Keeps the JavaScript interface registered as "android"; after the loop it is tab 3's
            // fragment that the bridge calls go through.
            bridge = (ShiXunWebFragment) shadowOf(web).getJavascriptInterface("android");
        }
        // switchSystem starts MainActivity carrying the signed-in user's UserBean.
        bridge.switchSystem();
        Intent main = shadowOf(host[0]).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("zhaoqiang", ((UserBean) main.getSerializableExtra("userBean")).getUser_name());
        bridge.playCourse("12");
        Intent course = shadowOf(host[0]).getNextStartedActivity();
        assertEquals(KechengPlayActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("12", course.getStringExtra("kechengId"));
        KechengPlayActivity play = Robolectric.buildActivity(KechengPlayActivity.class, course).setup().get();
        View video = play.findViewById(R.id.video_view);
        // mPlaying is a private field of the video view read by reflection; the wait ends once
        // playback has begun.
        TestServer.waitUntil(() -> ReflectionHelpers.getField(video, "mPlaying"));
        // Course 12 plays the server's media/teaching/12.mp4, and both the ll_bg cover and the
        // live_bofang control are hidden.
        assertEquals(server.url() + "media/teaching/12.mp4", ReflectionHelpers.getField(video, "mPath"));
        assertEquals(View.GONE, play.findViewById(R.id.ll_bg).getVisibility());
        assertEquals(View.GONE, play.findViewById(R.id.live_bofang).getVisibility());
        bridge.pushRtmpStream("rtmp://live.example/room1");
        Intent push = shadowOf(host[0]).getNextStartedActivity();
        assertEquals(PushActivity.class.getName(), push.getComponent().getClassName());
        assertEquals("rtmp://live.example/room1", push.getStringExtra("rtmpurl"));
        // exitApp starts LoginActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes the home
        // activity.
        bridge.exitApp();
        Intent login = shadowOf(host[0]).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(host[0].isFinishing());
    }

    @Test
    public void webPagesLoadWhatTheirTypeNamesAndWebDetailShowsItsItem() {
        // Called only to store the session; the intent it returns is not used here.
        TestServer.signIn("zhaoqiang", "zq123456");
        YanXiuKongjianActivity menu = Robolectric.setupActivity(YanXiuKongjianActivity.class);
        // Pairs of menu row id and the type extra it sends; every row opens WebActivity.
        int[][] rows = {{R.id.xiaojikongjian, 2}, {R.id.offline_layout, 3}, {R.id.chengzhangdaan, 6},
                {R.id.jinrunpeixun, 7}, {R.id.gerenkongjian, 1}};
        // Holds the last intent from the loop, the type 1 row, which becomes the first page
        // checked below.
        Intent started = null;
        for (int[] r : rows) {
            shadowOf(Looper.getMainLooper()).idle();
            menu.findViewById(r[0]).performClick();
            started = shadowOf(menu).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(r[1], started.getIntExtra("type", 0));
        }
        Context app = RuntimeEnvironment.getApplication();
        // Three pages: the type 1 intent from the menu, a type 4 WebActivity whose sourceid is a
        // file path it loads directly, and a type 4 ShiXunWebActivity.
        Intent[] pages = {started, new Intent(app, WebActivity.class).putExtra("type", 4).putExtra("sourceid", "upload/file/ke1.pdf"),
                new Intent(app, ShiXunWebActivity.class).putExtra("type", 4)};
        // Title and server path expected for each entry of pages, matched by index.
        String[][] shown = {{"个人空间", "yxxt/grkj_m/index?api="}, {"资源下载", "upload/file/ke1.pdf"}, {"课程资源", "yxxt/kczy_m/index?api="}};
        for (int i = 0; i < pages.length; i++) {
            // Index 2 is built as ShiXunWebActivity, which the bound on cls requires to extend
            // WebActivity.
            Class<? extends WebActivity> cls = i == 2 ? ShiXunWebActivity.class : WebActivity.class;
            WebActivity web = Robolectric.buildActivity(cls, pages[i]).setup().get();
            String url = server.url() + shown[i][1];
            assertEquals(shown[i][0], ((TextView) web.findViewById(R.id.title)).getText().toString());
            assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
            // Every loaded page must have the stored token in its cookie.
            assertTrue(CookieManager.getInstance().getCookie(url).contains("token=" + SPUtils.get(app, "token", "")));
        }

        // WebDetailActivity fetches item 1 and fills its title and text once the reply arrives,
        // hence the wait on the title length.
        WebDetailActivity detail = Robolectric.buildActivity(WebDetailActivity.class,
                new Intent(app, WebDetailActivity.class).putExtra("id", "1")).setup().get();
        TextView title = detail.findViewById(R.id.title);
        TestServer.waitUntil(() -> title.length() > 0);
        assertEquals("研修平台使用说明", title.getText().toString());
        assertEquals("登录后在研修空间中查看个人研修记录。", ((TextView) detail.findViewById(R.id.notice_des)).getText().toString().trim());
    }

    @Test
    public void myPageShowsTheUserAndOpensItsScreens() {
        ShixunHomeActivity[] host = new ShixunHomeActivity[1];
        homePage(host);
        // Added straight into android.R.id.content with commitNow, so the fragment's view exists
        // as soon as the transaction returns.
        ShixunMyFragment my = ShixunMyFragment.newInstance(3);
        host[0].getSupportFragmentManager().beginTransaction().add(android.R.id.content, my).commitNow();
        View page = my.getView();
        // user_phone holds the school name and user_edit the user's real name.
        assertEquals("城西中学", text(page, R.id.user_phone));
        assertEquals("赵强", text(page, R.id.user_edit));
        // Each row is a view id, the activity it must start and the type extra expected, 0 where
        // none is sent.
        Object[][] rows = {{R.id.logout, LoginActivity.class, 0}, {R.id.my_zuji, WebActivity.class, 8},
                {R.id.my_fabiao, WebActivity.class, 9}, {R.id.offline_layout, MyShouCangActivity.class, 0},
                {R.id.space_layout, MyYuYueActivity.class, 0}, {R.id.space_layout2, MyNoticeActivity.class, 0},
                {R.id.setting_layout, ModifyPassword.class, 0}, {R.id.qiehuan, SelectDialog.class, 0}};
        Intent started = null;
        for (Object[] r : rows) {
            shadowOf(Looper.getMainLooper()).idle();
            page.findViewById((int) r[0]).performClick();
            started = shadowOf(host[0]).getNextStartedActivity();
            assertEquals(((Class<?>) r[1]).getName(), started.getComponent().getClassName());
            // r[2] is a boxed Integer, and getIntExtra's result is boxed too, so the equality
            // check compares two Integers.
            assertEquals(r[2], started.getIntExtra("type", 0));
        }
        // The last row, qiehuan, opens SelectDialog, which shows only the tongxiangshixun choice
        // for this user.
        SelectDialog choose = Robolectric.buildActivity(SelectDialog.class, started).setup().get();
        assertEquals(View.VISIBLE, choose.findViewById(R.id.tongxiangshixun).getVisibility());
        assertEquals(View.GONE, choose.findViewById(R.id.tongxiangwangxiao).getVisibility());
    }
}
