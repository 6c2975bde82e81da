/*
 * Lists paged statistics rows for the item whose id arrives in the "id" intent extra, with pull to
 * refresh and pull for more. onCreate loads page 1, a refresh resets page to 1, and a load-more
 * raises it. Each of these calls loadQiandaoTongji, which sends the token, id, limit and page and
 * merges the reply into pageDataBeanList. Page 1 replaces the rows and later pages append. A later
 * page that comes back empty, with another code or not at all steps page back, so the next pull
 * asks for it again.
 */
package com.ixveria.microclass.shishun;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.activity.BaseActivity;
import com.ixveria.microclass.adpater.ShixunQIanDaoAdapter;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.QiandaoTongjiBean;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.bean.ShixunRequestBean;
import com.ixveria.microclass.utils.SPUtils;
import com.ixveria.microclass.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import swipetoloadlayout.OnLoadMoreListener;
import swipetoloadlayout.OnRefreshListener;
import swipetoloadlayout.SwipeToLoadLayout;

public class TongjiQiandaoActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Never drops below 1: it starts at 1 and is stepped down only while it is above 1.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Rows collected across the loaded pages, handed to the adapter after each successful reply.
     */
    private List<QiandaoTongjiBean.PageDataBean> pageDataBeanList = new ArrayList<>();
    private ShixunQIanDaoAdapter mQiandaoAdapter;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the notice_fragment layout, whose top bar is made visible below.
        setContentView(R.layout.notice_fragment);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("签到统计");
        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mQiandaoAdapter = new ShixunQIanDaoAdapter(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeTarget.setAdapter(mQiandaoAdapter);
        // The first load on open runs with page at 1, so the handler clears the list before
        // adding.
        loadQiandaoTongji(true);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadQiandaoTongji(true);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and stepped back in the handlers when that page
        // comes back empty or does not load.
        page++;
        loadQiandaoTongji(true);
    }

    /**
     * Builds the request from the shared fields, runs it on the IO scheduler and handles the reply
     * on the main thread.
     */
    private void loadQiandaoTongji(boolean isRefresh) {
        ShixunRequestBean shixunRequestBean = new ShixunRequestBean();
        shixunRequestBean.setToken((String) SPUtils.get(this, "token", ""));
        shixunRequestBean.setApi("json");
        shixunRequestBean.setId(id);
        shixunRequestBean.setLimit(limit);
        shixunRequestBean.setPage(page);
        ApiManager.getApiService()
                .getQianDaoTongji(shixunRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<QiandaoTongjiBean>>() {
                    @Override
                    public void call(ResponseBean<QiandaoTongjiBean> qiandaoTongjiBeanResponseBean) {
                        // The indicators stop before the code is checked, so they stop for every
                        // reply code.
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                        if(qiandaoTongjiBeanResponseBean.getCode().equals("1")){
                            if (page == 1) {
                                pageDataBeanList.clear();
                            } else {
                                // In this branch page is at least 2, so stepping back keeps it at
                                // 1 or more. For example, an empty page 4 returns page to 3 and
                                // appends nothing.
                                if(qiandaoTongjiBeanResponseBean.getData().getPage_data().size()<=0){
                                    page--;
                                }
                            }
                            pageDataBeanList.addAll(qiandaoTongjiBeanResponseBean.getData().getPage_data());
                            mQiandaoAdapter.setLiveClassBeanList(pageDataBeanList);
                            mQiandaoAdapter.notifyDataSetChanged();
                        } else if (page > 1) {
                            page--;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request stops the indicators and steps a raised page back, as a
                        // reply with another code does. The rows are left unchanged.
                        if (page > 1) page--;
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                    }
                });

    }

}
