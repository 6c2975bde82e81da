/*
 * Serves as a common base for the app's activities: onCreate adds nothing beyond the platform's,
 * and subclasses may call setStatusBar to paint the status bar white.
 */
package com.ixveria.microclass.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.ixveria.microclass.utils.StatusBarUtil;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initWindow(){
            // The translucent status flag is added only on KitKat and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //透明状态栏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
    }

    public void setStatusBar(){
                // The color is parsed from a hex string; the final 0 is passed through to
                // StatusBarUtil unchanged.
                StatusBarUtil.setColor(this, Color.parseColor("#ffffff"), 0);
    }
}
