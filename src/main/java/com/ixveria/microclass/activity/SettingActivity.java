/*
 * Settings screen with a top bar and back button, rows that open the cache, password and about
 * screens, and a contact row whose text comes from the server. getLianxi runs once in onCreate and
 * writes the returned title into lianxiwomen on the main thread.
 */
package com.ixveria.microclass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixveria.microclass.R;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.LianxiBean;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.widget.TopBar;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.modify_password)
    RelativeLayout rlModifyPwd;
    @BindView(R.id.lianxiwomen)
    TextView lianxiwomen;
    @BindView(R.id.top_bar)
    TopBar topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity_layout);
        ButterKnife.bind(this);
        topBar.setTitle("设置");
        // The back button only closes this screen.
        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getLianxi();
        initClient();
    }

    private void initClient() {
    }

    /**
     * Only three of the bound ids start a screen. The rest match no case and do nothing.
     */
    @OnClick({R.id.msg_setting, R.id.support, R.id.cache_setting, R.id.modify_password, R.id.yijianfankui, R.id.scan,
            R.id.lianxiwomen, R.id.about})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cache_setting:
                startActivity(new Intent(this, CacheSettingActivity.class));
                break;
            case R.id.modify_password:
                startActivity(new Intent(this, ModifyPassword.class));
                break;
            case R.id.about:
                Intent intent = new Intent(SettingActivity.this, AboutUsActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void getLianxi() {
        // observeOn placed before subscribeOn still delivers the callbacks on the main thread, and
        // the request still runs on an IO thread, because subscribeOn affects the source wherever
        // it appears in the chain.
        ApiManager.getApiService().lianxiwomen().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Action1<ResponseBean<LianxiBean>>() {
                               @Override
                               public void call(ResponseBean<LianxiBean> lianxiBeanResponseBean) {
                                   // The text changes only for a "1" code. Other codes and errors
                                   // keep the layout's text.
                                   if (lianxiBeanResponseBean.getCode().equals("1")){
                                       LianxiBean lianxiBean = lianxiBeanResponseBean.getData();
                                       lianxiwomen.setText(lianxiBean.getTitle());
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
    }
}
