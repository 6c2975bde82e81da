/*
 * Hosts a web tab that loads the "url" argument with JavaScript on. It reloads when an EventBean
 * arrives whose key is Constants.REFRESH_WEB and whose value equals this tab's "title" argument.
 * onCreateView registers with the event bus and onDestroyView unregisters, so events reach it only
 * while its view exists.
 */
package com.ixveria.microclass.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixveria.microclass.R;
import com.ixveria.microclass.bean.EventBean;
import com.ixveria.microclass.constants.Constants;
import com.ixveria.microclass.utils.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;

/**
 * 网页标签页：加载 url，收到 key 为 refresh_web、value 为本页标题的事件时刷新。
 */
public class WebFragment extends Fragment {
    /**
     * Assigned in onCreateView; onEvent reloads it.
     */
    private WebView webView;
    /**
     * Lets several WebFragment tabs share one event key while only the tab whose title matches
     * reloads.
     */
    private String title;

    public static WebFragment newInstance(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.web_fragment, null);
        webView = view.findViewById(R.id.web_view);
        title = getArguments().getString("title");
        webView.getSettings().setJavaScriptEnabled(true);
        // 链接在本页内打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString("url"));
        // Registered after webView and title are set, so onEvent can use both.
        EventBusUtil.register(this);
        return view;
    }

    @Subscribe
    public void onEvent(EventBean event) {
        // A refresh posted with another tab's title leaves this tab alone.
        if (Constants.REFRESH_WEB.equals(event.getKey()) && event.getValue().equals(title)) {
            webView.reload();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unRegister(this);
    }
}
