/*
 * Downloads the PDF at the intent's "resource_url" and shows it from page 0. OkHttp runs the
 * request off the main thread and stores the response stream in mInputStream. A Handler message
 * then moves rendering onto the main thread, where PDFView reads that stream. A failed request
 * leaves the view blank.
 */
package com.ixveria.microclass.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.widget.TopBar;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PDfActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.pdfview)
    PDFView mPdfview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdfview);
        ButterKnife.bind(this);
        mTopBar.setTitle("资源预览");
        mTopBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        String resourceUrl = getIntent().getStringExtra("resource_url");
        loadPdf(resourceUrl);
    }

    /**
     * Written on OkHttp's callback thread and read in handleMessage. It is set before the message
     * is sent.
     */
    private InputStream mInputStream;
    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Reading starts here on the main thread, using the still-open response body
                // stream.
                mPdfview.fromStream(mInputStream)
                        .defaultPage(0)
                        .enableAnnotationRendering(true)
                        .scrollHandle(new DefaultScrollHandle(PDfActivity.this))
                        .spacing(10) // in dp
                        .load();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * A null or malformed address makes the request builder throw. The exception is caught and
     * printed, and nothing is shown.
     */
    private void loadPdf(String url) {
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            OkHttpClient okHttpClient = new OkHttpClient();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is not read or closed here. Its stream is handed over for PDFView
                    // to consume.
                    mInputStream = response.body().byteStream();
                    mHandler.sendEmptyMessage(0);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
