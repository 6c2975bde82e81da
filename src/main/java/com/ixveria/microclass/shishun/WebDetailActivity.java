/*
 * Shows one item fetched by the id string passed in the launching Intent. onCreate binds views,
 * gives the top bar an empty title and a back button that finishes the activity, then calls
 * getWebDetail. That method builds a request from the stored token and the id and runs it on an IO
 * thread. It handles the reply on the main thread, where a success fills in the title and renders
 * the content into the text view.
 */
package com.ixveria.microclass.shishun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.activity.BaseActivity;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.bean.ShixunRequestBean;
import com.ixveria.microclass.bean.WebDetailBean;
import com.ixveria.microclass.utils.SPUtils;
import com.ixveria.microclass.widget.TopBar;
import com.zzhoujay.richtext.RichText;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WebDetailActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.notice_des)
    TextView noticeDes;

    private  String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webdetail);
        // Binding must come after setContentView so mTopBar and noticeDes resolve to views in the
        // inflated layout.
        ButterKnife.bind(this);
        mTopBar.setVisibility(View.VISIBLE);
        mTopBar.setTitle("");
        mTopBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
         // The "id" extra is kept in a field and also passed on; if the extra is absent,
         // getStringExtra returns null and the request is sent with a null id.
         id = intent.getStringExtra("id");

        getWebDetail(id);
    }

    private void getWebDetail(String id) {
        ShixunRequestBean shixunRequestBean = new ShixunRequestBean();
        shixunRequestBean.setToken((String) SPUtils.get(this, "token", ""));
        shixunRequestBean.setApi("json");
        shixunRequestBean.setId(id);
        ApiManager.getApiService().webDetaik(shixunRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<WebDetailBean>>() {
                    @Override
                    public void call(ResponseBean<WebDetailBean> responseBean) {
                        // Only code "1" is treated as success. Any other code, and any error
                        // reaching the empty error action below, leave the title empty and the
                        // text view unchanged.
                        if (responseBean.getCode().equals("1")) {
                            WebDetailBean webDetailBean = responseBean.getData();
                            mTopBar.setTitle(webDetailBean.getTitle());
                            RichText.from(webDetailBean.getContent()).autoPlay(true).singleLoad(false).into(noticeDes);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
