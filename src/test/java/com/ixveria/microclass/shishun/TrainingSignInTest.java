/*
 * Robolectric tests for the training sign-in, note, attendance and statistics screens, run against
 * a SchoolServer started for each test with the user signed in during setUp. Activities are built,
 * tapped and read with the static helpers from TrainingsTest; tap idles the main looper after each
 * click. Server effects are checked straight in the work_attendances table through attendance,
 * while reloads and failures are driven by receiveResult, server.route and TestServer.failNext.
 */
package com.ixveria.microclass.shishun;

import static com.ixveria.microclass.shishun.TrainingsTest.open;
import static com.ixveria.microclass.shishun.TrainingsTest.row;
import static com.ixveria.microclass.shishun.TrainingsTest.started;
import static com.ixveria.microclass.shishun.TrainingsTest.tap;
import static com.ixveria.microclass.shishun.TrainingsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixveria.microclass.R;
import com.ixveria.microclass.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;
import swipetoloadlayout.SwipeToLoadLayout;

@RunWith(RobolectricTestRunner.class)
public class TrainingSignInTest {
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Signing in before every test means each request below carries the session.
        TestServer.signIn("zhaoqiang", "zq123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens QiandaoActivity for training id with the name "培训" + id, then waits until the qiandao
     * button shows the label that reflects the loaded state.
     */
    private QiandaoActivity signInPage(String id, String button) {
        QiandaoActivity a = open(QiandaoActivity.class, new Intent().putExtra("id", id).putExtra("name", "培训" + id));
        TestServer.waitUntil(() -> text(a, R.id.qiandao).equals(button));
        return a;
    }

    /**
     * Returns the first work_attendances row for this training and the signed-in user, or null if
     * there is none; ts_id is compared as a string.
     */
    private JsonObject attendance(String id) {
        for (JsonElement e : server.table("work_attendances")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("ts_id").getAsString().equals(id) && a.get("user_name").getAsString().equals("zhaoqiang")) return a;
        }
        return null;
    }

