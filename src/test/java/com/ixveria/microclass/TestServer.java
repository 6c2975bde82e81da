/*
 * Shared helpers for the activity tests. start launches a SchoolServer, writes its url into every
 * static base address the app reads and clears the cached API clients, so it must run before a
 * test builds any activity. signIn drives the real login screen, and waitUntil pumps the main
 * looper while replies come from other threads. failNext and loadMore support tests of lists and
 * of error handling.
 */
package com.ixveria.microclass;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.fragment.MicroSubFragment;

import com.blankj.utilcode.util.Utils;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import schoolserver.SchoolServer;
import swipetoloadlayout.SwipeToLoadLayout;

/** Starts the stand-in school server and points every address of the app at it. */
public final class TestServer {
    private TestServer() {
    }

    public static SchoolServer start() throws IOException {
        // Robolectric starts no manifest providers: utilcode is set up here as its provider would.
        Utils.init(RuntimeEnvironment.getApplication());
        // Clears the click lock a previous test may have left on.
        resetClicks();
        SchoolServer server = SchoolServer.start(0);
        String url = server.url();
        ApiManager.BaseUrl = url;
        ApiManager.BaseWebUrl = url;
        ApiManager.BaseDeYuUrl = url;
        ApiManager.JiFenUrl = url;
        ApiManager.SchoolApiUrl = url;
        ApiManager.NewApiUrl = url;
        // Cleared so no client built for an earlier test's address stays in these fields.
        ApiManager.retrofit = null;
        ApiManager.deYuRetrofit = null;
        ApiManager.jifen = null;
        ApiManager.schoolApi = null;
        Config.BASE_URL_NEW = url;
        MicroSubFragment.PORTAL_URL = url;
        return server;
    }

    /**
     * ButterKnife turns clicks off after each click until a task on the main looper turns them on;
     * a test that ends before that task runs leaves them off for the next test: turn them on.
     */
    public static void resetClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** The next request to the path gets an HTTP error (the path's route answers after it). */
    public static void failNext(SchoolServer server, String path) {
        // The current route is kept so that the one-shot handler can put it back.
        SchoolServer.Route route = server.routeOf(path);
        server.route(path, req -> {
            // Put back before throwing, so only this one request fails.
            server.route(path, route);
            throw new IllegalStateException("server error");
        });
    }

    /** Pulls the list up to load more and waits until its request has answered. */
    public static void loadMore(SwipeToLoadLayout swipe) {
        swipe.setLoadingMore(true);
        // Loading has ended once the layout reports it is no longer loading more.
        waitUntil(() -> !swipe.isLoadingMore());
    }

    /** Signs in through the login screen as a user would; returns the screen it starts (or null). */
    public static Intent signIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.usernameEt)).setText(user);
        ((EditText) login.findViewById(R.id.passwordEt)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        // If the screen never finishes, waitUntil fails with "timed out" after 10 s.
        waitUntil(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // Each pass idles the main looper, tests the condition, then sleeps 20 ms so replies from
        // other threads can arrive; the condition is checked at least once before the 10 s limit
        // is enforced.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
