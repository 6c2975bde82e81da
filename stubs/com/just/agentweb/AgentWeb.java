// Stand-in for AgentWeb: a plain WebView, with JavaScript on, placed in the given parent.
package com.just.agentweb;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

public class AgentWeb {
    private final WebView mWebView;
    private final WebLifeCycle mLifeCycle = new WebLifeCycle();

    private AgentWeb(WebView webView) {
        mWebView = webView;
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        mWebView.loadUrl(url);
        return this;
    }

    public WebLifeCycle getWebLifeCycle() {
        return mLifeCycle;
    }

    public static class Builder {
        private final Fragment mFragment;
        private ViewGroup mParent;
        private LinearLayout.LayoutParams mParams;
        private boolean mIndicator;

        private Builder(Fragment fragment) {
            mFragment = fragment;
        }

        public Builder setAgentWebParent(ViewGroup parent, LinearLayout.LayoutParams params) {
            mParent = parent;
            mParams = params;
            return this;
        }

        /**
         * Shows a thin progress bar over the page while it loads.
         */
        public Builder useDefaultIndicator() {
            mIndicator = true;
            return this;
        }

        public AgentWeb createAgentWeb() {
            FrameLayout frame = new FrameLayout(mFragment.requireActivity());
            WebView webView = new WebView(mFragment.requireActivity());
            // Only JavaScript is turned on here, while AgentWeb's default settings also enable DOM
            // storage and other options.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            frame.addView(webView);
            if (mIndicator) {
                final ProgressBar bar = new ProgressBar(mFragment.requireActivity(), null, android.R.attr.progressBarStyleHorizontal);
                frame.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (3 * frame.getResources().getDisplayMetrics().density)));
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        bar.setProgress(newProgress);
                        bar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                    }
                });
            }
            mParent.addView(frame, mParams);
            return new AgentWeb(webView);
        }
    }

    public class WebLifeCycle {
        public void onResume() {
            mWebView.onResume();
        }

        /**
         * Unlike AgentWeb, whose pause also calls pauseTimers() (and whose resume calls
         * resumeTimers()), this pauses only this WebView and leaves the shared JavaScript timers
         * running.
         */
        public void onPause() {
            mWebView.onPause();
        }

        public void onDestroy() {
            View frame = (View) mWebView.getParent();
            ((ViewGroup) frame.getParent()).removeView(frame);
            mWebView.destroy();
        }
    }
}
