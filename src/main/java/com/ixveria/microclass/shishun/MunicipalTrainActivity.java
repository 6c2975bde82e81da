/*
 * Activity that only passes onCreate through to BaseActivity, setting no layout or behaviour of
 * its own.
 */
package com.ixveria.microclass.shishun;

import android.os.Bundle;

import com.ixveria.microclass.activity.BaseActivity;

/**
 * 市级培训
 */
public class MunicipalTrainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
