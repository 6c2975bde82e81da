/*
 * Shows SelectDialog2 in a bare Robolectric FragmentActivity, clicks its tongxiangwangxiao view,
 * and expects MainActivity to be started and the host to be finishing.
 */
package com.ixveria.microclass.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.ixveria.microclass.R;
import com.ixveria.microclass.TestServer;
import com.ixveria.microclass.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectDialog2Test {

    @Test
    public void schoolButtonOpensTheCourseHome() {
        TestServer.resetClicks();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SelectDialog2 dialog = new SelectDialog2();
        dialog.show(host.getSupportFragmentManager(), "select");
        // show() only queues the fragment transaction, so it is executed here to build the dialog;
        // without it getDialog() on the next line would be null.
        host.getSupportFragmentManager().executePendingTransactions();
        dialog.getDialog().findViewById(R.id.tongxiangwangxiao).performClick();
        // Robolectric's shadow records the intent the host launched instead of starting it, and
        // this reads that intent back.
        assertEquals(MainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.isFinishing());
    }
}
