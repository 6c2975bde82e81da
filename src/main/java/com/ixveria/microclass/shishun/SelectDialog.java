/*
 * Lets the user pick which system to enter, showing one button for each entry in the UserBean
 * passed as the "userBean" extra. Each entry's code selects a button. Three of the buttons start
 * their home activity and close this screen, and the fourth only shows a toast.
 */
package com.ixveria.microclass.shishun;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixveria.microclass.R;
import com.ixveria.microclass.activity.DeyuActivity;
import com.ixveria.microclass.activity.MainActivity;
import com.ixveria.microclass.bean.UserBean;
import com.ixveria.microclass.widget.TopBar;

public class SelectDialog extends AppCompatActivity {
    @BindView(R.id.top_bar)
    TopBar topBar;
    Unbinder unbinder;
    @BindView(R.id.tongxiangwangxiao)
    Button mTongxiangwangxiao;
    @BindView(R.id.tongxiangshixun)
    Button mTongxiangshixun;
    @BindView(R.id.suzhicepin)
    Button suzhicepin;

    @BindView(R.id.yidongbangong)
    Button yidongbangong;
    private UserBean userBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_dialog);
        ButterKnife.bind(this);
        topBar.setTitle("请选择登录的系统");
        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With no UserBean or no role_system list, no button is made visible here, leaving only
        // what the layout shows.
        userBean = (UserBean) getIntent().getSerializableExtra("userBean");
        if (userBean != null){
            if (userBean.getRole_system() != null){
                // Entries are matched by code alone. An unknown code is ignored, and a repeated
                // code sets the same button again, so the last name wins.
                for (UserBean.RoleSystemBean bean : userBean.getRole_system()) {
                    if ("kzkt".equals(bean.getCode())) {
                        mTongxiangwangxiao.setText(bean.getName());
                        mTongxiangwangxiao.setVisibility(View.VISIBLE);
                    } else if ("ydjy".equals(bean.getCode())) {
                        mTongxiangshixun.setText(bean.getName());
                        mTongxiangshixun.setVisibility(View.VISIBLE);
                    } else if ("szpj".equals(bean.getCode())){
                        suzhicepin.setText(bean.getName());
                        suzhicepin.setVisibility(View.VISIBLE);
                    }else if ("ydbg".equals(bean.getCode())){
                        // This button keeps its layout text; only its visibility follows the
                        // entry.
                        yidongbangong.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        // Only forwards to super. The platform's version calls the one-argument onCreate, so the
        // setup above still runs.
        super.onCreate(savedInstanceState, persistentState);

    }

    @OnClick({R.id.tongxiangwangxiao, R.id.tongxiangshixun, R.id.suzhicepin,R.id.yidongbangong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tongxiangwangxiao:
                // Calling finish() after each start removes this screen, so backing out of the
                // chosen system does not return here.
                startActivity(new Intent(SelectDialog.this, MainActivity.class));
                finish();
                break;
            case R.id.tongxiangshixun:
                startActivity(new Intent(SelectDialog.this, ShixunHomeActivity.class));
                finish();
                break;
            case R.id.suzhicepin:
                startActivity(new Intent(SelectDialog.this, DeyuActivity.class));
                finish();
                break;
            case R.id.yidongbangong:
                // Stays on this screen; no activity is started for this entry.
                Toast.makeText(SelectDialog.this,"请等待",Toast.LENGTH_LONG).show();
                break;
        }
    }
}