    @Test
    public void signingInKeepsTheTimeAndShowsInTheAttendance() {
        QiandaoActivity a = signInPage("4", "签到");
        assertEquals("培训4", text(a, R.id.qiandao_title));
        tap(a.findViewById(R.id.qiandao));
        // After the tap the button turns to 已签到 and stops taking clicks, so a second sign-in
        // cannot be sent.
        TestServer.waitUntil(() -> text(a, R.id.qiandao).equals("已签到"));
        assertFalse(a.findViewById(R.id.qiandao).isClickable());
        String time = attendance("4").get("wa_start_time").getAsString();
        // The stored start time has the form yyyy-MM-dd HH:mm:ss.
        assertTrue(time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // The attendance list for this training has exactly one row, showing the same stored time.
        tap(a.findViewById(R.id.qiandao_tongji));
        TongjiQiandaoActivity list = open(TongjiQiandaoActivity.class, started(a, TongjiQiandaoActivity.class));
        ListView rows = list.findViewById(R.id.swipe_target);
        TestServer.waitUntil(() -> rows.getCount() == 1);
        assertEquals("赵强", text(row(rows, 0), R.id.qiandao_real_name));
        assertEquals(time, text(row(rows, 0), R.id.qiandao_start_time));
    }

    @Test
    public void aSignInTheServerRefusesShowsItsMessage() {
        QiandaoActivity a = signInPage("7", "签到");
        // Resetting first makes the wait below end only on the toast caused by this tap.
        ShadowToast.reset();
        tap(a.findViewById(R.id.qiandao));
        TestServer.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The server's refusal text is shown as it stands, the button keeps its label and no
        // attendance row is written.
        assertEquals("您未预约该培训，不能签到", ShadowToast.getTextOfLatestToast());
        assertEquals("签到", text(a, R.id.qiandao));
        assertNull(attendance("7"));
    }

    @Test
    public void aNoteIsSavedAndThenOpensReadOnly() {
        QiandaoActivity a = signInPage("4", "签到");
        assertEquals("备注", text(a, R.id.beizhu));
        tap(a.findViewById(R.id.beizhu));
        Intent write = started(a, NoteActivity.class);
        // type 1 opens NoteActivity for writing.
        assertEquals(1, write.getIntExtra("type", 0));
        NoteActivity note = open(NoteActivity.class, write);
        ((EditText) note.findViewById(R.id.beizhu)).setText("上午外出送考，下午到场");
        tap(note.findViewById(R.id.baocun));
        // Saving finishes NoteActivity once the server has accepted the note.
        TestServer.waitUntil(note::isFinishing);
        assertEquals("上午外出送考，下午到场", attendance("4").get("wa_out_note").getAsString());
        // Saving a note writes an attendance row with an empty start time, so the training is
        // still unsigned.
        assertEquals("", attendance("4").get("wa_start_time").getAsString());

        // Delivers RESULT_OK to QiandaoActivity as if NoteActivity had returned, which makes it
        // reload and relabel the note button 查看.
        shadowOf(a).receiveResult(write, Activity.RESULT_OK, write);
        TestServer.waitUntil(() -> text(a, R.id.beizhu).equals("查看"));
        assertEquals("签到", text(a, R.id.qiandao));
        tap(a.findViewById(R.id.beizhu));
        // With a saved note, tapping the button opens NoteActivity read-only: no save button and a
        // text field that takes no focus.
        NoteActivity read = open(NoteActivity.class, started(a, NoteActivity.class));
        assertEquals("上午外出送考，下午到场", text(read, R.id.beizhu));
        assertEquals(View.GONE, read.findViewById(R.id.baocun).getVisibility());
        assertFalse(read.findViewById(R.id.beizhu).isFocusable());

        // a reload that brings no state keeps the note shown
        server.route("teaching/work/attendance/teaching_schedule", req -> null);
        server.log.clear();
        // A second result triggers a reload that now gets a null reply.
        shadowOf(a).receiveResult(write, Activity.RESULT_OK, write);
        // The wait needs the reload request plus 500 ms, so a late reply would have landed before
        // the note is checked.
        long t = System.currentTimeMillis() + 500;
        TestServer.waitUntil(() -> server.log.contains("teaching/work/attendance/teaching_schedule") && System.currentTimeMillis() > t);
        tap(a.findViewById(R.id.beizhu));
        assertEquals("上午外出送考，下午到场", started(a, NoteActivity.class).getStringExtra("content"));
    }

    @Test
    public void attendancePagesThroughTheSignInsOfATraining() {
        // Training 8 has more sign-ins than one page, and the first page holds 10 rows.
        TongjiQiandaoActivity a = open(TongjiQiandaoActivity.class, new Intent().putExtra("id", "8"));
        ListView rows = a.findViewById(R.id.swipe_target);
        TestServer.waitUntil(() -> rows.getCount() == 10);
        assertEquals("2026-11-26 08:40:00", text(row(rows, 0), R.id.qiandao_start_time));
        SwipeToLoadLayout swipe = a.findViewById(R.id.swipeToLoadLayout);
        // The next index request fails, so the count reaches 11 only if the direct onLoadMore call
        // still fetches and appends the next page.
        TestServer.failNext(server, "teaching/work/attendance/index");
        TestServer.loadMore(swipe);
        a.onLoadMore();
        TestServer.waitUntil(() -> rows.getCount() == 11);
        assertEquals("当天参加区质量分析会，请假", text(row(rows, 10), R.id.qiandao_out_note));
    }

    @Test
    public void statisticsCountTheViewersOfATrainingByArea() {
        // Course 4's play screen is opened directly and waited on until its title has loaded.
        KechengPlayActivity play = open(KechengPlayActivity.class, new Intent().putExtra("kechengId", "4"));
        TestServer.waitUntil(() -> text(play, R.id.title).equals("市级骨干教师信息技术应用培训"));
        tap(play.findViewById(R.id.tongjifenxi));
        TongjiActivity a = open(TongjiActivity.class, started(play, TongjiActivity.class));
        ListView areas = a.findViewById(R.id.listview);
        // The statistics screen has two area rows and a zhibo_renshu total of 4.
        TestServer.waitUntil(() -> areas.getCount() == 2 && text(a, R.id.zhibo_renshu).equals("4"));
        assertEquals("1", text(a, R.id.zaixianrenshu));
        assertEquals("3", text(a, R.id.gaofengrenshu));
        assertEquals("0", text(a, R.id.dianbo_renshu));
        // Row 1 is the 乡镇片区 area with 2 online, and row 0 also has 2.
        View town = row(areas, 1);
        assertEquals("乡镇片区", text(town, R.id.tongji_area_name));
        assertEquals("2", text(town, R.id.tongji_online_num));
        assertEquals("2", text(row(areas, 0), R.id.tongji_online_num));
    }
}
