/*
 * Tests the older five-tab MainActivity of the root package and its family-education page,
 * MicroFragment. The page has an ad list and a course grid; courses open in VideoPlayActivity and
 * count a view, the grid pages on pull, four category buttons open FamilyTypeActivity, and
 * pictures in course text are scaled to the screen. setUp signs in, builds the home and waits for
 * the first page: 3 list rows and 10 grid cells. The tall screen qualifier lets row(grid, i) reach
 * later cells as children that are already laid out.
 */
package com.ixveria.microclass;

import static com.ixveria.microclass.LiveCoursesTest.homeTabs;
import static com.ixveria.microclass.LiveCoursesTest.row;
import static com.ixveria.microclass.LiveCoursesTest.text;
import static com.ixveria.microclass.LiveCoursesTest.title;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixveria.microclass.activity.FamilyTypeActivity;
import com.ixveria.microclass.activity.VideoPlayActivity;
import com.ixveria.microclass.bean.FamilyCourseBean;
import com.ixveria.microclass.fragment.CommentListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import schoolserver.SchoolServer;
import swipetoloadlayout.SwipeToLoadLayout;

/** The older five-tab home (root MainActivity, which nothing starts) and its 家庭教育 tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FamilyEducationTest {
    private SchoolServer server;
    private MainActivity main;
    /**
     * Root view of the family page, taken once in setUp and used by count and the lookups.
     */
    private View family;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        TestServer.signIn("wangli", "wl123456");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        family = LiveCoursesTest.fragment(main, MicroFragment.class).getView();
        // No test starts until both lists hold their first page.
        TestServer.waitUntil(() -> count(R.id.rmtj_list) == 3 && count(R.id.rmtj_grid) == 10);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Uses the adapter count, so cells that are not laid out are counted too.
     */
    private int count(int list) {
        return ((AbsListView) family.findViewById(list)).getAdapter().getCount();
    }

    /**
     * Reads he_demand_num of course id straight from the server's family_courses table, so a test
     * checks what the server counted rather than what the screen shows.
     */
    private String views(String id) {
        return server.find("family_courses", "he_id", id).get("he_demand_num").getAsString();
    }

    @Test
    @Config(qualifiers = "+xhdpi")
    public void aPictureInACourseTextIsScaledOnceToTheScreen() throws Exception {
        // Serves a real 10x10 PNG in memory so the description has an image it can fetch and
        // decode.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB), "png", png);
        server.route("media/family/pic.png", req -> png.toByteArray());
        shadowOf((GridView) family.findViewById(R.id.rmtj_grid)).performItemClick(0);
        Intent course = shadowOf(main).getNextStartedActivity();
        // The course extra goes through Gson as JSON so he_abstract can be replaced with an img
        // tag, then goes back into the intent as a PageDataBean.
        JsonObject data = new Gson().toJsonTree(course.getSerializableExtra("data")).getAsJsonObject();
        data.addProperty("he_abstract", "<img src=\"" + server.url() + "media/family/pic.png\">");
        course.putExtra("data", new Gson().fromJson(data, FamilyCourseBean.PageDataBean.class));
        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, course).setup().get();
        CharSequence[] desc = new CharSequence[1];
        // The one-element array lets the lambda pass the text out; the wait ends when the
        // description is Spanned with exactly one ImageSpan.
        TestServer.waitUntil(() -> (desc[0] = ((android.widget.TextView) play.findViewById(R.id.oad_desc)).getText()) instanceof Spanned
                && ((Spanned) desc[0]).getSpans(0, desc[0].length(), ImageSpan.class).length == 1);
        Drawable pic = ((Spanned) desc[0]).getSpans(0, desc[0].length(), ImageSpan.class)[0].getDrawable();
        float density = play.getResources().getDisplayMetrics().density;
        // xhdpi gives density 2, so for example an intrinsic width of 10 must give bounds 20 wide;
        // scaling twice would give 40.
        assertEquals(2.0f, density, 0f);
        assertEquals(Math.round(pic.getIntrinsicWidth() * density), pic.getBounds().width());
    }

    @Test
    public void familyTabListsCoursesThatOpenWithTheirDetailsAndCountAView() {
        TabLayout tabs = homeTabs(main);
        String[] titles = {"名师在线", "特色课程", "家庭教育", "直播课程", "我"};
        // Five tabs in order, each label read from the tv_name of the tab's custom view.
        for (int i = 0; i < 5; i++) assertEquals(titles[i], text(tabs.getTabAt(i).getCustomView(), R.id.tv_name));

        GridView grid = family.findViewById(R.id.rmtj_grid);
        View first = row(grid, 0);
        assertEquals("亲子共读：好习惯从睡前开始", text(first, R.id.micro_title));
        assertEquals("27", text(first, R.id.live_see));
        // The shown count rises from 27 to 28 as soon as the cell is clicked, before the course
        // screen is even built.
        shadowOf(grid).performItemClick(0);
        assertEquals("28", text(row(grid, 0), R.id.live_see));
        Intent course = shadowOf(main).getNextStartedActivity();
        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, course).setup().get();
        // The server's own count for course 31 also has to reach 28.
        TestServer.waitUntil(() -> "28".equals(views("31")));
        assertEquals("亲子共读：好习惯从睡前开始", title(play));
        assertEquals("28", text(play, R.id.live_see));
        assertEquals("2026-03-21", text(play, R.id.live_time));
        // The description loads asynchronously, so only its start is compared.
        TestServer.waitUntil(() -> text(play, R.id.oad_desc).startsWith("亲子共读：好习惯从睡前开始：家长和孩子一起观看"));

        ListView ads = family.findViewById(R.id.rmtj_list);
        View ad = row(ads, 1);
        assertEquals("31", text(ad, R.id.live_see));
        assertEquals("2026-07-02", text(ad, R.id.rmtj_time));
        // A list row starts the course screen, which then fetches its details, so the title is
        // awaited.
        shadowOf(ads).performItemClick(1);
        Intent byId = shadowOf(main).getNextStartedActivity();
        VideoPlayActivity play2 = Robolectric.buildActivity(VideoPlayActivity.class, byId).setup().get();
        TestServer.waitUntil(() -> "孩子发脾气怎么办".equals(title(play2)));
        assertEquals("32", text(play2, R.id.live_see));
        assertEquals("32", views("43"));
        assertEquals("2026-07-27", text(play2, R.id.live_time));
        assertEquals("孩子发脾气怎么办：家长和孩子一起观看，约十分钟。", text(play2, R.id.oad_desc));
        // The comment fragment of the course screen receives the course id in its arguments.
        assertEquals("43", LiveCoursesTest.fragment(play2, CommentListFragment.class).getArguments().getString("course_id"));

        SwipeToLoadLayout swipe = family.findViewById(R.id.swipe_to_load_layout);
        // The failed pull adds nothing, so ending at 16 cells, 10 plus 6, shows that the next pull
        // still loaded the following page.
        TestServer.failNext(server, "home/edu/index");
        for (int pull = 0; pull < 2; pull++) {
            TestServer.loadMore(swipe);
        }
        assertEquals(16, count(R.id.rmtj_grid));
    }

    @Test
    public void fourCategoryButtonsOpenTheirCoursesPageByPage() {
        int[] buttons = {R.id.jxqz, R.id.yqzd, R.id.yeyf, R.id.xyxy};
        List<Intent> opened = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // The looper is idled before each click; each click must start one intent whose type
            // is the button's position plus one, 1 to 4.
            shadowOf(Looper.getMainLooper()).idle();
            family.findViewById(buttons[i]).performClick();
            opened.add(shadowOf(main).getNextStartedActivity());
            assertEquals(i + 1, opened.get(i).getIntExtra("type", 0));
        }
        FamilyTypeActivity type1 = Robolectric.buildActivity(FamilyTypeActivity.class, opened.get(0)).setup().get();
        GridView grid = type1.findViewById(R.id.swipe_target);
        TestServer.waitUntil(() -> grid.getAdapter().getCount() == 10);
        assertEquals("菊乡亲子", title(type1));
        SwipeToLoadLayout swipe = type1.findViewById(R.id.swipeToLoadLayout);
        // Counts go 10, then 10 after the failed pull, then 12, then 12 again: the second
        // successful pull adds nothing more.
        TestServer.failNext(server, "home/edu/index");
        TestServer.loadMore(swipe);
        for (int pull = 0; pull < 2; pull++) {
            TestServer.loadMore(swipe);
            assertEquals(12, grid.getAdapter().getCount());
        }
        assertEquals("亲子绘画：我的一家", text(row(grid, 11), R.id.micro_title));
        // Cell 11, the last one, opens its course, and the server's count for course 42 reaches
        // 25.
        shadowOf(grid).performItemClick(11);
        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, shadowOf(type1).getNextStartedActivity()).setup().get();
        assertEquals("亲子绘画：我的一家", title(play));
        TestServer.waitUntil(() -> "25".equals(views("42")));

        // 心雨心愿 asks for no list (the course page above may still be making its own requests)
        int lists = Collections.frequency(server.log, "home/edu/index");
        FamilyTypeActivity type4 = Robolectric.buildActivity(FamilyTypeActivity.class, opened.get(3)).setup().get();
        assertEquals("心雨心愿", title(type4));
        // The empty view shows right after setup, and the unchanged request count shows that no
        // list was asked for.
        assertEquals(View.VISIBLE, type4.findViewById(R.id.nodata).getVisibility());
        assertEquals(lists, Collections.frequency(server.log, "home/edu/index"));
    }
}
