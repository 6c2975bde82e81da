/*
 * Checks the screen an evaluator account is sent to after sign-in. The screen loads the page under
 * ApiManager.BaseDeYuUrl with the stored token as a cookie, and the back key navigates inside the
 * web view before closing the screen. Each test starts a fresh server and stops it afterwards.
 */
package com.ixveria.microclass.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.ixveria.microclass.R;
import com.ixveria.microclass.TestServer;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class DeyuActivityTest {
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void evaluatorOpensThePageWithItsToken() {
        Intent home = TestServer.signIn("chenjing", "cj123456");
        // For this account, sign-in routes to DeyuActivity rather than the main home.
        assertEquals(DeyuActivity.class.getName(), home.getComponent().getClassName());
        DeyuActivity deyu = Robolectric.buildActivity(DeyuActivity.class, home).setup().get();
        String page = ApiManager.BaseDeYuUrl + "boz_deyulife/deyulife.html";
        assertEquals(page, shadowOf((WebView) deyu.findViewById(R.id.ceyan_detail)).getLastLoadedUrl());
        // The cookie for the page URL carries the token that sign-in stored.
        assertTrue(CookieManager.getInstance().getCookie(page).contains("token=" + SPUtils.get(deyu, "token", "")));
    }

    @Test
    public void backGoesBackInThePageThenCloses() {
        // Built without signing in, since back handling does not depend on it.
        DeyuActivity deyu = Robolectric.buildActivity(DeyuActivity.class).setup().get();
        WebView web = deyu.findViewById(R.id.ceyan_detail);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        shadowOf(web).setCanGoBack(true);
        // With web history, back is consumed and calls goBack once, leaving the screen open.
        assertTrue(deyu.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(deyu.isFinishing());
        shadowOf(web).setCanGoBack(false);
        // Without web history, back finishes the activity.
        deyu.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(deyu.isFinishing());
    }
}
