/*
 * Shows a DeyuFragment in deyu_container and lets it handle the back key first, finishing the
 * activity only when the fragment declines it.
 */
package com.ixveria.microclass.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.ixveria.microclass.R;
import com.ixveria.microclass.fragment.DeyuFragment;

/**
 * 素质测评（szpj）首页：全屏承载一个 DeyuFragment。
 */
public class DeyuActivity extends BaseActivity {
    private DeyuFragment deyuFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deyu_activity);
        deyuFragment = new DeyuFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.deyu_container, deyuFragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // A false return means the fragment did not use the back press, so the activity closes; in
        // both cases the key is consumed and default back handling does not run.
        if (!deyuFragment.onKeyDown(keyCode, event)) {
            finish();
        }
        return true;
    }
}
