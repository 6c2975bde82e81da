/*
 * Shows a web page chosen by the "type" extra. page maps the type to a title and a path, and
 * onCreate puts the title in the top bar and loads ApiManager.BaseWebUrl plus the path in a
 * JavaScript-enabled WebView. syncCookie sets a token cookie from the stored preferences for the
 * URL before the first load and again whenever a page starts loading. Subclasses change only page.
 * The back key steps back through the WebView history before leaving the activity.
 */
package com.ixveria.microclass.shishun;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixveria.microclass.R;
import com.ixveria.microclass.activity.BaseActivity;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.utils.SPUtils;
import com.ixveria.microclass.widget.TopBar;

/**
 * 按 "type" 打开对应的网页（带 token cookie），type 4 打开 "sourceid" 指向的资源文件。
 */
public class WebActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity);
        // A missing "type" extra gives 0, which falls to the default case: an empty title and the
        // bare base URL.
        String[] page = page(getIntent().getIntExtra("type", 0));
        TopBar topBar = findViewById(R.id.top_bar);
        topBar.setTitle(page[0]);
        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page the view starts loading gets the cookie set for its own URL.
                syncCookie(url);
                super.onPageStarted(view, url, favicon);
            }
        });
        // For type 4 the path is the "sourceid" extra; if that extra is absent, string
        // concatenation appends "null".
        String url = ApiManager.BaseWebUrl + page[1];
        // Set before loadUrl so the cookie is already stored for the first request.
        syncCookie(url);
        webView.loadUrl(url);
    }

    /**
     * type → {标题, BaseWebUrl 下的路径}
     */
    protected String[] page(int type) {
        switch (type) {
            case 1:
                return new String[]{"个人空间", "yxxt/grkj_m/index?api="};
            case 2:
                return new String[]{"校级空间", "yxxt/xjkj_m/index?api="};
            case 3:
                return new String[]{"片区空间", "yxxt/pqkj_m/index?api="};
            case 4:
                return new String[]{"资源下载", getIntent().getStringExtra("sourceid")};
            case 6:
                return new String[]{"成长档案", "yxxt/czda_m/index?api="};
            case 7:
                return new String[]{"浸润培训", "yxxt/jrpx_m/index?api="};
            case 8:
                return new String[]{"我的足迹", "yxxt/wdzj_m/index?api="};
            case 9:
                return new String[]{"我的发表", "yxxt/wdfb_m/index?api="};
            default:
                return new String[]{"", ""};
        }
    }

    private void syncCookie(String url) {
        // CookieManager keeps this cookie for the given URL, and the WebView sends it on later
        // matching requests.
        CookieManager.getInstance().setCookie(url, "token=" + SPUtils.get(this, "token", ""));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first moves through the page history; only when there is none left does the
        // activity handle it and close.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
