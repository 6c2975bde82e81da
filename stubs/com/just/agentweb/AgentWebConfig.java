// Stand-in for AgentWeb's settings helper.
package com.just.agentweb;

import android.content.Context;
import android.webkit.WebView;

public class AgentWebConfig {
    /**
     * The WebView disk cache is shared by the app's WebViews, so a throwaway one clears it.
     */
    public static void clearDiskCache(Context context) {
        WebView webView = new WebView(context);
        webView.clearCache(true);
        webView.destroy();
    }
}
