/*
 * Colors the window's status bar with a darkened version of the given color.
 */
package com.ixveria.microclass.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Paints the status bar with color darkened by alpha (0 keeps the color, 255 gives black).
     */
    public static void setColor(Activity activity, int color, int alpha) {
        // Each channel is scaled by 1 - alpha/255 and rounded; for example red 200 with alpha 51
        // gives a = 0.8 and red 160.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor takes effect only with this flag set, and the translucent flag is
        // cleared first because it would override the color.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.rgb(red, green, blue));
    }
}
