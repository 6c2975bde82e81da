/*
 * Lets the user whose phone number and token are kept in SPUtils change the login password. The
 * send button requests a verification code for the stored phone and starts a countdown that keeps
 * the button locked. The submit button validates the three inputs, then posts the old and new
 * passwords together with the stored token. Both requests run on the io scheduler and deliver
 * results on the main thread, so their callbacks can touch views. A response counts as success
 * only when its code is "1".
 */
package com.ixveria.microclass.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixveria.microclass.R;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.RequesUserBean;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.bean.SmsBean;
import com.ixveria.microclass.bean.UserBean;
import com.ixveria.microclass.utils.SPUtils;
import com.ixveria.microclass.widget.TopBar;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ModifyPassword extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.yanzhengma)
    EditText yanzhengma;
    @BindView(R.id.send_yanzhengma)
    TextView sendYanzhengma;
    @BindView(R.id.new_password)
    EditText newPassword;
    @BindView(R.id.re_new_password)
    EditText reNewPassword;

    @BindView(R.id.submit)
    Button submit;
    /**
     * Set from a successful code request and stays null until one succeeds.
     */
    private String sms_id;

    /**
     * Tick count for the handler below. It rises from 0 toward 60 and is reset to 0 when the
     * countdown ends.
     */
    int seconds = 0;

    // Counts down 60 seconds before the verification code can be requested again
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message adds one tick. The first message arrives right after a request, so the
            // text shows 59 seconds, one second later 58, and so on down to 1.
            seconds++;
            // At the 60th tick, about 59 seconds after the click, the button is re-enabled. The
            // chain stops because this branch posts no further message.
            if (seconds == 60) {
                seconds = 0;
                sendYanzhengma.setClickable(true);
                sendYanzhengma.setText("发送验证码");
                sendYanzhengma.setTextColor(Color.parseColor("#3F4DED"));
            } else {
                sendYanzhengma.setClickable(false);
                sendYanzhengma.setText("请" + (60 - seconds) + "秒后重试");
                sendYanzhengma.setTextColor(Color.parseColor("#C9C9C9"));
                // Schedules the next tick. This self-posting is what keeps the countdown running.
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };
    @BindView(R.id.error_msg)
    TextView errorMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_password_layout);
        // Must follow setContentView so that the @BindView fields can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        topBar.setTitle("修改登录密码");
        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @OnClick({R.id.send_yanzhengma, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_yanzhengma:
                getYanzhengma();
                break;
            case R.id.submit:
                modifyPassword();
                break;
        }
    }

    private void getYanzhengma() {
        RequesUserBean requesUserBean = new RequesUserBean();
        SmsBean smsMain = new SmsBean();
        // The phone is read from SPUtils with an empty default, so a request is still sent when no
        // phone was saved, with an empty number.
        smsMain.setSms_phone((String) SPUtils.get(this, "user_phone", ""));
        requesUserBean.setSms_main(smsMain);
        // The countdown starts before the request and regardless of its result, so the button
        // stays locked even when sending fails.
        handler.sendEmptyMessage(0);
        ApiManager.getApiService().getYanzhengma(requesUserBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBean<SmsBean>>() {
            @Override
            public void call(ResponseBean<SmsBean> smsBeanResponseBean) {
                if (smsBeanResponseBean.getCode().equals("1")) {
                    sms_id = smsBeanResponseBean.getData().getSms_id();
                }
            }
        }, new Action1<Throwable>() {
            // Failures are ignored, and the countdown keeps running anyway.
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * The checks run in this order: old password present, both new fields present, new fields
     * equal, new password at least six characters. Only the first failed check is shown.
     */
    private void modifyPassword() {
        // The text of the yanzhengma field is what gets sent as the old password.
        String oldPwd = yanzhengma.getText().toString();
        String pwd = newPassword.getText().toString();
        String rePwd = reNewPassword.getText().toString();
        if (!TextUtils.isEmpty(oldPwd)) {
            if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(rePwd)) {
                if (!pwd.equals(rePwd)) {
                    errorMsg.setVisibility(View.VISIBLE);
                    errorMsg.setText("新密码和重复新密码不一致");
                } else {
                    if (pwd.length() < 6) {
                        errorMsg.setVisibility(View.VISIBLE);
                        errorMsg.setText("新密码不能少于6位");
                        // Only this failure needs an explicit return; the other failures end at
                        // the close of their own branches.
                        return;
                    }
                    // Clears any earlier error before the request. INVISIBLE keeps the message's
                    // space in the layout.
                    errorMsg.setVisibility(View.INVISIBLE);
                    RequesUserBean requesBean = new RequesUserBean();
                    requesBean.setToken((String) SPUtils.get(this, "token", ""));
                    UserBean userMain = new UserBean();
                    userMain.setUser_password_new(pwd);
                    userMain.setUser_password_old(oldPwd);
                    requesBean.setUser_main(userMain);
                    ApiManager.getApiService().reset_password(requesBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBean<SmsBean>>() {
                        @Override
                        public void call(ResponseBean<SmsBean> smsBeanResponseBean) {
                            // Any other code leaves the screen open without a message to the user.
                            if (smsBeanResponseBean.getCode().equals("1")) {
                                Toast.makeText(ModifyPassword.this, "修改密码成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Errors are only logged, and the user sees no feedback.
                            Log.e("chuanlin", "--" + throwable.getMessage());
                        }
                    });
                }
            } else {
                errorMsg.setVisibility(View.VISIBLE);
                errorMsg.setText("新密码不能为空");
            }
        } else {
            errorMsg.setVisibility(View.VISIBLE);
            errorMsg.setText("请输入旧密码");
        }
    }
}
