/*
 * Robolectric tests for the training lists, filters, booking, search, live fragment, play screen,
 * resources and favourites, run against a SchoolServer started for each test with the user signed
 * in during setUp. The package-visible static helpers open, started, text, row, tap and choose are
 * also used by TrainingSignInTest. Filter drop-downs are driven through the typelist in the latest
 * popup window, and counts are read only after TestServer.waitUntil because every list fills from
 * an asynchronous reply.
 */
package com.ixveria.microclass.shishun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ixveria.microclass.R;
import com.ixveria.microclass.TestServer;
import com.ixveria.microclass.bean.KechengBean;
import com.ixveria.microclass.push.PushActivity;
import com.ixveria.microclass.utils.SPUtils;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import schoolserver.SchoolServer;
import swipetoloadlayout.SwipeToLoadLayout;

@RunWith(RobolectricTestRunner.class)
public class TrainingsTest {
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.signIn("zhaoqiang", "zq123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the activity with the given intent and drives it through create, start and resume.
     */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Takes the next started intent off the shadow and checks its class; if nothing was started,
     * the null intent throws NullPointerException.
     */
    static Intent started(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Searches the whole window from the decor view, so ids in any part of the activity's layout
     * are found.
     */
    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * A null convertView makes the adapter build a fresh view from row i's current data.
     */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * Unlike a bare performClick, idles the main looper afterwards so work the click posted has
     * run before the caller goes on.
     */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks row i of the drop-down that a filter header opens. */
    static void choose(View header, int i) {
        tap(header);
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.typelist);
        TestServer.waitUntil(() -> list.getAdapter().getCount() > i);
        list.performItemClick(null, i, i);
    }

    /**
     * Opens ShijiPeixunActivity with the given type, returns its list through list[0] and waits
     * until exactly rows rows are shown.
     */
    private ShijiPeixunActivity trainings(int type, ListView[] list, int rows) {
        ShijiPeixunActivity a = open(ShijiPeixunActivity.class, new Intent().putExtra("type", type));
        list[0] = a.findViewById(R.id.liveList);
        TestServer.waitUntil(() -> list[0].getCount() == rows);
        return a;
    }

    /** Books the row's training through its button; returns the toast. */
    private static String book(ListView list, int i, View[] button) {
        button[0] = row(list, i).findViewById(R.id.yuyue);
        ShadowToast.reset();
        button[0].performClick();
        TestServer.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void cityTrainingsFilterByPeriodAndSubjectAndTheTeacherGoesLive() {
        ListView[] list = new ListView[1];
        ShijiPeixunActivity a = trainings(2, list, 5);
        assertEquals("市级培训", text(a, R.id.title));
        assertEquals("市级骨干教师信息技术应用培训", text(row(list[0], 0), R.id.live_name));
        // live_see of row 0 is 2.
        assertEquals("2", text(row(list[0], 0), R.id.live_see));
        View live = row(list[0], 1).findViewById(R.id.yuyue);
        assertEquals("直播", ((TextView) live).getText().toString());
        live.performClick();
        assertEquals(server.url().replace("http", "rtmp") + "live/ts5", started(a, PushActivity.class).getStringExtra("rtmpurl"));
        // the 直播 row's view reused for an unbooked training
        assertEquals("预约", text(list[0].getAdapter().getView(3, live.getRootView(), list[0]), R.id.yuyue));

        View[] button = new View[1];
        // Booking row 2 fails with a toast and leaves its button visible, so the booking can be
        // tried again.
        assertEquals("预约失败，稍后再试", book(list[0], 2, button));
        assertEquals(View.VISIBLE, button[0].getVisibility());

        // Option 2 of the layout_1 filter narrows the list to 3 rows, and option 2 of layout_2
        // then narrows it to 2.
        choose(a.findViewById(R.id.layout_1), 2);
        TestServer.waitUntil(() -> list[0].getCount() == 3);
        choose(a.findViewById(R.id.layout_2), 2);
        TestServer.waitUntil(() -> list[0].getCount() == 2);
        assertEquals("初中数学单元整体教学设计培训", text(row(list[0], 1), R.id.live_name));
    }

    @Test
    public void aBookingShowsOnItsRowAndFirstInMyBookings() {
        ListView[] list = new ListView[1];
        ShijiPeixunActivity a = trainings(2, list, 5);
        View[] button = new View[1];
        assertEquals("预约成功", book(list[0], 3, button));
        // The button clicked is hidden at once and relabelled 进入.
        assertEquals(View.INVISIBLE, button[0].getVisibility());
        assertEquals("进入", ((TextView) button[0]).getText().toString());
        // the booking is in the row's data: drawn again, the row offers no second booking
        assertEquals(View.GONE, row(list[0], 3).findViewById(R.id.yuyue).getVisibility());
        // A refresh reloads the rows; the wait ends when row 3's tu_id is filled, which shows the
        // booking is in the reloaded data.
        a.onRefresh();
        TestServer.waitUntil(() -> !((KechengBean.PageDataBean) list[0].getAdapter().getItem(3)).getTu_id().isEmpty());
        list[0].performItemClick(row(list[0], 3), 3, 3);
        // Clicking the booked row opens course 7.
        assertEquals("7", started(a, KechengPlayActivity.class).getStringExtra("kechengId"));

        MyYuYueActivity mine = open(MyYuYueActivity.class, new Intent());
        ListView rows = mine.findViewById(R.id.swipe_target);
        // MyYuYueActivity's first page has 10 rows, with the new booking as row 0.
        TestServer.waitUntil(() -> rows.getCount() == 10);
        assertEquals("小学语文作业设计专题培训", text(row(rows, 0), R.id.live_name));
        SwipeToLoadLayout swipe = mine.findViewById(R.id.swipeToLoadLayout);
        // The next request for this list fails, so row 11 appears only if the direct onLoadMore
        // call fetches the next page.
        TestServer.failNext(server, "teaching/teaching/user/index");
        TestServer.loadMore(swipe);
        mine.onLoadMore();
        TestServer.waitUntil(() -> rows.getCount() == 11);
        rows.performItemClick(row(rows, 10), 10, 10);
        assertEquals("1", started(mine, KechengPlayActivity.class).getStringExtra("kechengId"));
    }

    @Test
    public void schoolTrainingsFilterBySchoolAndSearchFromTheIcon() {
        XiaobenyanxiuActivity a = open(XiaobenyanxiuActivity.class, new Intent().putExtra("type", 3));
        ListView list = a.findViewById(R.id.liveList);
        // Type 3 shows three trainings before any filter is chosen.
        TestServer.waitUntil(() -> list.getCount() == 3);
        choose(a.findViewById(R.id.layout_3), 2);
        TestServer.waitUntil(() -> list.getCount() == 2);
        assertEquals("城西中学物理组说课研修", text(row(list, 1), R.id.live_name));
        // all periods keep the school: the new reply shows the same two rows
        Object shown = list.getItemAtPosition(1);
        choose(a.findViewById(R.id.layout_1), 0);
        TestServer.waitUntil(() -> list.getItemAtPosition(1) != shown);
        // Three schedule requests so far: the first load, the school filter and the all-periods
        // choice.
        assertEquals(3, server.log.stream().filter("teaching/teaching/schedule/index"::equals).count());
        assertEquals(2, list.getCount());
        // a subject of one period is dropped with the period, so the school filter after it sends none
        Object first = list.getItemAtPosition(0);
        // Choosing a period and then a subject narrows the list to 1 row; going back to all
        // periods gives 2 rows before the school filter is chosen again.
        choose(a.findViewById(R.id.layout_1), 2);
        TestServer.waitUntil(() -> list.getItemAtPosition(0) != first);
        choose(a.findViewById(R.id.layout_2), 2);
        TestServer.waitUntil(() -> list.getCount() == 1);
        choose(a.findViewById(R.id.layout_1), 0);
        TestServer.waitUntil(() -> list.getCount() == 2);
        Object again = list.getItemAtPosition(0);
        choose(a.findViewById(R.id.layout_3), 2);
        TestServer.waitUntil(() -> list.getItemAtPosition(0) != again);
        assertEquals(2, list.getCount());

        // The right_button icon opens ShixunSearchActivity.
        tap(a.findViewById(R.id.right_button));
        ShixunSearchActivity search = open(ShixunSearchActivity.class, started(a, ShixunSearchActivity.class));
        EditText key = search.findViewById(R.id.et_search);
        key.setText("培训");
        // The search action with "培训" finds 7 trainings, and spinner option 1 narrows them to 5;
        // row 4 opens course 8.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = search.findViewById(R.id.swipe_target);
        TestServer.waitUntil(() -> found.getCount() == 7);
        ((MaterialSpinner) search.findViewById(R.id.spinner)).getListView().performItemClick(null, 1, 1);
        TestServer.waitUntil(() -> found.getCount() == 5);
        found.performItemClick(row(found, 4), 4, 4);
        assertEquals("8", started(search, KechengPlayActivity.class).getStringExtra("kechengId"));
    }

    @Test
    public void liveTrainingsShowTheSliderAndTheList() {
        // A plain FragmentActivity hosts the fragment, so every intent it starts comes from the
        // fragment itself.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShixunLiveFragement live = ShixunLiveFragement.newInstance(1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, live).commitNow();
        ViewPager slider = live.getView().findViewById(R.id.viewpager);
        ListView list = live.getView().findViewById(R.id.liveList);
        // The slider must have two child pages because child 1 is clicked; slider page 1 opens
        // course 2 and list row 2 opens course 3.
        TestServer.waitUntil(() -> list.getCount() == 3 && slider.getChildCount() == 2);
        assertEquals(2, slider.getAdapter().getCount());
        slider.getChildAt(1).findViewById(R.id.image).performClick();
        assertEquals("2", started(host, KechengPlayActivity.class).getStringExtra("kechengId"));
        list.performItemClick(row(list, 2), 2, 2);
        assertEquals("3", started(host, KechengPlayActivity.class).getStringExtra("kechengId"));
    }

    @Test
    public void aBookedTrainingPlaysWithItsTabsAndButtons() {
        ListView[] list = new ListView[1];
        ShijiPeixunActivity from = trainings(2, list, 5);
        list[0].performItemClick(row(list[0], 0), 0, 0);
        KechengPlayActivity a = open(KechengPlayActivity.class, started(from, KechengPlayActivity.class));
        ViewPager pages = a.findViewById(R.id.tab_viewPage);
        // The play screen is ready when its tab adapter is set and three fragments are attached.
        TestServer.waitUntil(() -> pages.getAdapter() != null && a.getSupportFragmentManager().getFragments().size() == 3);
        assertEquals("市级骨干教师信息技术应用培训", text(a, R.id.title));
        // mPath is the video view's private path read by reflection; course 4 streams the server's
        // live/ts4.flv.
        assertEquals(server.url() + "live/ts4.flv", ReflectionHelpers.getField(a.findViewById(R.id.video_view), "mPath"));
        assertEquals("课程介绍", pages.getAdapter().getPageTitle(0));
        // Fragments 0 and 1 are the introduction and the work tab.
        Fragment intro = a.getSupportFragmentManager().getFragments().get(0), work = a.getSupportFragmentManager().getFragments().get(1);
        assertEquals("授课形式:    线下/讲座", text(intro.getView(), R.id.xingshi));
        WebView introPage = intro.getView().findViewById(R.id.ceyan_detail);
        // The introduction's HTML is loaded with loadDataWithBaseURL, not from a URL.
        assertEquals("<p>交互课件制作、数据分析在课堂中的应用。</p>", shadowOf(introPage).getLastLoadDataWithBaseURL().data);
        WebView workPage = work.getView().findViewById(R.id.ceyan_detail);
        // The work page URL carries the stored token and the user's id and role as query
        // parameters.
        assertEquals(server.url() + "teaching/txsx_app/work.html?ts_type=2&course_id=4&qp_id=4&token="
                        + SPUtils.get(a, "token", "") + "&user_id=102&user_role_id=20", shadowOf(workPage).getLastLoadedUrl());
        // Fires the page callbacks by hand and then checks that no log message contains the token.
        shadowOf(workPage).getWebViewClient().onPageStarted(workPage, shadowOf(workPage).getLastLoadedUrl(), null);
        shadowOf(workPage).getWebViewClient().onPageCommitVisible(workPage, shadowOf(workPage).getLastLoadedUrl());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.msg.contains((String) SPUtils.get(a, "token", "")));
        // an image picked from the gallery is what the page gets
        Uri[][] sent = new Uri[1][];
        // The chooser hands its callback to the activity, which stores it; the result with request
        // code 1 then passes the picked URI to it.
        shadowOf(workPage).getWebChromeClient().onShowFileChooser(workPage, value -> sent[0] = value, null);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        a.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, sent[0][0]);

        // kechengqiandao passes the training's id and name to QiandaoActivity, and tongjifenxi
        // passes the id to TongjiActivity.
        tap(a.findViewById(R.id.kechengqiandao));
        Intent signIn = started(a, QiandaoActivity.class);
        assertEquals("4", signIn.getStringExtra("id"));
        assertEquals("市级骨干教师信息技术应用培训", signIn.getStringExtra("name"));
        tap(a.findViewById(R.id.tongjifenxi));
        assertEquals("4", started(a, TongjiActivity.class).getStringExtra("id"));
    }

