/*
 * Shows a page in a WebView with JavaScript turned on and attaches a token cookie, read through
 * SPUtils with an empty default, to each URL it loads. The cookie is set once before the first
 * loadUrl and again in onPageStarted for every later navigation, including links followed inside
 * the page. A fragment receives no key events of its own, so the host must forward back presses to
 * onKeyDown and act on its result.
 */
package com.ixveria.microclass.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.utils.SPUtils;

/**
 * 素质测评：加载德育页面，带 token cookie；返回键先在页面内后退。
 */
public class DeyuFragment extends Fragment {
    @BindView(R.id.ceyan_detail)
    WebView ceyanDetail;
    @BindView(R.id.zhanwei)
    Button zhanwei;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.deyu_fragment, null);
        ButterKnife.bind(this, view);
        // Turned on before the first load so that the page's scripts run from the start.
        ceyanDetail.getSettings().setJavaScriptEnabled(true);
        ceyanDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Runs on every page start, before super, so a navigation to a URL other than the
                // first also gets the token cookie.
                syncCookie(url);
                super.onPageStarted(view, url, favicon);
            }
        });
        String url = ApiManager.BaseDeYuUrl + "boz_deyulife/deyulife.html";
        syncCookie(url);
        ceyanDetail.loadUrl(url);
        return view;
    }

    /**
     * CookieManager keys the cookie to the URL passed in, which is why it is set again for each
     * new URL instead of only once.
     */
    private void syncCookie(String url) {
        CookieManager.getInstance().setCookie(url, "token=" + SPUtils.get(getActivity(), "token", ""));
    }

    /**
     * 返回键：页面能后退则后退并返回 true，否则返回 false（由宿主 finish）。
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && ceyanDetail.canGoBack()) {
            ceyanDetail.goBack();
            return true;
        }
        return false;
    }
}
