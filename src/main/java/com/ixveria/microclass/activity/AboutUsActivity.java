/*
 * Shows an about screen: after binding its views and wiring the back button, it requests the about
 * content once and fills the title, the app's version name and an HTML body from the reply.
 */
package com.ixveria.microclass.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.GuanyuBean;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.utils.PackageUtil;
import com.ixveria.microclass.widget.TopBar;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AboutUsActivity extends AppCompatActivity {

    @BindView(R.id.title1)
    TextView title;
    @BindView(R.id.content)
    WebView content;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.version)
    TextView version;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);

        topBar.setTitle("关于我们");
        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Called after ButterKnife.bind, because the reply callback writes straight into the bound
        // views.
        getAbuoutUs();

    }

    private void getAbuoutUs(){
        // The request runs on the io scheduler and both callbacks run on the main thread, which
        // the view updates need; in RxJava the position of subscribeOn in the chain does not
        // change where the request is subscribed.
        ApiManager.getApiService()
                .guanyuwom()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<ResponseBean<GuanyuBean>>() {
                    @Override
                    public void call(ResponseBean<GuanyuBean> responseBean) {
                        // Only a reply whose code is the string "1" updates the screen; with any
                        // other code, even the version line keeps its layout text.
                        if (responseBean.getCode().equals("1")){
                            GuanyuBean guanyuBean = responseBean.getData();
                            title.setText(guanyuBean.getTitle());
                            // The version comes from the installed package, not from the reply.
                            version.setText("版本号: v"+ PackageUtil.getVersionName(AboutUsActivity.this));
                            // The body is loaded as HTML, with the UTF-8 charset given inside the
                            // MIME type and the encoding argument left null.
                            content.loadData(guanyuBean.getContent(),"text/html; charset=UTF-8", null);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Failures are dropped here, so the views keep what the layout gave them.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

}
