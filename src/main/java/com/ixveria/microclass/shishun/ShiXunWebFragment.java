/*
 * Shows one portal page in a WebView, chosen by the "index" argument that newInstance stores, and
 * keeps the saved token in a "token" cookie for that page's host. onCreateView sets url first,
 * then stores the cookie and loads the page. isOwnPage checks every later navigation against that
 * url, so url must be set before any page loads. Pages on the same host and port load in place and
 * get the cookie rewritten as they start, while other links go nowhere. Page scripts reach the
 * @JavascriptInterface methods through the name "android" to open the main screen, the course
 * player, the stream pusher or the login screen.
 */
package com.ixveria.microclass.shishun;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.LoginActivity;
import com.ixveria.microclass.R;
import com.ixveria.microclass.activity.MainActivity;
import com.ixveria.microclass.constants.Constants;
import com.ixveria.microclass.push.PushActivity;
import com.ixveria.microclass.utils.SPUtils;

public class ShiXunWebFragment extends Fragment {
    @BindView(R.id.ceyan_detail)
    WebView ceyanDetail;
    @BindView(R.id.zhanwei)
    Button zhanwei;
    int type = 1;//1、2、3 对应加载的不同页面，2=通知公告,3=个人信息
    private String url = "";
    /**
     * This is the only shown way to set the "index" argument. onCreateView reads it with no null
     * check, so a fragment made with the bare constructor fails there.
     */
    public static ShiXunWebFragment newInstance(int index){
        Bundle bundle = new Bundle();
        bundle.putInt("index",index);
        ShiXunWebFragment fragment = new ShiXunWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.deyu_fragment,null);
        ButterKnife.bind(this,view);
        type = getArguments().getInt("index");


        // Scripts must be enabled both for the page itself and for the "android" object to be
        // callable.
        ceyanDetail.getSettings().setJavaScriptEnabled(true);
        ceyanDetail.getSettings().setSupportZoom(false);
        ceyanDetail.getSettings().setBuiltInZoomControls(true); // 支持屏幕缩放
        ceyanDetail.getSettings().setUseWideViewPort(true);
        ceyanDetail.getSettings().setDisplayZoomControls(false);// 隐藏缩放按钮
        ceyanDetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ceyanDetail.getSettings().setLoadWithOverviewMode(true);
        // Exposes this fragment to page scripts as window.android. Only public methods annotated
        // @JavascriptInterface can be reached, and they run on a WebView thread rather than the UI
        // thread.
        ceyanDetail.addJavascriptInterface(this,"android");
        ceyanDetail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consuming the long press stops the WebView's own text selection and context
                // menu.
                return true;
            }
        });
        ceyanDetail.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each same-host page start rewrites the cookie from the currently saved token, so
                // a token saved after the first load reaches later pages.
                if (isOwnPage(url)) syncCookie(url,"token=" + SPUtils.get(getActivity(), "token", ""));
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // Only checks and logs that some cookie is stored for the finished page; nothing
                // is changed.
                String cookies = CookieManager.getInstance().getCookie(url);
                if (cookies != null){
                    Log.i("cookie","cookie present");
                }



                super.onPageFinished(view, url);
            }

            @SuppressLint("NewApi")
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                // Returning true cancels the load and no other code opens the link, so off-host
                // links do nothing. This overload is called on API 24 and above; the String
                // overload below is called on older releases.
                return !isOwnPage(request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return !isOwnPage(url);
            }
        });
        // 加载URL
        if (type ==1){
            // An index outside 1 to 3 leaves url empty, so nothing loads and isOwnPage rejects
            // every page, because an empty url has no host.
            url = "http://portal.example/yxxt/zbpd_m/index?api=";
        } else if (type ==2){
            url = "http://portal.example/yxxt/notice_m/index?api=";
        } else if (type == 3){
            url = "http://portal.example/user/main_m/grxx?api=";
        }

        // The cookie is stored before loadUrl so that the very first request already carries it.
        syncCookie(url,"token=" +SPUtils.get(getActivity(),"token",""));
        Log.e("weblog", "url==cookie ==" + url);

        ceyanDetail.loadUrl(url);

        return  view;
    }
    /**
     * Starts the main screen with the shared Constants.userBean. CLEAR_TOP closes any activities
     * above an existing MainActivity in the task.
     */
    @JavascriptInterface
    public  void switchSystem(){
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("userBean",Constants.userBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        getActivity().startActivity(intent);
    }
    @JavascriptInterface
    public void playCourse(String kechengId){
        Intent intent = new Intent(getActivity(), KechengPlayActivity.class);
        intent.putExtra("kechengId",kechengId);
        getActivity().startActivity(intent);
    }

    @JavascriptInterface
    public  void pushRtmpStream(String rtmpUrl){
        Intent intent = new Intent(getActivity(), PushActivity.class);
        intent.putExtra("rtmpurl",rtmpUrl);
        getActivity().startActivity(intent);
    }

    /**
     * Opens the login screen with CLEAR_TOP and finishes the host activity, so Back does not
     * return here.
     */
    @JavascriptInterface
    public void exitApp(){
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        getActivity().startActivity(intent);
        getActivity().finish();
    }

    // Only pages on the host of this tab's own page get the token cookie, load in this view and
    // reach the bridge; other navigations are not followed.
    private boolean isOwnPage(String page) {
        Uri own = Uri.parse(url), target = Uri.parse(page);
        return own.getHost() != null && own.getHost().equalsIgnoreCase(target.getHost())
                && own.getPort() == target.getPort();
    }

    public boolean syncCookie(String url, String cookie) {
        // Before API 21, CookieSyncManager must exist before CookieManager is used; from API 21
        // on, CookieManager works alone.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(getActivity());
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, cookie);
        String newCookie = cookieManager.getCookie(url);
        Log.e("devlog", "--new Cookie set==" + !TextUtils.isEmpty(newCookie));
        // True when any cookie, not necessarily this one, is now stored for url.
        return !TextUtils.isEmpty(newCookie);
    } @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
