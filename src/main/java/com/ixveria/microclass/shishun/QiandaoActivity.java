/*
 * Shows one item's sign-in state and lets the user sign in. It also opens NoteActivity to add or
 * view a note, and TongjiQiandaoActivity for statistics. The item id and title come from the
 * starting Intent. getQiandao fetches the state and sets the sign-in and note buttons from it.
 * Both a successful sign-in and an OK result from NoteActivity call it again, so the buttons
 * follow the server's reply rather than a locally set state.
 */
package com.ixveria.microclass.shishun;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixveria.microclass.R;
import com.ixveria.microclass.activity.BaseActivity;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.QiandaoBean;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.bean.ShixunRequestBean;
import com.ixveria.microclass.utils.SPUtils;
import com.ixveria.microclass.widget.TopBar;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class QiandaoActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.shangkekaoqing)
    TextView shangkekaoqing;
    @BindView(R.id.shangkeshijian)
    TextView shangkeshijian;
    @BindView(R.id.waichupeizhu)
    TextView waichupeizhu;
    @BindView(R.id.qiandao)
    TextView qiandao;
    @BindView(R.id.beizhu)
    TextView beizhu;
    @BindView(R.id.qiandao_title)
    TextView title;
    @BindView(R.id.qiandao_tongji)
    TextView qiandaoTongji;
    /**
     * Item id from the Intent extra "id". It is sent with both requests and passed on to
     * NoteActivity when adding a note, and to TongjiQiandaoActivity.
     */
    private String id;

    /**
     * Last state returned by getQiandao. It stays null until the first reply with code "1" and
     * non-null data.
     */
    private QiandaoBean mQiandaoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qiandao_layout);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        topBar.setTitle("签到");
        title.setText(getIntent().getStringExtra("name"));
        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Loads the state once at start. Until it returns, the buttons keep the look set in the
        // layout.
        getQiandao();

    }
    private void getQiandao(){
        ShixunRequestBean requestBean = new ShixunRequestBean();
        requestBean.setToken((String) SPUtils.get(QiandaoActivity.this, "token", ""));
        requestBean.setApi("json");

        requestBean.setId(id);
        ApiManager.getApiService().getQianDao(requestBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<QiandaoBean>>() {
                    @Override
                    public void call(ResponseBean<QiandaoBean> bean) {
                        // A reply with any other code, or a failed call, changes nothing on
                        // screen.
                        if (bean.getCode().equals("1")){
                            QiandaoBean data =  bean.getData();
                            if (data!=null){
                                // Stored with the labels set below, so it stays in step with them.
                                // The note button reads the existing note from here when opening
                                // it for viewing.
                                mQiandaoBean = data;
                                // Status "2" switches the button to the selected look and turns
                                // off its clicks. Any other value restores the normal look and
                                // turns clicks back on, so a reload can move the button either
                                // way.
                                if (data.getWa_start_status().equals("2")){
                                    qiandao.setText("已签到");
                                    qiandao.setBackgroundResource(R.drawable.qiandao_select);
                                    qiandao.setTextColor(Color.parseColor("#f1f1f1"));
                                    qiandao.setClickable(false);
                                }else{
                                    qiandao.setText("签到");
                                    qiandao.setBackgroundResource(R.drawable.qiandao_normal);
                                    qiandao.setTextColor(Color.parseColor("#3F4DEC"));
                                    qiandao.setClickable(true);
                                }
                                // The note button's label records whether a note exists, and
                                // onViewClicked reads that label back to choose between adding a
                                // note and viewing it.
                                if (!TextUtils.isEmpty(data.getWa_out_note())){
                                    beizhu.setText("查看");
                                    beizhu.setBackgroundResource(R.drawable.qiandao_select);
                                }else{
                                    beizhu.setText("备注");
                                    beizhu.setBackgroundResource(R.drawable.qiandao_normal);
                                    beizhu.setTextColor(Color.parseColor("#3F4DEC"));
                                }
                            }

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

    }
    /**
     * Sends the sign-in for id. On code "1" it reloads the state instead of changing the button
     * itself; otherwise it toasts the server's message. A failed call toasts a fixed message.
     */
    private void Qiandao() {
        ShixunRequestBean requestBean = new ShixunRequestBean();
        requestBean.setToken((String) SPUtils.get(QiandaoActivity.this, "token", ""));
        requestBean.setApi("json");

        requestBean.setId(id);
        ApiManager.getApiService().QianDao(requestBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean>() {
                    @Override
                    public void call(ResponseBean bean) {
                        if (bean.getCode().equals("1")){
                            getQiandao();
                        }else{
                            Toast.makeText(QiandaoActivity.this,bean.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(QiandaoActivity.this,"签到失败",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick({R.id.qiandao, R.id.beizhu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qiandao:
                Qiandao();
                break;
            case R.id.beizhu:
                Intent intent= new Intent(QiandaoActivity.this,NoteActivity.class);
                // Compares with the label getQiandao sets when no note exists. That case sends
                // type 1 with the id, to add a note; otherwise it sends type 2 with the stored
                // note text, to view it.
                if (beizhu.getText().equals("备注")){
                    intent.putExtra("type",1);
                    intent.putExtra("id",id);
                }else{
                    intent.putExtra("type",2);
                    intent.putExtra("content",mQiandaoBean.getWa_out_note());
                }
                // Request code 1000. onActivityResult does not check it and reloads on any
                // RESULT_OK.
                startActivityForResult(intent,1000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out, leaves the screen as it was.
        if (resultCode==RESULT_OK){
            getQiandao();
        }
    }

    @OnClick(R.id.qiandao_tongji)
    public void onViewClicked() {
        Intent intent = new Intent(QiandaoActivity.this,TongjiQiandaoActivity.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }
}
