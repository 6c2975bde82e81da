/*
 * Drives the 特色课程 home tab, its recorded-course and micro-course pages, the course detail screen
 * and the search screen under Robolectric, against a SchoolServer that each test starts fresh and
 * stops afterwards. Tests reach a page through vod() and page(), which sign in, build MainActivity
 * and walk its fragment managers. Because loads finish off the main thread, lists are awaited with
 * TestServer.waitUntil rather than asserted at once. A tapped row is turned into the Intent it
 * started, and that Intent builds a separate OadDetailActivity. Assertions compare the shown text
 * with rows read back from the server's data, and count requests through the server's path log.
 */
package com.ixveria.microclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.FileIOUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixveria.microclass.activity.MainActivity;
import com.ixveria.microclass.activity.MyPlayer;
import com.ixveria.microclass.activity.OadDetailActivity;
import com.ixveria.microclass.activity.SearchActivity;
import com.ixveria.microclass.activity.VideoPlayActivity;
import com.ixveria.microclass.activity.ZuoyeActivity;
import com.ixveria.microclass.bean.LiveClassBean;
import com.ixveria.microclass.bean.MicroCourseBean;
import com.ixveria.microclass.bean.SearchBean;
import com.ixveria.microclass.fragment.MicroSubFragment;
import com.ixveria.microclass.fragment.OadSubFragment;
import com.ixveria.microclass.widget.TopBar;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import schoolserver.SchoolServer;
import swipetoloadlayout.SwipeToLoadLayout;

