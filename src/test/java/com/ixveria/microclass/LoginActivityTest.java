/*
 * Robolectric tests that drive the login screen against a local SchoolServer, checking input
 * validation, a refused login, and where each kind of account lands after signing in. Each setUp
 * starts a new server through TestServer.start, which also repoints the app's base addresses at
 * it, and tearDown stops it. Sign-ins go through TestServer.signIn, which returns the Intent the
 * login screen started, so a test checks the target class and can then build that activity from
 * the Intent to follow the flow. server.log lists the paths requested and server.table exposes
 * stored rows.
 */
package com.ixveria.microclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixveria.microclass.activity.MainActivity;
import com.ixveria.microclass.activity.SelectSubjectActivity;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.shishun.SelectDialog;
import com.ixveria.microclass.shishun.ShixunHomeActivity;
import com.ixveria.microclass.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads back what the app saved through SPUtils; the "" default makes a missing key compare
     * equal to "", which is how tests assert that nothing was stored.
     */
    private static String stored(String key) {
        return (String) SPUtils.get(RuntimeEnvironment.getApplication(), key, "");
    }

    @Test
    public void emptyFieldsAreRefusedWithoutARequest() {
        // setup() takes the activity through create, start and resume, so its views exist and
        // their click listeners are bound.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView error = login.findViewById(R.id.error_msg);
        // With both fields empty, the username check is the one that fires.
        login.findViewById(R.id.loginBtn).performClick();
        assertEquals("请输入用户名!", error.getText().toString());
        ((EditText) login.findViewById(R.id.usernameEt)).setText("wangli");
        // Once the username is filled, the same click reaches the password check, so the checks
        // run in order.
        login.findViewById(R.id.loginBtn).performClick();
        assertEquals("请输入密码!", error.getText().toString());
        assertEquals(View.VISIBLE, error.getVisibility());
        // Both refusals happen before any request, so the server has logged nothing.
        assertTrue(server.log.isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.usernameEt)).setText("wangli");
        ((EditText) login.findViewById(R.id.passwordEt)).setText("wrong");
        login.findViewById(R.id.loginBtn).performClick();
        TextView error = login.findViewById(R.id.error_msg);
        // The reply is handled off the main thread, so the test pumps the main looper until the
        // server's message is shown instead of asserting at once.
        TestServer.waitUntil(() -> "用户名或密码错误".equals(error.getText().toString()));
        // A refused login keeps the screen open and stores no token.
        assertFalse(login.isFinishing());
        assertEquals("", stored("token"));
    }

    @Test
    public void oneRoleUserReachesItsHomeWithItsDataStored() {
        Intent home = TestServer.signIn("wangli", "wl123456");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("王丽", stored("real_name"));
        assertEquals("101", stored("user_id"));
        assertEquals("13800000101", stored("user_phone"));
        // The password is not kept in SPUtils after signing in.
        assertEquals("", stored("user_password"));
        assertFalse(stored("token").isEmpty());
        // Signing in also sends the update check.
        assertTrue(server.log.contains("update_android"));
        // The token is also set as a cookie for the web pages under BaseWebUrl, which start()
        // pointed at the local server.
        assertTrue(CookieManager.getInstance().getCookie(ApiManager.BaseWebUrl + "boz_deyulife/deyulife.html")
                .contains("token=" + stored("token")));
    }

    @Test
    public void aRefusedUpdateCheckStillOpensTheHome() {
        // Replaces the route for this test only: a Fail answer from the update check must not stop
        // the flow to the home.
        server.route("update_android", req -> {
            throw new SchoolServer.Fail("暂无更新");
        });
        assertEquals(MainActivity.class.getName(), TestServer.signIn("wangli", "wl123456").getComponent().getClassName());
    }

    @Test
    public void severalRolesChooseTheirSystem() {
        // An account with several roles is sent to SelectDialog instead of the home.
        Intent choose = TestServer.signIn("sunmei", "sm123456");
        assertEquals(SelectDialog.class.getName(), choose.getComponent().getClassName());
        SelectDialog dialog = Robolectric.buildActivity(SelectDialog.class, choose).setup().get();
        Button training = dialog.findViewById(R.id.tongxiangshixun);
        assertEquals("同乡实训", training.getText().toString());
        assertEquals(View.VISIBLE, training.getVisibility());
        // Only systems this account has get a visible button; the other is GONE.
        assertEquals(View.GONE, dialog.findViewById(R.id.yidongbangong).getVisibility());
        training.performClick();
        assertEquals(ShixunHomeActivity.class.getName(),
                shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void teacherWithoutSubjectsChoosesThemBeforeTheHome() {
        // A teacher with no saved subjects is sent to subject selection before the home.
        Intent choose = TestServer.signIn("zhouyan", "zy123456");
        assertEquals(SelectSubjectActivity.class.getName(), choose.getComponent().getClassName());
        SelectSubjectActivity select = Robolectric.buildActivity(SelectSubjectActivity.class, choose).setup().get();
        RecyclerView periods = select.findViewById(R.id.rv_date), subjects = select.findViewById(R.id.rv_subject);
        // The periods arrive from the server, so wait until both rows are laid out.
        TestServer.waitUntil(() -> periods.getChildCount() == 2);
        // tap idles the main looper after each click, so each selection is applied before the next
        // one.
        MyTabTest.tap(MyTabTest.cell(periods, 0));
        MyTabTest.tap(MyTabTest.cell(subjects, 1));
        MyTabTest.tap(MyTabTest.cell(subjects, 2));
        select.findViewById(R.id.btn_subject_yes).performClick();
        TestServer.waitUntil(select::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        // The saved row holds the chosen period as type2 and subject cells 1 and 2 as type1 ids
        // "11" and "12".
        assertEquals("{\"user_id\":\"106\",\"type2\":\"1\",\"type1\":[\"11\",\"12\"]}",
                server.table("user_subjects").get(0).toString());
        // A second sign-in goes straight to the home once subjects are saved.
        assertEquals(MainActivity.class.getName(),
                TestServer.signIn("zhouyan", "zy123456").getComponent().getClassName());
    }
}
