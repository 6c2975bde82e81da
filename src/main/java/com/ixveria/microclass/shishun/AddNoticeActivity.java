/*
 * Screen for writing a notice: title, brief and content fields plus an image picker, sent to the
 * server when the publish button is pressed. onCreate binds the views with ButterKnife, sets up
 * the top bar's back button and starts the picker. Activity results are passed to the picker so it
 * can take in the images chosen in the activity it opened. AddNotice builds a ShixunRequestBean
 * from the stored token and the field text, then submits it through ApiManager.
 */
package com.ixveria.microclass.shishun;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixveria.microclass.R;
import com.ixveria.microclass.activity.BaseActivity;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.bean.ShixunRequestBean;
import com.ixveria.microclass.utils.SPUtils;
import com.ixveria.microclass.widget.TopBar;

import me.iwf.photopicker.widget.MultiPickResultView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AddNoticeActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.notice_title)
    EditText title;
    @BindView(R.id.jianjie)
    EditText jianjie;
    @BindView(R.id.neirong)
    EditText neirong;
    @BindView(R.id.recycler_view)
    MultiPickResultView recyclerView;
    @BindView(R.id.zhuangtai)
    TextView zhuangtai;
    @BindView(R.id.yueduhuizhi)
    TextView yueduhuizhi;
    @BindView(R.id.fabufanhui)
    TextView fabufanhui;
    @BindView(R.id.fabu)
    Button fabu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_notice_layout);
        // ButterKnife.bind must run before the field uses below, since it fills every @BindView
        // field.
        ButterKnife.bind(this);
        topBar.setTitle("发布通知");
        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This looks the picker up again by the same id that ButterKnife already bound, so the
        // field holds the same view either way.
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.init(this, 1, null);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the picker never receives the images chosen in the activity it
        // launched.
        recyclerView.onActivityResult(requestCode, resultCode, data);

    }

    @OnClick({R.id.yueduhuizhi, R.id.fabufanhui, R.id.fabu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fabufanhui:
                break;
            case R.id.yueduhuizhi:
                break;
            // Of the three bound buttons, only this one sends a request.
            case R.id.fabu:
                AddNotice();
                break;
        }
    }

    private void AddNotice() {
        ShixunRequestBean bean = new ShixunRequestBean();
        // The token is read from shared preferences under the key "token".
        bean.setToken((String) SPUtils.get(this, "token", ""));
        bean.setApi("json");
        ShixunRequestBean.NoticeMain noticeMain = new ShixunRequestBean.NoticeMain();
        noticeMain.setNm_title(title.getText().toString());
        noticeMain.setNm_brief(jianjie.getText().toString());
        noticeMain.setNm_content(neirong.getText().toString());
        noticeMain.setNm_nrl("http://1222.2222.2..22");
        // This second call replaces the value set on the line above, so the request carries "0".
        noticeMain.setNm_nrl("0");
        bean.setNotice_main(noticeMain);
        // The request runs on the io scheduler and both callbacks run on the main thread, so they
        // may touch views. The second Action1 receives network or parsing errors.
        ApiManager.getApiService().addNotice(bean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBean>() {
            @Override
            public void call(ResponseBean responseBean) {
                if (responseBean.getCode().equals("1")) {
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e("2222", "00000");
            }
        });
    }

}
