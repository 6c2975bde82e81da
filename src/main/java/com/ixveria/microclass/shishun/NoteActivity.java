/*
 * Lets the user write a note for a check-in record and submit it, or shows an existing note
 * read-only. onCreate reads the type, content and id extras. In mode 2 the save button is hidden
 * and the text box shows content without taking focus. Pressing save calls beizhu(), which posts
 * the note with the record id and returns RESULT_OK to the caller when the reply succeeds.
 */
package com.ixveria.microclass.shishun;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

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

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NoteActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.beizhu)
    EditText beizhu;
    @BindView(R.id.baocun)
    Button baocun;

    private int type = 1;
    private String content;
    private String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.note_layout);
        ButterKnife.bind(this);

        // Any value other than 2, including the default 1 when the extra is absent, leaves the
        // screen editable.
        type = getIntent().getIntExtra("type",1);
        content = getIntent().getStringExtra("content");
        id = getIntent().getStringExtra("id");
        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        topBar.setTitle("课程签到");
        if(type==2){
            baocun.setVisibility(View.GONE);
            beizhu.setText(content);
            // Making the EditText unfocusable stops typing, so the displayed note cannot be
            // edited.
            beizhu.setFocusable(false);
        }
    }

    @OnClick(R.id.baocun)
    public void onViewClicked() {
        beizhu();
    }

    private void beizhu() {
        ShixunRequestBean shixunRequestBean = new ShixunRequestBean();
        shixunRequestBean.setToken((String) SPUtils.get(this,"token",""));
        // issubmit is sent as "1", with the typed text in wa_out_note and the id taken from the
        // starting intent.
        shixunRequestBean.setIssubmit("1");
        shixunRequestBean.setWa_out_note(beizhu.getText().toString());
        shixunRequestBean.setApi("json");
        shixunRequestBean.setId(id);
        ApiManager.getApiService().QianDao(shixunRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean>() {
                    @Override
                    public void call(ResponseBean base) {
                        if(base.getCode().equals("1")){
                            // The starting intent is returned unchanged as the result data. A
                            // reply with any other code keeps the screen open and shows no
                            // message.
                            setResult(RESULT_OK,getIntent());
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Request errors end up here and show a toast, and the screen stays open
                        // so the user can try again.
                        Toast.makeText(NoteActivity.this,"签到失败",Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
