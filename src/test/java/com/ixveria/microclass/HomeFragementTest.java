/*
 * Hosts HomeFragement on its own in a plain FragmentActivity after sign-in and checks its carousel
 * against the server's ad_infos table. It expects the names of the ads with ad_id 20 in table
 * order, leaving out the last one, and expects that tapping an image starts nothing.
 */
package com.ixveria.microclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragementTest {
    private SchoolServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        // Drains queued main-thread work before stopping the server, so tasks the fragment left
        // pending run first.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void carouselShowsTheAdsOfPlace20ButTheLastOneAndOpensNothing() {
        TestServer.signIn("wangli", "wl123456");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragement home = new HomeFragement();
        // commitNow attaches the fragment at once, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ViewPager carousel = home.getView().findViewById(R.id.viewpager);
        // More than one child means the ads have arrived and their pages are laid out.
        TestServer.waitUntil(() -> carousel.getChildCount() > 1);

        List<String> ads = new ArrayList<>();
        // The expected names come from scanning the table for ad_id "20", keeping table order.
        for (JsonElement e : server.table("ad_infos")) {
            JsonObject ad = e.getAsJsonObject();
            if (ad.get("ad_id").getAsString().equals("20")) ads.add(ad.get("ai_name").getAsString());
        }
        // One fewer page than matching rows: for example, 4 matching ads give 3 pages.
        assertEquals(ads.size() - 1, carousel.getAdapter().getCount());
        // Only child views are compared, each child i against ad i, which relies on child order
        // following adapter order.
        for (int i = 0; i < carousel.getChildCount(); i++) {
            TextView name = carousel.getChildAt(i).findViewById(R.id.image_desc);
            assertEquals(ads.get(i), name.getText().toString());
        }
        carousel.getChildAt(0).findViewById(R.id.image).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
