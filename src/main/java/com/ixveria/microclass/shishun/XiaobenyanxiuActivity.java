/*
 * Lists paged courses of one category chosen by the "type" extra, with filters, pull-to-refresh
 * and load-more. Refresh, load-more and a filter change each set curPage and then call
 * loadCourseList. That method builds a request from the token, the type, the page size, curPage
 * and any non-empty filter values, then handles the reply on the main thread. The shared
 * kechengBeens list backs both the adapter and the item-click handler. curPage is set before a
 * request and corrected afterwards from the page number the reply reports, or stepped back on
 * error.
 */
package com.ixveria.microclass.shishun;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ixveria.microclass.adpater.CourseAdapter;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.FilterBean;
import com.ixveria.microclass.bean.KechengBean;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.bean.SchoolBean;
import com.ixveria.microclass.bean.ShixunRequestBean;
import com.ixveria.microclass.utils.SPUtils;
import com.ixveria.microclass.widget.MyListView;
import com.ixveria.microclass.widget.TopBar;
import com.ixveria.microclass.widget.commentView.FilterView3;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import swipetoloadlayout.OnLoadMoreListener;
import swipetoloadlayout.OnRefreshListener;
import swipetoloadlayout.SwipeToLoadLayout;

public class XiaobenyanxiuActivity extends BaseActivity implements OnRefreshListener,
        OnLoadMoreListener, FilterView3.FilterListener {


    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.liveList)
    MyListView liveList;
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
    @BindView(R.id.filterView)
    FilterView3 filterView;
    private CourseAdapter courseAdapter;


    /**
     * 1-based page number of the latest request; pageSize fixes 10 rows per page.
     */
    private int curPage = 1;
    private int pageSize = 10;
    /**
     * Category from the "type" extra, default 0. The values 2, 3 and 4 pick a title, and the value
     * is sent through setTs_type on every request.
     */
    private int type;
    /**
     * Filter selections start with empty values, which loadCourseList leaves out of the request,
     * so the first load is unfiltered.
     */
    private FilterBean type1 = new FilterBean("", "所有学段");
    private FilterBean type2 = new FilterBean("", "所有学科");
    private SchoolBean schoolBean = new SchoolBean("", "所有学校");
    private List<KechengBean.PageDataBean> kechengBeens = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiaobenyanxiu_layout);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        if (type == 2) {
            topBar.setTitle("市级培训");
        } else if (type == 3) {
            topBar.setTitle("校本研修");
        } else if (type == 4) {
            topBar.setTitle("基地培训");
        }
        filterView.setFilterListener(this);
        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.setRightButtonListener(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XiaobenyanxiuActivity.this, ShixunSearchActivity.class);
                startActivity(intent);
            }
        });
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        courseAdapter = new CourseAdapter(this);
        // A row opens KechengPlayActivity only when its tu_id is non-empty, and the value passed
        // as "kechengId" is its ts_id. Positions index kechengBeens directly, and the adapter is
        // handed that same list after each load.
        liveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (!TextUtils.isEmpty(kechengBeens.get(position).getTu_id())) {
                    Intent intent = new Intent(XiaobenyanxiuActivity.this, KechengPlayActivity.class);
                    intent.putExtra("kechengId", kechengBeens.get(position).getTs_id());
                    startActivity(intent);
                }

            }
        });
        liveList.setAdapter(courseAdapter);

        loadCourseList(true, type1, type2);


    }


    @Override
    public void onRefresh() {
        // Resetting to page 1 means that when the reply reports page 1, the old rows are cleared
        // before the new ones go in.
        curPage = 1;
        loadCourseList(true, type1, type2);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; an empty reply or the error action lowers it again.
        curPage = curPage + 1;
        loadCourseList(false, type1, type2);
    }

    /**
     * Stores the new selections so later refreshes and load-mores keep them, and restarts from
     * page 1. The school selection reaches the request only through the schoolBean field.
     */
    @Override
    public void filter(FilterBean type1, FilterBean type2, SchoolBean xuexiao) {
        this.type1 = type1;
        this.type2 = type2;
        this.schoolBean = xuexiao;
        this.type1 = type1;
        this.type2 = type2;
        curPage = 1;

        loadCourseList(true, type1, type2);
    }

    /**
     * The parameters shadow the fields of the same name, and every caller passes the fields, so
     * they match. Each filter value is sent only when non-null and non-empty, and the school id
     * only when it is not empty.
     */
    private void loadCourseList(final boolean isRefresh, FilterBean type1, FilterBean type2) {
        ShixunRequestBean shixunRequestBean = new ShixunRequestBean();
        shixunRequestBean.setToken((String) SPUtils.get(this, "token", ""));
        shixunRequestBean.setApi("json");
        shixunRequestBean.setTs_type(type + "");
        shixunRequestBean.setLimit(pageSize);
        shixunRequestBean.setPage(curPage);
        if (type1 != null && !TextUtils.isEmpty(type1.getV())) {
            shixunRequestBean.setStudy_period(type1.getV() + "");
        }
        if (type2 != null && !TextUtils.isEmpty(type2.getV())) {
            shixunRequestBean.setSubject_id(type2.getV() + "");
        }
        if (schoolBean != null && !schoolBean.getSm_id().equals("")) {
            shixunRequestBean.setSm_id(schoolBean.getSm_id());
        }

        ApiManager.getApiService().getCourse(shixunRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<KechengBean>>() {
                    @Override
                    public void call(ResponseBean<KechengBean> responseBean) {
                        // Both indicators are stopped because the same callback serves refresh and
                        // load-more.
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);

                        if (responseBean.getCode().equals("1")) {
                            KechengBean kechengBean = responseBean.getData();


                            // First page replaces the list; an empty later page steps the page counter back
                            if (kechengBean.getPage_now() == 1) {
                                kechengBeens.clear();
                            } else if (kechengBean.getPage_data().size() <= 0) {
                                // Example: with 20 rows shown, load-more asks for page 3. If page
                                // 3 comes back empty, curPage becomes 2, so the next load-more
                                // asks for page 3 again instead of skipping ahead.
                                curPage = kechengBean.getPage_now() - 1;
                            } else {
                                curPage = kechengBean.getPage_now();
                            }

                            // Later pages are appended after the rows already held; an empty page
                            // adds nothing.
                            kechengBeens.addAll(kechengBean.getPage_data());
                            courseAdapter.setLiveClassBeanList(kechengBeens);
                            courseAdapter.notifyDataSetChanged();


                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the list is kept and a raised curPage steps back. Example:
                        // curPage 2 becomes 3 on load-more; after a failure it is 2 again, so the
                        // next load-more asks for 3.
                        if (curPage > 1) curPage--;
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                    }
                });
    }
}
