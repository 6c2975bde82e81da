/*
 * Barcode scanning screen that reuses the library's capture activity unchanged, since onCreate
 * only calls through to it.
 */
package com.ixveria.microclass.activity;

import android.os.Bundle;

import com.journeyapps.barcodescanner.CaptureActivity;

public class ScanActivity extends CaptureActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