@RunWith(RobolectricTestRunner.class)
public class VodCoursesTest {
    /**
     * Created fresh for every test. row() and served() read its db and its request log. tearDown
     * must stop it so that the next test can start its own.
     */
    private SchoolServer server;
    /**
     * Set only by vod(). clickRow reads the next started activity from it, so clickRow works only
     * after vod() or page() has run in the same test.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Signs in as wangli and returns the 特色课程 tab of the home screen. */
    private VodFragment vod() {
        // The sign-in call returns the intent MainActivity is built with. setup() runs the
        // lifecycle through resume so that the tab fragments attach.
        main = Robolectric.buildActivity(MainActivity.class, TestServer.signIn("wangli", "wl123456")).setup().get();
        // Runs pending fragment transactions, so that getFragments below already lists the tab
        // pages.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VodFragment) return (VodFragment) f;
        }
        throw new AssertionError("no 特色课程 tab");
    }

    /**
     * Calls vod() every time, so each call builds a new MainActivity and replaces main. A test
     * should therefore call it once. It returns the first child fragment of the tab that has the
     * requested class.
     */
    private <T extends Fragment> T page(Class<T> cls) {
        for (Fragment f : vod().getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError(cls.getName());
    }

    private OadDetailActivity open(Intent intent) {
        return Robolectric.buildActivity(OadDetailActivity.class, intent).setup().get();
    }

    private Intent clickRow(AdapterView<?> list, int position) {
        // Builds a fresh row view for the position and passes the position as the id too, which
        // fires the list's item listener the way a tap would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Null when the tap started no activity.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Returns one field, as text, of the stored record whose key column holds id. Assertions can
     * then compare the screen with what the server holds after the app's requests.
     */
    private String row(String table, String key, String id, String field) {
        return server.find(table, key, id).get(field).getAsString();
    }

    /**
     * Counts logged requests whose path matches exactly. For example, a failed detail request
     * followed by its retry counts 2.
     */
    private int served(String path) {
        int n = 0;
        for (String p : server.log) if (p.equals(path)) n++;
        return n;
    }

    /**
     * Joins the tab titles with single spaces, e.g. "资源 评论 作业". trim drops the trailing space.
     */
    private static String tabs(Activity a) {
        TabLayout tabs = a.findViewById(R.id.tablayout);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) out.append(tabs.getTabAt(i).getText()).append(' ');
        return out.toString().trim();
    }

    /**
     * String.valueOf turns a null URL into "null", so a missing URL fails the comparison instead
     * of throwing.
     */
    private static String video(Activity a) {
        return String.valueOf(((MyPlayer) a.findViewById(R.id.videoplayer)).getCurrentUrl());
    }

    @Test
    public void recordedCoursesPageFilterBySubjectAndOpenTheirDetail() {
        OadSubFragment oad = page(OadSubFragment.class);
        View v = oad.getView();
        ListView list = v.findViewById(R.id.liveList);
        // The first page holds 10 rows.
        TestServer.waitUntil(() -> list.getCount() == 10);
        SwipeToLoadLayout swipe = v.findViewById(R.id.swipeToLoadLayout);
        // a failed load-more leaves the next one on the same page
        TestServer.failNext(server, "demand/course/index");
        TestServer.loadMore(swipe);
        // A second load-more, this time triggered through the swipe layout itself.
        swipe.setLoadingMore(true);
        TestServer.waitUntil(() -> list.getCount() == 12);

        v.findViewById(R.id.course_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The subject picker is the page's only child fragment at this point, hence index 0.
        DialogFragment select = (DialogFragment) oad.getChildFragmentManager().getFragments().get(0);
        RadioGroup subjects = select.getDialog().findViewById(R.id.select_radioGroup);
        // Four radio buttons once the subjects arrive. Index 1 is the one checked as 数学.
        TestServer.waitUntil(() -> subjects.getChildCount() == 4);
        assertEquals("数学", ((TextView) subjects.getChildAt(1)).getText().toString());
        subjects.getChildAt(1).performClick();
        // Picking a subject reloads the list with only that subject's 4 rows, and the header names
        // the subject.
        TestServer.waitUntil(() -> list.getCount() == 4);
        assertEquals("数学", text(v, R.id.course_type));

        // Row 1 of the filtered list. The detail screen is then built from the intent this tap
        // started.
        Intent intent = clickRow(list, 1);
        OadDetailActivity detail = open(intent);
        // The teacher field serves as the sign that the detail reply has been shown.
        TestServer.waitUntil(() -> "李明".equals(text(detail, R.id.live_teacher)));
        assertEquals("认识时钟", text(detail, R.id.title));
        assertEquals("2026-03-07", text(detail, R.id.live_time));
        assertEquals("53", text(detail, R.id.live_see));
        // The shown count equals the stored count after the visit, so opening the detail also
        // counted the view on the server.
        assertEquals("53", row("demand_courses", "dc_id", "6", "dc_demand_num"));
        assertEquals("数学课堂实录，配例题讲解。", text(detail, R.id.oad_desc));
        assertEquals(server.url() + "media/demand/6.mp4", video(detail));
        assertEquals("资源 评论 作业", tabs(detail));
        ((TabLayout) detail.findViewById(R.id.tablayout)).getTabAt(2).select();
        // Selecting the 作业 tab starts ZuoyeActivity, carrying the course's exam id, instead of
        // showing a page.
        Intent zuoye = shadowOf(detail).getNextStartedActivity();
        assertEquals(ZuoyeActivity.class.getName(), zuoye.getComponent().getClassName());
        assertEquals("306", zuoye.getStringExtra("exam_id"));
    }

    @Test
    public void detailFailingTwiceIsAskedForTwiceThenReported() {
        // Only the stored sign-in matters here; the returned intent is not used.
        TestServer.signIn("wangli", "wl123456");
        // Every detail reply becomes non-JSON text, so each attempt fails.
        server.route("demand/course/detail", req -> new SchoolServer.Raw("<html>"));
        // Only dc_id is set, which is all the detail request needs.
        MicroCourseBean.PageDataBean course = new MicroCourseBean.PageDataBean();
        course.setDc_id("1");
        // Type 1 selects the recorded-course path of the detail screen.
        open(new Intent(RuntimeEnvironment.getApplication(), OadDetailActivity.class).putExtra("type", 1).putExtra("data", course));
        TestServer.waitUntil(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly two requests: one retry, then the error toast and no further attempts.
        assertEquals(2, served("demand/course/detail"));
    }

    @Test
    public void microCoursesByCategoryPathOpenAndCountTheView() throws Exception {
        MicroSubFragment micro = page(MicroSubFragment.class);
        View v = micro.getView();
        // The micro-course page writes the category timestamp and the category list into these two
        // files.
        File stamp = new File(main.getFilesDir(), "timestamp.json"), cates = new File(main.getFilesDir(), "cate.json");
        // Six micro courses in all, before any category is chosen.
        TestServer.waitUntil(() -> "6".equals(text(v, R.id.totalNumTv)) && stamp.length() > 0 && cates.length() > 0);
        // The stamp file holds the server's timestamp text unchanged.
        assertEquals("1772323200", FileIOUtils.readFile2String(stamp));

        choose(micro, "小学", "数学");
        TestServer.waitUntil(() -> "2".equals(text(v, R.id.totalNumTv)));
        assertEquals("小学数学", text(v, R.id.courseTypeTv));
        Intent intent = clickRow(v.findViewById(R.id.gridView), 0);
        // The detail screen requests this path with the course id to count the view.
        assertEquals("micro/course/detail?id=23", intent.getStringExtra("count_url"));
        // a video in the cache plays from there (the cache names a video by the MD5 of its URL)
        byte[] md5 = MessageDigest.getInstance("MD5").digest((server.url() + "media/micro/23.mp4").getBytes(StandardCharsets.UTF_8));
        // %032x pads the digest's hex to 32 digits. Leading zero bytes therefore still appear in
        // the file name.
        File cached = new File(main.getCacheDir(), String.format("%032x", new BigInteger(1, md5)));
        // Creates an empty file under that name. An empty file is enough for the detail screen to
        // choose it over the server URL.
        assertTrue(cached.createNewFile());
        OadDetailActivity detail = open(intent);
        // The stored view count reaching 15 shows that the count_url request was made.
        TestServer.waitUntil(() -> "15".equals(row("micro_courses", "mc_id", "23", "mc_demand_num")));
        assertEquals("巧算二十以内加法", text(detail, R.id.title));
        assertEquals("李明", text(detail, R.id.live_teacher));
        assertEquals("15", text(detail, R.id.live_see));
        assertEquals("五分钟微课：巧算二十以内加法。", text(detail, R.id.oad_desc));
        // Micro courses hide the time row and show only the 评论 and 作业 tabs.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.course_time_layout).getVisibility());
        // The player gets the cached file's URI instead of the server URL.
        assertEquals(Uri.fromFile(cached).toString(), video(detail));
        assertEquals("评论 作业", tabs(detail));
    }

    @Test
    public void categoryFilesAreFetchedAgainOnlyWhenTheTimestampChangesAndAnEmptyCategorySaysSo() {
        MicroSubFragment micro = page(MicroSubFragment.class);
        View v = micro.getView();
        File stamp = new File(main.getFilesDir(), "timestamp.json");
        // Waits until both files are written, so the refresh below starts after the first category
        // fetch.
        TestServer.waitUntil(() -> stamp.length() > 0 && new File(main.getFilesDir(), "cate.json").length() > 0);
        SwipeToLoadLayout swipe = v.findViewById(R.id.swipeToLoadLayout);
        // A refresh with an unchanged timestamp leaves the category file at one fetch.
        swipe.setRefreshing(true);
        TestServer.waitUntil(() -> !swipe.isRefreshing());
        assertEquals(1, served("data/cache/txwx_cate.json"));

        // A new server timestamp makes the next refresh rewrite the stamp file and fetch the
        // categories a second time.
        server.db.addProperty("txwx_cate_cache_timestamp", "1772409600");
        swipe.setRefreshing(true);
        TestServer.waitUntil(() -> "1772409600".equals(FileIOUtils.readFile2String(stamp)));
        assertEquals(2, served("data/cache/txwx_cate.json"));

        choose(micro, "小学", "英语");
        // ToastUtils puts its text in the toast's own view
        TestServer.waitUntil(() -> "当前分类暂无视频".equals(text(ShadowToast.getLatestToast().getView(), android.R.id.message)));
        // The empty category also sets the total to 0.
        assertEquals("0", text(v, R.id.totalNumTv));
        // a leaf chosen, then all categories: nothing stays chosen
        choose(micro, "小学", "数学", "全部分类");
        TestServer.waitUntil(() -> "6".equals(text(v, R.id.totalNumTv)));
        // The header falls back to 全部 once all categories are confirmed.
        assertEquals("全部", text(v, R.id.courseTypeTv));
    }

    /** Opens the category popup, goes down the path ("全部分类" taps that label) and confirms. */
    private static void choose(MicroSubFragment micro, String... path) {
        // Opens the category popup.
        micro.getView().findViewById(R.id.courseMoreTv).performClick();
        RecyclerView list = micro.getChooseCateDialog().findViewById(R.id.recyclerView);
        for (String name : path) {
            // Idles before each step, so that the list shows the children of the previous tap.
            shadowOf(Looper.getMainLooper()).idle();
            View hit = null;
            for (int i = 0; i < list.getChildCount(); i++) {
                // The last visible row with this name wins. A name that is neither shown nor 全部分类
                // leaves hit null, and the click below throws.
                if (name.equals(text(list.getChildAt(i), R.id.cateNameTv))) hit = list.getChildAt(i);
            }
            // 全部分类 is a separate label in the popup, not a list row.
            if (name.equals("全部分类")) hit = micro.getChooseCateDialog().findViewById(R.id.allCateTv);
            hit.performClick();
        }
        // The choice takes effect only when confirmed.
        micro.getChooseCateDialog().findViewById(R.id.okBtn).performClick();
    }

    @Test
    public void searchFromTheCoursesTabByTypeAndKeyword() {
        ((TopBar) vod().getView().findViewById(R.id.top_bar)).rightButton.performClick();
        // The top bar's right button starts SearchActivity, which is built from that intent.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        EditText keyword = search.findViewById(R.id.et_search);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, served("search/lesson/index"));

        MaterialSpinner type = search.findViewById(R.id.spinner);
        // Spinner item 1 is 点播. Choosing a type searches at once without a keyword and returns a
        // first page of 10.
        type.getListView().performItemClick(null, 1, 1);
        assertEquals("点播", type.getText().toString());
        ListView list = search.findViewById(R.id.swipe_target);
        TestServer.waitUntil(() -> list.getCount() == 10);
        keyword.setText("李明");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyword narrows the results to 2 rows.
        TestServer.waitUntil(() -> list.getCount() == 2);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent play = shadowOf(search).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // A recorded course opened from search starts VideoPlayActivity with type 5 and the row's
        // bean.
        assertEquals(5, play.getIntExtra("type", 0));
        assertEquals("两位数加减法", ((SearchBean.PageDataBean) play.getSerializableExtra("data")).getTitle());

        // Item 0 covers all types. Its first row has key type 1.
        type.getListView().performItemClick(null, 0, 0);
        TestServer.waitUntil(() -> list.getCount() > 2);
        assertEquals("1", ((SearchBean.PageDataBean) list.getItemAtPosition(0)).getSl_key_type());
        View ended = list.getAdapter().getView(0, null, list);
        // A row of key type 1 shows 进入, but tapping it starts nothing.
        assertEquals("进入", text(ended, R.id.live_enter));
        list.performItemClick(ended, 0, 0);
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void aNewTypeIsSearchedFromTheFirstPage() {
        TestServer.signIn("wangli", "wl123456");
        // Built without an intent; the sign-in stored by signIn is enough.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        MaterialSpinner type = search.findViewById(R.id.spinner);
        ListView list = search.findViewById(R.id.swipe_target);
        type.getListView().performItemClick(null, 1, 1);
        TestServer.waitUntil(() -> list.getCount() == 10);
        ((SwipeToLoadLayout) search.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        TestServer.waitUntil(() -> list.getCount() == 12);
        // Switching to 微课 restarts at page 1. The list is replaced by 6 rows of key type 3 instead
        // of being appended to the 12.
        type.getListView().performItemClick(null, 2, 2);
        assertEquals("微课", type.getText().toString());
        TestServer.waitUntil(() -> "3".equals(((SearchBean.PageDataBean) list.getItemAtPosition(0)).getSl_key_type()));
        assertEquals(6, list.getCount());
    }

    @Test
    public void bannerOpensARecordedCourseByIdAndALiveClassShowsItsOwnFields() {
        ViewPager banner = page(OadSubFragment.class).getView().findViewById(R.id.viewpager);
        // Waits until the banner has an adapter and a page.
        TestServer.waitUntil(() -> banner.getAdapter() != null && banner.getChildCount() > 0);
        assertEquals("精品点播：古诗两首", text(banner, R.id.image_desc));
        // The banner image opens the detail of the recorded course it links to.
        banner.findViewById(R.id.image).performClick();
        OadDetailActivity detail = open(shadowOf(main).getNextStartedActivity());
        TestServer.waitUntil(() -> "古诗两首：静夜思".equals(text(detail, R.id.title)));
        assertEquals("王丽", text(detail, R.id.live_teacher));
        assertEquals("18", text(detail, R.id.live_see));
        assertEquals(server.url() + "media/demand/1.mp4", video(detail));
        assertEquals("资源 评论 作业", tabs(detail));

        // Builds the live bean from the stored row with Gson, so the expected values are exactly
        // the stored ones.
        LiveClassBean.PageDataBean live = new Gson().fromJson(server.find("live_courses", "lc_id", "1"), LiveClassBean.PageDataBean.class);
        // Type 3 selects the live-class path of the detail screen.
        OadDetailActivity liveDetail = open(new Intent(main, OadDetailActivity.class).putExtra("type", 3).putExtra("data", live));
        assertEquals(live.getLc_title(), text(liveDetail, R.id.title));
        assertEquals(live.getLc_teacher(), text(liveDetail, R.id.live_teacher));
        // Shows the stored choose count plus one. A stored "7" would show as "8". Integer.parseInt
        // throws if the stored value is not a number.
        assertEquals(String.valueOf(Integer.parseInt(live.getLc_choose_num()) + 1), text(liveDetail, R.id.live_see));
        assertEquals(live.getLc_abstract(), text(liveDetail, R.id.oad_desc));
        assertEquals(View.INVISIBLE, liveDetail.findViewById(R.id.course_time_layout).getVisibility());
        // Plays the live class's stored video URL as it is.
        assertEquals(live.getLc_video(), video(liveDetail));
        assertEquals("评论 作业", tabs(liveDetail));
    }
}
