/*
 * Fetches a single notice by the id passed in the notice_id extra and shows its title, a byline, a
 * header image and a rich-text body. onCreate hides the WebView, sets up the title bar and calls
 * loadDetail. loadDetail posts the token and id on an IO thread and fills the views on the main
 * thread when the reply code is "1". The request is kept in subscription so that onDestroy can
 * cancel it.
 */
package com.ixveria.microclass.shishun;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.activity.BaseActivity;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.NoticeDetailBean;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.bean.ShixunRequestBean;
import com.ixveria.microclass.utils.SPUtils;
import com.ixveria.microclass.widget.TopBar;
import com.bumptech.glide.Glide;
import com.zzhoujay.richtext.RichText;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NoticeDetailActivity extends BaseActivity {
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
    WebView url;

    private String id;
    /**
     * Holds the single detail request. onDestroy unsubscribes it so a late reply does not write
     * into destroyed views.
     */
    private Subscription subscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_detail_layout);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("notice_id");
        // The body is rendered into noticeDes, so the WebView stays hidden.
        url.setVisibility(View.GONE);
        topBar.setTitle("通知详情");
        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadDetail(true);
    }


    private void loadDetail(boolean refresh) {
        ShixunRequestBean shixunRequestBean = new ShixunRequestBean();
        shixunRequestBean.setToken((String) SPUtils.get(this,"token",""));
        shixunRequestBean.setApi("json");
        shixunRequestBean.setId(id);
        subscription = ApiManager.getApiService().getNoticeDetail(shixunRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<NoticeDetailBean>>() {
                    @Override
                    public void call(ResponseBean<NoticeDetailBean> responseBean) {
                        if(responseBean.getCode().equals("1")){
                            NoticeDetailBean data = responseBean.getData();
                            noticeTitle.setText(data.getNm_title());
                            // The byline joins the date, author and type. For example, date F,
                            // name N and type T give "F  N发布    T", with two spaces after the date
                            // and four after 发布.
                            actor.setText(data.getCreate_dateline_format()+"  "+data.getUser_realname()+"发布    "+data.getNm_type());

                            // Glide ties the image load to this activity's lifecycle, shows
                            // ic_zhanwei if the load fails, and skips the fade-in animation.
                            Glide.with(NoticeDetailActivity.this)
                                    .load(data.getNm_img())
                                    .error(R.drawable.ic_zhanwei).dontAnimate()
                                    .into(noticeImg);

                            // RichText parses nm_content and renders the markup into the plain
                            // TextView.
                            RichText.from(data.getNm_content())
                                    .autoPlay(true)
                                    .singleLoad(false)
                                    .into(noticeDes);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscription.unsubscribe();
    }

}
