/*
 * Drives the account screens end to end under Robolectric against a SchoolServer started fresh for
 * each test: password recovery, feedback, a forced app update, the download-complete broadcast and
 * a web sign-in redirect. Helpers fill fields, click buttons, take the intent the click started
 * and build the next activity from it, so each test follows the path a user's taps take. Replies
 * from the server arrive asynchronously and are awaited with TestServer.waitUntil before any
 * assertion. server.log and server.db show which requests reached the server and what it stored.
 */
package com.ixveria.microclass;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixveria.microclass.activity.FeedbackActivity;
import com.ixveria.microclass.activity.IdentifyActivity;
import com.ixveria.microclass.activity.MainActivity;
import com.ixveria.microclass.activity.ResetPwdActivity;
import com.ixveria.microclass.activity.TianYuLoginActivity;
import com.ixveria.microclass.dialog.DownloadDialog;
import com.ixveria.microclass.dialog.FeedbackDialog;
import com.ixveria.microclass.receive.DownloadReceiver;
import com.ixveria.microclass.utils.DownloadUtils;
import com.ixveria.microclass.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * A new server for every test, stopped in tearDown, so log checks such as server.log.isEmpty()
     * see only this test's requests.
     */
    private SchoolServer server;
    /**
     * Application context, used to build intents, find the cache directory and reach system
     * services and the package manager.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Runs a LoginActivity through its full lifecycle and fills both fields without submitting
     * them; tests click loginBtn themselves when they need the request.
     */
    private static LoginActivity login(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.usernameEt)).setText(user);
        ((EditText) login.findViewById(R.id.passwordEt)).setText(password);
        return login;
    }

    /**
     * The started intent is also the one used to build the next activity, so its extras reach it;
     * a click that starts nothing leaves next null and fails on getComponent.
     */
    private static <T extends Activity> T open(Activity from, int button, Class<T> cls) {
        from.findViewById(button).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast (ToastUtils shows it in its own view). */
    private static String toast() {
        // Throws if no toast has been shown yet, or if the toast's view has no TextView with the
        // message id.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> cls) {
        // Depth-first search that tests root itself first and returns the first match in child
        // order, or null when there is none; the null result is how tests check that a dialog was
        // removed.
        if (cls.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void forgottenPasswordIsResetFromTheLoginScreen() {
        // The old password is typed here only so the test can check later that a successful reset
        // clears it.
        LoginActivity login = login("wangli", "wl123456");
        IdentifyActivity identify = open(login, R.id.forgetPwdTv, IdentifyActivity.class);
        type(identify, R.id.usernameEt, "wangli");
        type(identify, R.id.realNameEt, "王丽");
        identify.findViewById(R.id.loginBtn).performClick();
        // The reset screen opens only after the server's reply, so the test waits for the intent
        // before building the activity from it.
        TestServer.waitUntil(() -> shadowOf(identify).peekNextStartedActivity() != null);
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, shadowOf(identify).getNextStartedActivity()).setup().get();
        assertEquals("密码须为6-16位，且同时包含字母和数字", text(reset, R.id.tipsTv));
        type(reset, R.id.passwordEt, "wl654321");
        type(reset, R.id.confirmPasswordEt, "wl654321");
        reset.findViewById(R.id.loginBtn).performClick();
        // The reset screen finishing marks the end of the reset request.
        TestServer.waitUntil(reset::isFinishing);
        assertEquals("重置成功！", toast());
        // A reset clears the password field of the login screen that is still open and finishes
        // the identify step, but leaves the login screen running.
        assertEquals("", text(login, R.id.passwordEt));
        assertTrue(identify.isFinishing());
        assertFalse(login.isFinishing());

        // A fresh login with the old password must now be rejected, while signing in with the new
        // one leads to MainActivity.
        LoginActivity old = login("wangli", "wl123456");
        old.findViewById(R.id.loginBtn).performClick();
        TestServer.waitUntil(() -> "用户名或密码错误".equals(text(old, R.id.error_msg)));
        assertEquals(MainActivity.class.getName(), TestServer.signIn("wangli", "wl654321").getComponent().getClassName());
    }

    @Test
    public void identityAndNewPasswordAreChecked() {
        IdentifyActivity identify = Robolectric.buildActivity(IdentifyActivity.class).setup().get();
        // Empty fields are rejected on the device in a fixed order: username first, then real
        // name.
        identify.findViewById(R.id.loginBtn).performClick();
        assertEquals("请输入用户名!", text(identify, R.id.errorMsgTv));
        type(identify, R.id.usernameEt, "wangli");
        identify.findViewById(R.id.loginBtn).performClick();
        assertEquals("请输真实姓名!", text(identify, R.id.errorMsgTv));
        // Both rejections happened without any request reaching the server.
        assertTrue(server.log.isEmpty());
        type(identify, R.id.realNameEt, "王力");
        identify.findViewById(R.id.loginBtn).performClick();
        // A real name that does not match is checked by the server and keeps the user on the
        // identify screen.
        TestServer.waitUntil(() -> "用户名与真实姓名不匹配".equals(text(identify, R.id.errorMsgTv)));
        assertNull(shadowOf(identify).getNextStartedActivity());

        // Building ResetPwdActivity straight from extras skips the identify step.
        Intent intent = new Intent(app, ResetPwdActivity.class).putExtra("userName", "wangli").putExtra("realName", "王丽");
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, intent).setup().get();
        // Each case is {new password, confirmation, expected error}, covering in turn a missing
        // password, a missing confirmation and a mismatch.
        String[][] cases = {{"", "", "提示：请输入新密码!"}, {"ab1234", "", "提示：请确认密码!"},
                {"ab1234", "ab12345", "提示：两次密码输入不匹配，请重新输入!"}};
        for (String[] c : cases) {
            type(reset, R.id.passwordEt, c[0]);
            type(reset, R.id.confirmPasswordEt, c[1]);
            reset.findViewById(R.id.loginBtn).performClick();
            assertEquals(c[2], text(reset, R.id.errorMsgTv));
        }
        // The log still holds a single request, so none of the three rejected cases was sent.
        assertEquals(1, server.log.size());
        // An all-digit password passes the checks on the device, but the awaited reply refuses it
        // with the rule text and the screen stays open.
        type(reset, R.id.passwordEt, "123456");
        type(reset, R.id.confirmPasswordEt, "123456");
        reset.findViewById(R.id.loginBtn).performClick();
        TestServer.waitUntil(() -> "密码须为6-16位，且同时包含字母和数字".equals(text(reset, R.id.errorMsgTv)));
        assertFalse(reset.isFinishing());
    }

    @Test
    public void feedbackIsSentAndKept() {
        // Feedback opens from a login screen with empty fields, so no sign-in is needed.
        FeedbackActivity feedback = open(login("", ""), R.id.feedbackTv, FeedbackActivity.class);
        // The contact line is filled in asynchronously; once the joining mark appears, the loaded
        // text is in place.
        TestServer.waitUntil(() -> text(feedback, R.id.contactTv).contains("、"));
        assertEquals("如有急事请联系教务处 0573-88012345、信息中心 0573-88012346", text(feedback, R.id.contactTv));
        type(feedback, R.id.contentEt, "课程视频无法播放");
        // A contact of spaces only counts as missing even when content is set, and each missing
        // field gets its own toast.
        type(feedback, R.id.contactEt, "  ");
        feedback.findViewById(R.id.commitBtn).performClick();
        assertEquals("请输入联系方式！", toast());
        type(feedback, R.id.contactEt, "13800000101");
        type(feedback, R.id.contentEt, "");
        feedback.findViewById(R.id.commitBtn).performClick();
        assertEquals("请输入反馈内容！", toast());
        // Neither rejected attempt sent the add request.
        assertFalse(server.log.contains("txwx/wtfk/add"));

        type(feedback, R.id.contentEt, "课程视频无法播放");
        feedback.findViewById(R.id.commitBtn).performClick();
        View content = feedback.findViewById(android.R.id.content);
        // The confirmation FeedbackDialog sits inside the activity's content view, so the test
        // finds it by walking that tree.
        TestServer.waitUntil(() -> find(content, FeedbackDialog.class) != null);
        find(content, FeedbackDialog.class).findViewById(R.id.okBtn).performClick();
        // Confirming clears both fields and removes the dialog.
        assertEquals("", text(feedback, R.id.contentEt));
        assertEquals("", text(feedback, R.id.contactEt));
        assertNull(find(content, FeedbackDialog.class));
        // The server stored the submission as the first row of its feedback table, with both
        // fields unchanged.
        JsonObject kept = server.db.getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("课程视频无法播放", kept.get("tw_content").getAsString());
        assertEquals("13800000101", kept.get("tw_contact").getAsString());
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        // With version 67 and force set to 1 in the update record, login shows a DownloadDialog
        // whose decline button is disabled.
        JsonObject update = server.db.getAsJsonObject("app_update");
        update.addProperty("version", "67");
        update.addProperty("force", 1);
        LoginActivity login = login("wangli", "wl123456");
        login.findViewById(R.id.loginBtn).performClick();
        View content = login.findViewById(android.R.id.content);
        TestServer.waitUntil(() -> find(content, DownloadDialog.class) != null);
        DownloadDialog dialog = find(content, DownloadDialog.class);
        assertFalse(dialog.getTvNo().isEnabled());
        // Back press neither dismisses the forced dialog nor finishes the login screen.
        login.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(dialog.isAttachedToWindow());
        assertFalse(login.isFinishing());

        // The downloaded package is expected as update.apk in the cache directory.
        File apk = new File(app.getCacheDir(), "update.apk");
        // a failed download gives the buttons back
        TestServer.failNext(server, "download/microclass.apk");
        dialog.getTvYes().performClick();
        TestServer.waitUntil(() -> dialog.getClYesNO().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dialog.getPbUpdate().getVisibility());

        // Before any package info is registered for the file, another attempt also ends with the
        // buttons back, no file kept and no installer started.
        dialog.getTvYes().performClick();
        TestServer.waitUntil(() -> dialog.getClYesNO().getVisibility() == View.VISIBLE);
        assertFalse(apk.exists());
        assertNull(shadowOf(login).getNextStartedActivity());

        // Registers archive info for update.apk with the app's package name and the same signature
        // as the installed app; after this the next attempt keeps the file and starts the install.
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[] {new Signature("0a0b0c")};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = archive.signatures;
        dialog.getTvYes().performClick();
        // The dialog detaches once the download is done, and its progress text then reads 100%.
        TestServer.waitUntil(() -> !dialog.isAttachedToWindow());
        assertEquals("已下载100%", dialog.getTvProgress().getText().toString());
        // The saved file must match the bytes the server serves.
        try (InputStream in = new URL(server.url() + "download/microclass.apk").openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(apk.toPath()));
        }
        // The install intent carries the package-archive MIME type and points at update.apk.
        Intent install = shadowOf(login).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("update.apk"));
    }

    @Test
    public void downloadManagerPathInstallsOnlyACompletedDownload() {
        LoginActivity login = login("", "");
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id is the DownloadManager request id, which the shadow manager uses to set
        // that request's status.
        long id = DownloadUtils.download(app, Uri.parse(server.url() + "download/microclass.apk"), "微课堂.apk", "新版本");
        shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_FAILED);
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        // Checks that the manifest registers DownloadReceiver for this broadcast; otherwise
        // sending the broadcast would test nothing.
        assertTrue(app.getPackageManager().queryBroadcastReceivers(complete, 0).stream()
                .anyMatch(r -> r.activityInfo.name.equals(DownloadReceiver.class.getName())));
        app.sendBroadcast(complete);
        // Idling the main looper delivers the broadcast to the receiver.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A failed download starts no installer.
        assertNull(shadowOf(login).getNextStartedActivity());

        // The same id now reported as successful leads to an install intent for the file under its
        // given title.
        shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(complete);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent install = shadowOf(login).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("微课堂.apk"));
    }

    @Test
    public void tianYuRedirectStoresItsQueryAndOpensTheHome() {
        TianYuLoginActivity tianyu = open(login("", ""), R.id.tianyuImg, TianYuLoginActivity.class);
        WebView web = tianyu.findViewById(R.id.ceyan_detail);
        // The web view must first load the authorization URL.
        String oauth = "http://oauth.example:30002/oauthserver?client_id=YOUR_CLIENT_ID&platformCode=330483&redirect_uri=MainActivity";
        assertEquals(oauth, shadowOf(web).getLastLoadedUrl());
        String other = "http://oauth.example:30003/back?personId=p1";
        // A redirect that does not go to the redirect_uri path is loaded in the web view and
        // stores nothing.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, other);
        assertEquals(other, shadowOf(web).getLastLoadedUrl());
        assertEquals("", SPUtils.get(app, "personId", ""));

        // The redirect to the MainActivity path stores its personId, token and schoolId query
        // values in preferences under the same keys, then starts MainActivity and finishes this
        // screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "http://oauth.example:30002/MainActivity?personId=p1001&token=tk42&schoolId=330483&state=");
        assertEquals("p1001", SPUtils.get(app, "personId", ""));
        assertEquals("tk42", SPUtils.get(app, "token", ""));
        assertEquals("330483", SPUtils.get(app, "schoolId", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(tianyu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tianyu.isFinishing());
    }
}