    @Test
    public void resourcesListByCategoryAndOpenTheFileOrTheCourse() {
        KechengResouceActivity a = open(KechengResouceActivity.class, new Intent());
        // The resource screen is ready when three category fragments are attached: 0 is video and
        // 2 is share.
        TestServer.waitUntil(() -> a.getSupportFragmentManager().getFragments().size() == 3);
        View video = a.getSupportFragmentManager().getFragments().get(0).getView();
        View share = a.getSupportFragmentManager().getFragments().get(2).getView();
        ListView list = video.findViewById(R.id.swipe_target);
        TestServer.waitUntil(() -> list.getCount() == 3 && ((ListView) share.findViewById(R.id.swipe_target)).getCount() == 2);
        // xiazaidizhi opens the file in WebActivity from the server's upload path, and
        // guanliankecheng opens the linked course 3.
        row(list, 0).findViewById(R.id.xiazaidizhi).performClick();
        WebActivity file = open(WebActivity.class, started(a, WebActivity.class));
        assertEquals(server.url() + "upload/teaching/file/1.mp4", shadowOf((WebView) file.findViewById(R.id.web_view)).getLastLoadedUrl());
        row(list, 0).findViewById(R.id.guanliankecheng).performClick();
        assertEquals("3", started(a, KechengPlayActivity.class).getStringExtra("kechengId"));
        // Option 2 of the video tab's layout_1 filter narrows it to 2 rows.
        choose(video.findViewById(R.id.layout_1), 2);
        TestServer.waitUntil(() -> list.getCount() == 2);
        assertEquals("函数单元整体教学说课", text(row(list, 1), R.id.resource_title));
    }

    @Test
    public void favouritesListWithTheirSubjects() {
        MyShouCangActivity a = open(MyShouCangActivity.class, new Intent());
        ListView list = a.findViewById(R.id.liveList);
        TestServer.waitUntil(() -> list.getCount() == 3);
        // live_time shows the date, two spaces, then the start and end times.
        assertEquals("2026-12-18  14:00 - 15:30", text(row(list, 0), R.id.live_time));
        // Picking option 1 sets the select_2 header to 语文 without waiting, since the header is
        // updated within the click itself.
        choose(a.findViewById(R.id.layout_2), 1);
        assertEquals("语文", text(a, R.id.select_2));
        list.performItemClick(row(list, 2), 2, 2);
        assertEquals("8", started(a, KechengPlayActivity.class).getStringExtra("kechengId"));
    }

    @Test
    public void municipalTrainingOpensWithItsTitle() {
        // MunicipalTrainActivity opens with 市级培训 as its window title.
        assertEquals("市级培训", open(MunicipalTrainActivity.class, new Intent()).getTitle().toString());
    }
}
