/*
 * Hosts a web login inside a WebView and captures its result. The page at url is loaded, and every
 * navigation goes through shouldOverrideUrlLoading. When a redirect reaches the login server's
 * host and port and contains personId, the query parameters are stored in shared preferences under
 * their own names, and MainActivity replaces this screen.
 */
package com.ixveria.microclass.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.utils.SPUtils;

public class TianYuLoginActivity extends AppCompatActivity {

    @BindView(R.id.ceyan_detail)
    WebView ceyanDetail;

    String url ="http://oauth.example:30002/oauthserver?client_id=YOUR_CLIENT_ID&platformCode=330483&redirect_uri=MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tianyu_login_layout);
        ButterKnife.bind(this);
        // JavaScript is enabled, and pages are fitted to the screen width in a single column
        // without zoom controls.
        ceyanDetail.getSettings().setJavaScriptEnabled(true);
        ceyanDetail.getSettings().setUseWideViewPort(true);
        ceyanDetail.getSettings().setDisplayZoomControls(false);
        ceyanDetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ceyanDetail.getSettings().setLoadWithOverviewMode(true);
        ceyanDetail.setWebChromeClient(new WebChromeClient());
        ceyanDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The redirect carrying personId holds the login result in its query string
                if (url.contains("personId") && isLoginServer(Uri.parse(url))){
                    String[] split = url.split("\\u003F");
                    saveInfo(split[1]);
                    Intent intent = new Intent(TianYuLoginActivity.this,MainActivity.class);
                    startActivity(intent);
                    TianYuLoginActivity.this.finish();
                }else {
                    // Because true is returned for every URL, the WebView never navigates on its
                    // own. Every other page is loaded here explicitly.
                    view.loadUrl(url);
                }
                return true;
            }
        });
        ceyanDetail.loadUrl(url);
    }

    /**
     * Matches the host ignoring case and the port exactly. getPort gives -1 when a URL names no
     * port, so both URLs must agree on that too.
     */
    private boolean isLoginServer(Uri target) {
        Uri login = Uri.parse(url);
        return login.getHost() != null
                && login.getHost().equalsIgnoreCase(target.getHost())
                && login.getPort() == target.getPort();
    }
    /**
     * Stores each name=value pair under its name. The limit of 2 keeps '=' inside values, so
     * "personId=9&k=a=b" saves personId as "9" and k as "a=b". A pair without '=' saves an empty
     * string.
     */
    public void saveInfo(String loginQuery) {
        String[] pairs = loginQuery.split("&");
        for (int i = 0; i <pairs.length ; i++) {
            String[] split = pairs[i].split("=", 2);
            SPUtils.put(this,split[0],split.length > 1 ? split[1] : "");
        }
    }
}
