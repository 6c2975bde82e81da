/*
 * Shows a paged list of booking records fetched with getyuyue, with pull-to-refresh and load-more,
 * and opens a course when a row is tapped. onCreate binds the views, hands the SwipeToLoadLayout
 * callbacks to this activity and issues the first request. onRefresh and onLoadMore adjust page
 * and then call loadYuyue, which posts the stored token with page and limit on an IO thread and
 * handles the reply on the main thread. Those callbacks share the page counter and
 * pageDataBeanList. Every request joins compositeSubscription, so onDestroy can cancel them
 * together.
 */
package com.ixveria.microclass.shishun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.activity.BaseActivity;
import com.ixveria.microclass.adpater.MyYuYueAdapter;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.bean.ShixunRequestBean;
import com.ixveria.microclass.bean.YuYueDataBean;
import com.ixveria.microclass.utils.SPUtils;
import com.ixveria.microclass.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import swipetoloadlayout.OnLoadMoreListener;
import swipetoloadlayout.OnRefreshListener;
import swipetoloadlayout.SwipeToLoadLayout;

public class MyYuYueActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private MyYuYueAdapter myYuYueAdapter;
    /**
     * Holds every row loaded so far across pages. The item click handler indexes this list by row
     * position, so it must stay in the same order as the adapter's rows.
     */
    private List<YuYueDataBean.PageDataBean> pageDataBeanList = new ArrayList<>();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * The 1-based page number sent with the next request; limit fixes the page size at 10 rows.
     */
    private int page = 1;
    private int limit = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kecheng_resource2);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        topBar.setTitle("课程预约");
        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        myYuYueAdapter = new MyYuYueAdapter(this);
        swipeTarget.setAdapter(myYuYueAdapter);
        swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyYuYueActivity.this, KechengPlayActivity.class);
                // The tapped row's ts_id becomes the kechengId extra for KechengPlayActivity.
                intent.putExtra("kechengId", pageDataBeanList.get(position).getTs_id());
                startActivity(intent);
            }
        });
        loadYuyue(true);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always restarts at page 1. A reply with page_now of 1 clears the old
        // rows before the new ones are added.
        page = 1;
        loadYuyue(false);
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request is sent, and the reply or the error handler corrects
        // it. For example, a failed request for page 4 leaves page at 3.
        page++;
        loadYuyue(false);
    }

    private void loadYuyue(boolean isLoad) {
        ShixunRequestBean shixunRequestBean = new ShixunRequestBean();
        // The token is read from shared preferences, with an empty-string default when none is
        // stored.
        shixunRequestBean.setToken((String) SPUtils.get(this, "token", ""));
        shixunRequestBean.setApi("json");
        shixunRequestBean.setLimit(limit);
        shixunRequestBean.setPage(page);
        Subscription subscribe = ApiManager.getApiService().getyuyue(shixunRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<YuYueDataBean>>() {
                    @Override
                    public void call(ResponseBean<YuYueDataBean> yuYueDataBeanResponseBean) {
                        // Both spinners stop on every reply, including replies whose code is not
                        // "1", so the layout does not stay stuck in a loading state.
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                        // Only code "1" changes the list; any other code leaves the rows and page
                        // as they were.
                        if (yuYueDataBeanResponseBean.getCode().equals("1")) {
                            YuYueDataBean data = yuYueDataBeanResponseBean.getData();
                            // Page 1 replaces the rows; any later page is appended to them. page
                            // follows the server, so if the response has page_now 3, the next
                            // load-more sends page 4; an empty page 3 steps it back to 2.
                            if (data.getPage_now() == 1) {
                                pageDataBeanList.clear();
                            } else {
                                if (data.getPage_data().size() <= 0) {
                                    page = data.getPage_now() - 1;
                                } else {
                                    page = data.getPage_now();
                                }
                            }
                            // The adapter is given the same growing list each time, and
                            // notifyDataSetChanged redraws the ListView.
                            pageDataBeanList.addAll(data.getPage_data());
                            myYuYueAdapter.setLiveClassBeanList(pageDataBeanList);
                            myYuYueAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A raised page steps back, so the next load-more asks for it again.
                        if (page > 1) page--;
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                    }
                });
        // Adding the request to compositeSubscription lets onDestroy cancel it, so a reply
        // arriving later does not touch released views.
        compositeSubscription.add(subscribe);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeSubscription.unsubscribe();
    }
}
