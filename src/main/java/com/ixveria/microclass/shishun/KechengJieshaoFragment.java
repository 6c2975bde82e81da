/*
 * Shows a course's details. onCreateView fills eight captioned text views from the bean passed
 * through newInstanc and sets up a WebView. onViewCreated then loads a work page, questionnaire or
 * HTML introduction by type, much as HomeWorkFragment2 does. Here the URLs carry only the token,
 * not user or role ids. No WebChromeClient is installed, so pages shown here get no file chooser.
 */
package com.ixveria.microclass.shishun;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.KechengDetailBean;
import com.ixveria.microclass.utils.SPUtils;

public class KechengJieshaoFragment extends Fragment {


    @BindView(R.id.ceyan_detail)
    WebView ceyanDetail;
    @BindView(R.id.riqi)
    TextView riqi;
    @BindView(R.id.zhicheng)
    TextView zhicheng;
    @BindView(R.id.shijian)
    TextView shijian;
    @BindView(R.id.xingshi)
    TextView xingshi;
    @BindView(R.id.jiaoshi)
    TextView jiaoshi;
    @BindView(R.id.danwei)
    TextView danwei;
    @BindView(R.id.zhiwu)
    TextView zhiwu;
    @BindView(R.id.didian)
    TextView didian;
    private String content;
    private KechengDetailBean kechengbean;
    /**
     * Same meaning as in HomeWorkFragment2: 1 work page, 2 questionnaire, 3 introduction, anything
     * else loads nothing.
     */
    private int type;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homework2, null);
        ButterKnife.bind(this, view);
        // Read here because the text views are filled at once and onViewCreated needs both values
        // later.
        kechengbean = (KechengDetailBean) getArguments().getSerializable("kecheng");
        type = getArguments().getInt("type");
        // Each label is a fixed caption plus a bean value; string concatenation shows a null value
        // as "null".
        riqi.setText("培训日期:    " + kechengbean.getTs_day());
        zhicheng.setText("教师职称:    " + kechengbean.getTc_professional());
        // Start and end are joined with a dash, so "08:00" and "10:00" show as "08:00-10:00".
        shijian.setText("培训时间:    " + kechengbean.getTs_starttime()+"-"+kechengbean.getTs_endtime());
        // The two teaching-form values are shown as ts_type1/ts_type2.
        xingshi.setText("授课形式:    " + kechengbean.getTs_type1()+"/"+kechengbean.getTs_type2());

        jiaoshi.setText("授课老师:    " + kechengbean.getTs_teacher());
        danwei.setText("培训单位:    " + kechengbean.getTs_department());
        zhiwu.setText("教师职务:    " + kechengbean.getTs_duty());
        didian.setText("培训地点:    " + kechengbean.getTs_address());
        ceyanDetail.getSettings().setJavaScriptEnabled(true);//设置运行JS
        ceyanDetail.getSettings().setSupportZoom(true);
        ceyanDetail.getSettings().setBuiltInZoomControls(true);
        ceyanDetail.getSettings().setUseWideViewPort(true);
        ceyanDetail.getSettings().setDisplayZoomControls(false);
        ceyanDetail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ceyanDetail.getSettings().setLoadWithOverviewMode(true);

        ceyanDetail.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                Log.e("dev_a","onPageCommitVisible");
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.e("dev_a","onPageStarted");
                super.onPageStarted(view, url, favicon);
            }
        });
        return view;
    }

    public static KechengJieshaoFragment newInstanc(KechengDetailBean kechengbean, int type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("kecheng", kechengbean);
        bundle.putInt("type", type);
        KechengJieshaoFragment fragment = new KechengJieshaoFragment();
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Same pages as HomeWorkFragment2, but the paths begin with "/" and only the token is
        // appended after the ids.
        if (type == 1) {
                content = ApiManager.BaseWebUrl + "/teaching/txsx_app/work.html?ts_type=" + kechengbean.getTs_type() +
                        "&course_id=" + kechengbean.getTs_id() + "&qp_id=" + kechengbean.getQp_id() + "&token="+ SPUtils.get(getActivity(), "token", "");
            ceyanDetail.loadUrl(content);
        } else if (type == 2) {
            content = ApiManager.BaseWebUrl + "/teaching/txsx_app/questionNaire.html?ts_type=" + kechengbean.getTs_type() +
                    "&course_id=" + kechengbean.getTs_id() + "&vq_id=" + kechengbean.getVq_id()+"&token="+SPUtils.get(getActivity(), "token", "");
            ceyanDetail.loadUrl(content);
        } else if (type == 3) {
            // The introduction HTML resolves relative links and images against BaseWebUrl.
            ceyanDetail.loadDataWithBaseURL(ApiManager.BaseWebUrl, kechengbean.getTs_introduction(), "text/html", "UTF-8", null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
