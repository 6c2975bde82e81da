/*
 * Shows one notice passed in as the serialized "bean" extra. When the notice carries a URL, the
 * native layout is hidden and the page is loaded in the WebView. Otherwise the WebView is hidden
 * and getDetail fetches the notice by its info id, then fills the title, image and rich text body.
 */
package com.ixveria.microclass.shishun;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.activity.BaseActivity;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.bean.ShixunLooperBean;
import com.ixveria.microclass.bean.ShixunRequestBean;
import com.ixveria.microclass.utils.SPUtils;
import com.ixveria.microclass.widget.TopBar;
import com.bumptech.glide.Glide;
import com.zzhoujay.richtext.RichText;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomeNoticeDetailActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.notice_title)
    TextView noticeTitle;
    @BindView(R.id.actor)
    TextView actor;
    @BindView(R.id.notice_img)
    ImageView noticeImg;
    @BindView(R.id.notice_des)
    TextView noticeDes;
    @BindView(R.id.nourl)
    LinearLayout nourl;
    @BindView(R.id.url)
    WebView hasurl;
    /**
     * Read from the intent in onCreate; decides which of the two layouts is shown and supplies the
     * id for getDetail.
     */
    private ShixunLooperBean.PageDataBean pageDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_detail_layout);
        ButterKnife.bind(this);
        noticeImg.setVisibility(View.GONE);
        pageDataBean = (ShixunLooperBean.PageDataBean) getIntent().getSerializableExtra("bean");
        topBar.setTitle("通知详情");
        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        // Wide viewport with overview mode scales the loaded page to the screen width, and
        // SINGLE_COLUMN lays its content out in one column.
        hasurl.getSettings().setJavaScriptEnabled(true);
        hasurl.getSettings().setSupportZoom(false);
        hasurl.getSettings().setBuiltInZoomControls(true);
        hasurl.getSettings().setUseWideViewPort(true);
        hasurl.getSettings().setDisplayZoomControls(false);
        hasurl.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        hasurl.getSettings().setLoadWithOverviewMode(true);
        // Returning true consumes the long press, so the WebView's own long-press handling does
        // not run.
        hasurl.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        // Both overloads return false so links followed inside the page load in this WebView; the
        // String form serves older platform levels and the WebResourceRequest form newer ones.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        };
        hasurl.setWebViewClient(webViewClient);
        // A null or empty URL selects the native path; for example, a notice with URL "" is
        // fetched through getDetail, while one with a page address loads that page directly.
        if (TextUtils.isEmpty(pageDataBean.getUrl())) {
            hasurl.setVisibility(View.GONE);
            getDetail(pageDataBean.getInfo_id());
        } else {
            nourl.setVisibility(View.GONE);
            hasurl.loadUrl(pageDataBean.getUrl());
        }
    }

    /**
     * Requests the full notice by id with the saved token; on code "1" it puts the title in the
     * top bar and heading, loads the image with ic_zhanwei shown on error, and renders the content
     * through RichText into noticeDes.
     */
    private void getDetail(String infoId) {

        ShixunRequestBean requestBean = new ShixunRequestBean();
        requestBean.setToken((String) SPUtils.get(this, "token", ""));
        requestBean.setApi("json");
        requestBean.setId(infoId);
        ApiManager.getApiService()
                .getHomeNoticeDetail(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<ShixunLooperBean.PageDataBean>>() {
                    @Override
                    public void call(ResponseBean<ShixunLooperBean.PageDataBean> responseBean) {
                        if (responseBean.getCode().equals("1")) {
                            ShixunLooperBean.PageDataBean bean = responseBean.getData();
                            topBar.setTitle(bean.getTitle());
                            noticeTitle.setText(bean.getTitle());
                            Glide.with(HomeNoticeDetailActivity.this).load(bean.getInfo_img()).error(R.drawable.ic_zhanwei).
                                    dontAnimate().into(noticeImg);
                            RichText.from(bean.getContent()).autoPlay(true).singleLoad(false).into(noticeDes);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }
}
