/*
 * Lists the user's favourites page by page with pull-to-refresh, load-more and a two-choice filter
 * bar, and opens KechengPlayActivity for a tapped row. onCreate binds the views, sets the title
 * and back button, wires the listeners and loads page 1. onRefresh, onLoadMore and filter only set
 * curPage (filter also stores the two choices) and call loadCourseList, which posts the request
 * off the main thread and, back on it, replaces or extends kechengBeens and redraws the adapter.
 * Replace or append follows the page number the server reports.
 */
package com.ixveria.microclass.shishun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.activity.BaseActivity;
import com.ixveria.microclass.adpater.MyShoucangAdapter;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.bean.ShixunRequestBean;
import com.ixveria.microclass.bean.ShouCangBean;
import com.ixveria.microclass.utils.SPUtils;
import com.ixveria.microclass.widget.FilterView2;
import com.ixveria.microclass.widget.MyListView;
import com.ixveria.microclass.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import swipetoloadlayout.OnLoadMoreListener;
import swipetoloadlayout.OnRefreshListener;
import swipetoloadlayout.SwipeToLoadLayout;

public class MyShouCangActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, FilterView2.FilterListener {
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    /**
     * The swipe target is a ScrollView; the rows are in liveList, which gets the adapter and the
     * click listener.
     */
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.liveList)
    MyListView liveList;
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.filterView)
    FilterView2 filterView2;
    private MyShoucangAdapter courseAdapter;
    /**
     * Reset to 1 by refresh and filter, raised by load-more and lowered again by a failed one. A
     * successful reply overwrites it from page_now, or page_now - 1 when the page is empty.
     */
    private int curPage = 1;
    private int pageSize = 10;
    /**
     * Current filter choices, replaced by filter() and passed to every loadCourseList call.
     */
    private String type1 = "近一周";
    private String type2 = "全部";
    private int type;
    /**
     * Rows shown so far; the click handler reads it by row position, and the adapter is handed
     * this same list after each change.
     */
    private List<ShouCangBean.PageDataBean> kechengBeens=new ArrayList<ShouCangBean.PageDataBean>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myshoucang_layout);
        ButterKnife.bind(this);
        topBar.setTitle("我的收藏");
        filterView2.setFilterListener(this);
        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        courseAdapter = new MyShoucangAdapter(this);
        liveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                // Row position i indexes kechengBeens, whose ts_id goes to the play screen as
                // "kechengId".
                Intent intent =new Intent(MyShouCangActivity.this, KechengPlayActivity.class);
                intent.putExtra("kechengId",kechengBeens.get(i).getTs_id());
                startActivity(intent);
            }
        });
        liveList.setAdapter(courseAdapter);
        // curPage is 1, so this first reply clears and fills the list.
        loadCourseList(true, type1, type2);
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        loadCourseList(true, type1, type2);
    }
    @Override
    public void onLoadMore() {
        // E.g. curPage 2 becomes 3 before the request, so the call asks for the next page.
        curPage++;
        loadCourseList(false, type1, type2);
    }

    @Override
    public void filter(String filterBean1, String filterBean2) {
        type1 = filterBean1;
        type2 = filterBean2;
        // Back to page 1, so the reply replaces the rows.
        curPage = 1;
        loadCourseList(true, type1, type2);
    }

    /**
     * The request carries the stored token, api "json" and the page asked for.
     */
    private void loadCourseList(boolean refresh, String typeOne, String typeTwo) {
        ShixunRequestBean shixunRequestBean = new ShixunRequestBean();
        shixunRequestBean.setToken((String) SPUtils.get(this, "token",""));
        shixunRequestBean.setApi("json");
        shixunRequestBean.setLimit(pageSize);
        shixunRequestBean.setPage(curPage);
        // The call runs on the io scheduler; both callbacks run on the main thread, where the
        // views and the list can be touched.
        ApiManager.getApiService().getshoucang(shixunRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<ShouCangBean>>() {
                    @Override
                    public void call(ResponseBean<ShouCangBean> responseBean) {
                        // Both indicators stop before the code is checked; a reply with a code
                        // other than "1" leaves the list and curPage untouched.
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                        if (responseBean.getCode().equals("1")) {
                            ShouCangBean shouCangBean = responseBean.getData();
                            // E.g. a load-more asking for page 4 with an empty reply sets curPage
                            // to 3, so the next load-more asks for 4 again; with rows, curPage
                            // becomes 4 and they are appended. page_now 1 clears first, so refresh
                            // and filter replace the rows.
                            if (shouCangBean.getPage_now() == 1) {
                                kechengBeens.clear();
                            } else if (shouCangBean.getPage_data().size() <= 0) {
                                curPage = shouCangBean.getPage_now() - 1;
                            } else {
                                curPage = shouCangBean.getPage_now();
                            }
                            // Nothing is added for an empty page.
                            kechengBeens.addAll(shouCangBean.getPage_data());
                            courseAdapter.setLiveClassBeanList(kechengBeens);
                            // The adapter holds the same list object, so this call is what redraws
                            // it.
                            courseAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error the indicators are cleared and a raised curPage steps back, so
                        // the next load-more asks for the same page again. The list is unchanged.
                        if (curPage > 1) curPage--;
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                    }
                });
    }
}
