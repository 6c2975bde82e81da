/*
 * Covers the notice screens: the three scoped notice lists with paging after a failed page, the
 * detail screen, the user's own sent notices, posting a notice with a picked photo, and push
 * messages that open a notice or a course. Each scope's list is found through its fragment's
 * "type" argument and awaited, because every page loads over the network. detail() waits for the
 * reply or gives up after half a second, so a missing notice can be checked too. Each test starts
 * a fresh server, so a notice posted in one test is never seen by another.
 */
package com.ixveria.microclass.shishun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.ixveria.microclass.R;
import com.ixveria.microclass.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;
import me.iwf.photopicker.widget.MultiPickResultView;
import schoolserver.SchoolServer;
import swipetoloadlayout.SwipeToLoadLayout;

@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Builds the row view at index i and reads one text from it.
     */
    private static String row(ListView list, int i, int id) {
        return text(list.getAdapter().getView(i, null, list), id);
    }

    /** The lists of the 市级/片区/学校 pages, once each has rows. */
    private static ListView[] pages(FragmentManager fm) {
        ListView[] lists = new ListView[3];
        TestServer.waitUntil(() -> {
            for (Fragment f : fm.getFragments()) {
                // The type argument, 1 to 3, picks the slot. lists[0] is 市级, lists[1] is 片区 and
                // lists[2] is 学校, whatever order the fragments are in.
                if (f instanceof NoticeFragment) lists[f.getArguments().getInt("type") - 1] = f.getView().findViewById(R.id.swipe_target);
            }
            // Keeps polling until all three lists are found and each has rows.
            for (ListView list : lists) if (list == null || list.getCount() == 0) return false;
            return true;
        });
        return lists;
    }

    /** The detail screen the intent opens, once its reply has been handled (a shown title, or half a second). */
    private static View detail(Intent intent) {
        View d = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        // A wall-clock deadline. For an unknown notice the title stays empty, so the wait ends on
        // time instead.
        long end = System.currentTimeMillis() + 500;
        TestServer.waitUntil(() -> !text(d, R.id.notice_title).isEmpty() || System.currentTimeMillis() > end);
        return d;
    }

    @Test
    public void readNoticesByScopePageByPageAndOpenOne() {
        TestServer.signIn("zhaoqiang", "zq123456");
        NoticeActivity screen = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("学校通知", tabs.getTabAt(2).getText().toString());
        ListView[] lists = pages(screen.getSupportFragmentManager());
        // Two city notices, one district notice and a full first school page of 10.
        assertEquals(Arrays.asList(2, 1, 10), Arrays.asList(lists[0].getCount(), lists[1].getCount(), lists[2].getCount()));
        assertEquals("城区片区第三次教研联席会议通知", row(lists[1], 0, R.id.notice_title));
        assertEquals("冬季安全教育专题会议通知", row(lists[2], 0, R.id.notice_title));
        assertEquals("赵强", row(lists[2], 0, R.id.notice_actor));

        SwipeToLoadLayout school = (SwipeToLoadLayout) lists[2].getParent();
        // The first load-more hits the injected failure. The next fetches page 2, giving 12, and
        // the one after that adds nothing.
        TestServer.failNext(server, "teaching/notice/main/school");
        TestServer.loadMore(school);
        for (int pull = 0; pull < 2; pull++) {
            TestServer.loadMore(school);
            assertEquals(12, lists[2].getCount());
        }
        assertEquals("初二数学组集体备课安排", row(lists[2], 11, R.id.notice_title));

        // A null view is enough, since the list's listener works from the position.
        lists[2].performItemClick(null, 0, 0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals("16", open.getStringExtra("notice_id"));
        View d = detail(open);
        assertEquals("冬季安全教育专题会议通知", text(d, R.id.notice_title));
        // The actor line joins time, author with 发布 and scope, with two spaces and then four
        // spaces between them.
        assertEquals("2024-11-25 16:00  赵强发布    学校通知", text(d, R.id.actor));
        assertTrue(text(d, R.id.notice_des).startsWith("全体班主任请于12月2日"));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Hosted alone, the fragment builds the same three scope tabs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ShixunTongzhiFragment.newInstance(0)).commitNow();
        assertEquals(3, ((TabLayout) host.findViewById(R.id.tablayout)).getTabCount());
        Fragment tongzhi = host.getSupportFragmentManager().getFragments().get(0);
        // Its district page shows the same single notice.
        assertEquals(1, pages(tongzhi.getChildFragmentManager())[1].getCount());
    }

    @Test
    public void myMessagesAreTheNoticesTheUserSent() {
        TestServer.signIn("zhaoqiang", "zq123456");
        MyNoticeActivity mine = Robolectric.buildActivity(MyNoticeActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.swipe_target);
        TestServer.waitUntil(() -> list.getCount() == 10);
        SwipeToLoadLayout swipe = mine.findViewById(R.id.swipeToLoadLayout);
        // The failed page is fetched again, giving 11 rows, every one by the signed-in user.
        TestServer.failNext(server, "teaching/notice/main/send_my");
        TestServer.loadMore(swipe);
        TestServer.loadMore(swipe);
        assertEquals(11, list.getCount());
        for (int i = 0; i < 11; i++) assertEquals("赵强", row(list, i, R.id.notice_actor));
        list.performItemClick(null, 10, 10);
        // The last row's notice id travels in the detail intent.
        assertEquals("6", shadowOf(mine).getNextStartedActivity().getStringExtra("notice_id"));
    }

    @Test
    public void aPostedNoticeShowsInTheSchoolListAndTheAuthorsMessages() {
        TestServer.signIn("sunmei", "sm123456");
        AddNoticeActivity add = Robolectric.buildActivity(AddNoticeActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.notice_title)).setText("元旦文艺汇演节目征集");
        ((EditText) add.findViewById(R.id.jianjie)).setText("各班于12月20日前报送节目。");
        ((EditText) add.findViewById(R.id.neirong)).setText("请各班于12月20日前把节目单交到团委。");
        Intent picked = new Intent().putStringArrayListExtra(MultiPickResultView.EXTRA_PHOTOS,
                new ArrayList<>(Arrays.asList("/sdcard/DCIM/huiyan.jpg")));
        // Delivers a result as the photo picker would, so that the one picked path shows as one
        // image.
        add.onActivityResult(233, Activity.RESULT_OK, picked);
        assertEquals(1, ((MultiPickResultView) add.findViewById(R.id.recycler_view)).getChildCount());
        add.findViewById(R.id.fabu).performClick();
        // Waits for the add request to reach the server.
        TestServer.waitUntil(() -> server.log.contains("teaching/notice/main/add"));

        MyNoticeActivity mine = Robolectric.buildActivity(MyNoticeActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.swipe_target);
        // The author now has 2 sent notices, the new one first, with its summary as the row text.
        TestServer.waitUntil(() -> list.getCount() == 2);
        assertEquals("元旦文艺汇演节目征集", row(list, 0, R.id.notice_title));
        assertEquals("各班于12月20日前报送节目。", row(list, 0, R.id.notice_des));

        // Another user then sees the new notice first in the school list with its author, while
        // the city list stays at 2.
        TestServer.signIn("zhaoqiang", "zq123456");
        NoticeActivity screen = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        ListView[] lists = pages(screen.getSupportFragmentManager());
        assertEquals("元旦文艺汇演节目征集", row(lists[2], 0, R.id.notice_title));
        assertEquals("孙梅", row(lists[2], 0, R.id.notice_actor));
        assertEquals(2, lists[0].getCount());
    }

    /** The screen a push broadcast starts (or null), delivered as the SDK delivers it. */
    private static Intent push(String action, String extra) {
        Application app = RuntimeEnvironment.getApplication();
        // Sends the broadcast the push SDK sends, with the action name under the SDK's prefix.
        JPushInterface.deliver(app, "cn.jpush.android.intent." + action, "通知", extra);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aTappedPushOpensTheNoticeOrTheCourse() {
        TestServer.signIn("zhaoqiang", "zq123456");
        // A message that was received but not tapped starts no screen.
        assertNull(push("MESSAGE_RECEIVED", "{\"type\":\"1\",\"id\":\"3\"}"));

        Intent open = push("NOTIFICATION_OPENED", "{\"type\":\"1\",\"id\":\"3\"}");
        assertEquals(NoticeDetailActivity.class.getName(), open.getComponent().getClassName());
        // The screen is started from the application context, so the intent carries
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("城区片区第三次教研联席会议通知", text(detail(open), R.id.notice_title));

        // Type 2 opens the course player, passing the id as kechengId.
        Intent course = push("NOTIFICATION_OPENED", "{\"type\":\"2\",\"id\":\"5\"}");
        assertEquals(KechengPlayActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("5", course.getStringExtra("kechengId"));

        // For an unknown id the detail request is still made, but the title and actor stay empty.
        View gone = detail(push("NOTIFICATION_OPENED", "{\"type\":\"1\",\"id\":\"999\"}"));
        assertEquals("teaching/notice/main/detail", server.log.get(server.log.size() - 1));
        assertEquals("", text(gone, R.id.notice_title) + text(gone, R.id.actor));
    }
}
