/*
 * Shows a live-stream publishing screen. The back button finishes the activity and the "rtmpurl"
 * extra is shown as text. A button flips a local pushing flag and sets its own label from it.
 * Nothing else reads the flag.
 */
package com.ixveria.microclass.push;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixveria.microclass.R;
import com.ixveria.microclass.activity.BaseActivity;
import com.ixveria.microclass.widget.TopBar;

/**
 * 教师直播推流页：显示 "rtmpurl" 推流地址，按钮切换开始/停止推流状态。
 * A plain stand-in screen: the camera and the RTMP publishing server it would drive can't be had.
 */
public class PushActivity extends BaseActivity {
    /**
     * Starts false, so the first press sets it true and shows the stop label.
     */
    private boolean pushing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_activity);
        TopBar topBar = findViewById(R.id.top_bar);
        topBar.setTitle("直播推流");
        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView pushUrl = findViewById(R.id.push_url);
        pushUrl.setText(getIntent().getStringExtra("rtmpurl"));
        final Button pushBtn = findViewById(R.id.push_btn);
        pushBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushing = !pushing;
                pushBtn.setText(pushing ? "停止推流" : "开始推流");
            }
        });
    }
}
