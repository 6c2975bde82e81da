/*
 * Robolectric tests for the screens reached from the home's "me" tab: settings, profile, offline
 * cache, password change, subject choice and the scanner. Each test runs against a new local
 * SchoolServer, and most first sign in through TestServer.signIn so the app holds a token and user
 * data. A screen is then opened either from the Intent an earlier screen started or built
 * directly, and network replies are awaited with TestServer.waitUntil. click and tap idle the main
 * looper after each click, so work the click posts (including ButterKnife turning clicks back on)
 * has run before the next step. LoginActivityTest reuses tap and cell.
 */
package com.ixveria.microclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixveria.microclass.activity.AboutUsActivity;
import com.ixveria.microclass.activity.CacheSettingActivity;
import com.ixveria.microclass.activity.MainActivity;
import com.ixveria.microclass.activity.ModifyPassword;
import com.ixveria.microclass.activity.MyInfoActivity;
import com.ixveria.microclass.activity.MyPlayer;
import com.ixveria.microclass.activity.OffLineCacheActivity;
import com.ixveria.microclass.activity.ScanActivity;
import com.ixveria.microclass.activity.SelectSubjectActivity;
import com.ixveria.microclass.activity.SettingActivity;
import com.ixveria.microclass.activity.VideoPlayActivity;
import com.ixveria.microclass.utils.DataBaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Signs in as wangli, shows the 我 tab (the home's MyFragment) and clicks one of its rows. */
    private Intent fromMyTab(int row, String shownName) {
        TestServer.signIn("wangli", "wl123456");
        // A bare FragmentActivity hosts the fragment; commitNow attaches it at once, so its view
        // can be queried right away.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragment my = MyFragment.newInstance(4);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, my).commitNow();
        // A null shownName skips the check of the displayed name.
        if (shownName != null) assertEquals(shownName, ((TextView) my.getView().findViewById(R.id.user_edit)).getText().toString());
        my.getView().findViewById(row).performClick();
        // The row's click starts its screen from the host activity, so the host's shadow holds the
        // Intent.
        return shadowOf(host).getNextStartedActivity();
    }

    /** Runs what a click posts (ButterKnife takes one click per main-loop turn). */
    private static void click(android.app.Activity a, int id) {
        tap(a.findViewById(id));
    }

    static void tap(View v) {
        v.performClick();
        // LoginActivityTest also calls this for RecyclerView cells, whose posted selection work
        // must finish before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void waitForReplies() {
        // Pumps the main looper for a fixed 500 ms; used where a test must show that something did
        // not happen after a reply, so there is no condition to wait for.
        long end = System.currentTimeMillis() + 500;
        TestServer.waitUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void settingsFromTheMyTabShowContactAndOpenTheirScreens() {
        Intent intent = fromMyTab(R.id.setting_layout, "王丽");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        // The contact text comes from the server, so the test waits until it is displayed.
        TestServer.waitUntil(() -> text(setting, R.id.lianxiwomen).equals("0573-88001234（工作日 8:30-17:00）"));
        int[] rows = {R.id.cache_setting, R.id.modify_password, R.id.about};
        Class<?>[] screens = {CacheSettingActivity.class, ModifyPassword.class, AboutUsActivity.class};
        // Each row is clicked in turn and the screen it starts is checked; intent keeps the last
        // one, the about screen, for the steps below.
        for (int i = 0; i < rows.length; i++) {
            click(setting, rows[i]);
            intent = shadowOf(setting).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
        }
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
        TestServer.waitUntil(() -> text(about, R.id.title1).equals("关于微课堂"));
        assertEquals("版本号: v3.2.6", text(about, R.id.version));
        // The about body is loaded into the WebView as data, so it is read through the shadow's
        // last loaded data.
        assertTrue(shadowOf((WebView) about.findViewById(R.id.content)).getLastLoadData().data.contains("教师培训平台"));
    }

    @Test
    public void profileShowsThePhoneSignInStored() {
        Intent intent = fromMyTab(R.id.my_info, null);
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class, intent).setup().get();
        assertEquals("13800000101", text(info, R.id.user_phone));
    }

    @Test
    public void offlineCacheListsTheTablePlaysARowAndDeletesMarkedOnes() throws Exception {
        // Two real files in filesDir, each with a matching offline_course row, so deleting can be
        // checked both on disk and in the table.
        File[] files = {new File(RuntimeEnvironment.getApplication().getFilesDir(), "a.mp4"),
                new File(RuntimeEnvironment.getApplication().getFilesDir(), "b.mp4")};
        DataBaseHelper db = DataBaseHelper.getHelper(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 2; i++) {
            assertTrue(files[i].createNewFile());
            db.getUserDao().executeRaw("INSERT INTO offline_course (courseName, courseTeacher, seeNum, filPath) VALUES (?, ?, ?, ?)",
                    i == 0 ? "分数的初步认识" : "古诗两首", "王丽", "12", files[i].getPath());
        }
        OffLineCacheActivity cache = Robolectric.buildActivity(OffLineCacheActivity.class, fromMyTab(R.id.offline_layout, null)).setup().get();
        ListView list = cache.findViewById(R.id.swipe_target);
        // populateItems lays out the ListView so its child rows exist under Robolectric.
        shadowOf(list).populateItems();
        assertEquals(2, list.getChildCount());
        assertEquals("古诗两首", ((TextView) list.getChildAt(1).findViewById(R.id.live_name)).getText().toString());

        // Tapping a row opens VideoPlayActivity with type 3, playing that row's file.
        shadowOf(list).performItemClick(0);
        Intent play = shadowOf(cache).getNextStartedActivity();
        assertEquals(3, play.getIntExtra("type", 0));
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        assertEquals(files[0].getPath(), ((MyPlayer) player.findViewById(R.id.videoplayer)).getCurrentUrl());
        // The player shows one more view than the stored "12", so "13".
        assertEquals("13", text(player, R.id.live_see));

        TextView right = cache.findViewById(R.id.tv_right);
        // The header toggles edit mode: its text changes and row checkboxes appear.
        right.performClick();
        assertEquals("完成", right.getText().toString());
        // Rows are laid out again so they show the edit-mode checkboxes.
        shadowOf(list).populateItems();
        CheckBox mark = list.getChildAt(1).findViewById(R.id.checkbox);
        assertEquals(View.VISIBLE, mark.getVisibility());
        // Marks the second row, the one for b.mp4.
        mark.performClick();
        // the ticked row's view reused for the unmarked first row shows no tick
        assertFalse(((CheckBox) list.getAdapter().getView(0, list.getChildAt(1), list).findViewById(R.id.checkbox)).isChecked());
        // The second tap leaves edit mode and deletes the marked rows: the adapter goes from 2 to
        // 1, b.mp4 is removed from disk, a.mp4 stays, and one table row is left.
        right.performClick();
        assertEquals("编辑", right.getText().toString());
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(files[1].exists());
        assertTrue(files[0].exists());
        assertEquals(1, db.getUserDao().queryForAll().size());
    }

    /**
     * Signs in first, then reaches ModifyPassword through the settings row, the way the app opens
     * it.
     */
    private ModifyPassword modifyPassword() {
        TestServer.signIn("wangli", "wl123456");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.modify_password);
        return Robolectric.buildActivity(ModifyPassword.class, shadowOf(setting).getNextStartedActivity()).setup().get();
    }

    /**
     * Fills old, new and repeated password, then submits; click idles the looper so the checks
     * have run on return.
     */
    private static void fill(ModifyPassword m, String old, String pwd, String again) {
        ((EditText) m.findViewById(R.id.yanzhengma)).setText(old);
        ((EditText) m.findViewById(R.id.new_password)).setText(pwd);
        ((EditText) m.findViewById(R.id.re_new_password)).setText(again);
        click(m, R.id.submit);
    }

    @Test
    public void passwordChangeSendsACodeAndTheNewPasswordSignsIn() {
        ModifyPassword m = modifyPassword();
        click(m, R.id.send_yanzhengma);
        // The countdown text appears as soon as the click is handled.
        assertEquals("请59秒后重试", text(m, R.id.send_yanzhengma));
        // The code request is sent asynchronously; the one sms_codes row carries the phone stored
        // at sign-in.
        TestServer.waitUntil(() -> server.table("sms_codes").size() == 1);
        assertEquals("13800000101", server.table("sms_codes").get(0).getAsJsonObject().get("sms_phone").getAsString());
        // Moving the main looper's clock on 60 s runs out the countdown and restores the button
        // text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("发送验证码", text(m, R.id.send_yanzhengma));

        fill(m, "wl123456", "wl654321", "wl654321");
        TestServer.waitUntil(m::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        // A new sign-in with the new password proves the server stored it.
        assertEquals(MainActivity.class.getName(), TestServer.signIn("wangli", "wl654321").getComponent().getClassName());
    }

    @Test
    public void passwordChecksRunInOrderAndAWrongOldPasswordIsRefusedSilently() {
        ModifyPassword m = modifyPassword();
        // Each case is old, new and repeat, then the expected message: the old password is checked
        // first, then an empty new or repeat field, then a mismatch.
        String[][] cases = {{"", "", "", "请输入旧密码"}, {"", "wl654321", "wl654321", "请输入旧密码"},
                {"wl123456", "", "", "新密码不能为空"}, {"wl123456", "wl654321", "", "新密码不能为空"},
                {"wl123456", "", "wl654321", "新密码不能为空"}, {"wl123456", "wl654321", "wl654322", "新密码和重复新密码不一致"}};
        // None of the refused cases may reach the server, so the log size must not change.
        int served = server.log.size();
        for (String[] c : cases) {
            fill(m, c[0], c[1], c[2]);
            assertEquals(c[3], text(m, R.id.error_msg));
        }
        assertEquals(served, server.log.size());

        // A wrong old password passes the local checks and is sent.
        fill(m, "wrong1", "wl654321", "wl654321");
        TestServer.waitUntil(() -> server.log.contains("user/main/reset_my_password"));
        // After the request is seen, wait a fixed time so its reply has been handled before
        // asserting that nothing followed.
        waitForReplies();
        assertFalse(m.isFinishing());
        assertNull(ShadowToast.getLatestToast());
        // Nothing is shown: no toast, the screen stays open, the error line is hidden and the
        // stored password is unchanged.
        assertEquals(View.INVISIBLE, m.findViewById(R.id.error_msg).getVisibility());
        assertEquals("wl123456", server.find("users", "user_name", "wangli").get("user_password").getAsString());
    }

    /**
     * The checkbox of the i-th laid-out child; the rows must already be laid out.
     */
    static CheckBox cell(RecyclerView list, int i) {
        return list.getChildAt(i).findViewById(R.id.cb_subject);
    }

    @Test
    public void chosenSubjectsAreSavedAndOpenTheHome() {
        TestServer.signIn("wangli", "wl123456");
        SelectSubjectActivity select = Robolectric.buildActivity(SelectSubjectActivity.class).setup().get();
        RecyclerView periods = select.findViewById(R.id.rv_date), subjects = select.findViewById(R.id.rv_subject);
        TestServer.waitUntil(() -> periods.getChildCount() == 2);
        assertEquals("初中", cell(periods, 1).getText().toString());
        // The subject picked under period 0 belongs to that period; switching to period 1 leaves
        // only the later pick to be saved.
        tap(cell(periods, 0));
        tap(cell(subjects, 1));
        tap(cell(periods, 1));
        // Period 1 lists three subject cells, with cell 0 labelled 全部.
        assertEquals(3, subjects.getChildCount());
        assertEquals("全部", cell(subjects, 0).getText().toString());
        assertEquals("物理", cell(subjects, 2).getText().toString());
        tap(cell(subjects, 2));
        click(select, R.id.btn_subject_yes);
        TestServer.waitUntil(select::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        // Only the pick from the last selected period is saved: type2 "2" with type1 ["22"].
        assertEquals("{\"user_id\":\"101\",\"type2\":\"2\",\"type1\":[\"22\"]}", server.table("user_subjects").get(0).toString());
    }

    @Test
    public void theFirstPeriodShowsItsSubjectsAndConfirmingSavesThemAll() {
        TestServer.signIn("wangli", "wl123456");
        SelectSubjectActivity select = Robolectric.buildActivity(SelectSubjectActivity.class).setup().get();
        RecyclerView periods = select.findViewById(R.id.rv_date), subjects = select.findViewById(R.id.rv_subject);
        TestServer.waitUntil(() -> periods.getChildCount() == 2);
        // The first period is selected on opening, and its subjects are already listed.
        assertEquals("英语", cell(subjects, 3).getText().toString());
        click(select, R.id.btn_subject_yes);
        TestServer.waitUntil(select::isFinishing);
        // With nothing tapped, confirming saves all three of the first period's subjects.
        assertEquals("{\"user_id\":\"101\",\"type2\":\"1\",\"type1\":[\"11\",\"12\",\"13\"]}", server.table("user_subjects").get(0).toString());
    }

    @Test
    public void noSubjectChosenIsRefusedAndSkipOpensTheHome() {
        TestServer.signIn("wangli", "wl123456");
        SelectSubjectActivity select = Robolectric.buildActivity(SelectSubjectActivity.class).setup().get();
        RecyclerView periods = select.findViewById(R.id.rv_date), subjects = select.findViewById(R.id.rv_subject);
        TestServer.waitUntil(() -> periods.getChildCount() == 2);
        tap(cell(periods, 0));
        tap(cell(subjects, 1));
        // A second tap unticks subject 1, leaving nothing chosen.
        tap(cell(subjects, 1));
        click(select, R.id.btn_subject_yes);
        assertEquals("请选择学科", ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());
        // Skip opens the home without saving, so user_subjects stays empty.
        click(select, R.id.btn_subject_skip);
        assertEquals(MainActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.table("user_subjects").isEmpty());
    }

    @Test
    public void scannerOpens() {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // The scanner view from the zxing library must be laid out and visible.
        assertTrue(scan.findViewById(com.google.zxing.client.android.R.id.zxing_barcode_scanner).isShown());
    }
}
