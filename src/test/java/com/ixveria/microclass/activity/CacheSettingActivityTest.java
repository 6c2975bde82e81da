/*
 * Opens the cache settings screen. It checks that two check boxes act as a single choice, and that
 * clearing the cache shows zero and confirms with a toast.
 */
package com.ixveria.microclass.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.CheckBox;
import android.widget.TextView;

import com.ixveria.microclass.R;
import com.ixveria.microclass.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CacheSettingActivityTest {

    @Test
    public void clearCacheShowsZeroAndTheChecksExcludeEachOther() {
        TestServer.resetClicks();
        CacheSettingActivity activity = Robolectric.setupActivity(CacheSettingActivity.class);
        CheckBox g2 = activity.findViewById(R.id.g2);
        CheckBox other = activity.findViewById(R.id.right_arrow);
        g2.setChecked(true);
        // Checking the second box unchecks the first.
        other.setChecked(true);
        assertFalse(g2.isChecked());

        activity.findViewById(R.id.clear_cache).performClick();
        // The size label shows 0M right after the clear.
        assertEquals("0M", ((TextView) activity.findViewById(R.id.cache_num)).getText().toString());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }
}
