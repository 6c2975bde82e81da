/*
 * Lists training courses page by page for the category passed as the "type" extra, optionally
 * narrowed by a study period filter and a subject filter. Pull-to-refresh, load-more and filter
 * changes all set curPage and call loadCourseList. That method sends the token, category, page and
 * filters, and on the main thread it replaces or extends kechengBeens, the list the adapter shows.
 * The page number in the reply, not the one requested, decides whether the list is cleared, and
 * curPage is corrected from it. Tapping a row opens the course player.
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
import com.ixveria.microclass.bean.ShixunRequestBean;
import com.ixveria.microclass.utils.SPUtils;
import com.ixveria.microclass.widget.FilterView;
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

public class ShijiPeixunActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, FilterView.FilterListener {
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
    FilterView filterView;

    /**
     * Values 2, 3 and 4 pick the title; the value is also sent unchanged as ts_type.
     */
    private int type = 0;//类型收取传过来
    /**
     * One-based page to request. It is raised before a load-more, then corrected by the reply or
     * lowered on error.
     */
    private int curPage = 1;
    private int pageSize = 10;
    private CourseAdapter courseAdapter;
    /**
     * An empty value means no filter, so loadCourseList leaves study_period or subject_id unset.
     */
    private FilterBean type1 = new FilterBean("", "所有学段");
    private FilterBean type2 = new FilterBean("", "所有学科");
    /**
     * Backs both the adapter and the row-click lookup. The same list object is handed to the
     * adapter after every load, so row positions match its indexes.
     */
    private List<KechengBean.PageDataBean> kechengBeens = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shijipeixun_layout);
        ButterKnife.bind(this);

        type = getIntent().getIntExtra("type", 0);
        if (type == 2) { //市级培训
            topBar.setTitle("市级培训");
        } else if (type == 3) {//校本研修
            topBar.setTitle("校本研修");
        } else if (type == 4) {//基地培训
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
                Intent intent = new Intent(ShijiPeixunActivity.this, ShixunSearchActivity.class);
                startActivity(intent);
            }
        });
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);


        courseAdapter = new CourseAdapter(this);
        liveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows with an empty tu_id do nothing; otherwise the row's ts_id is passed as
                // "kechengId".
                if(!TextUtils.isEmpty(kechengBeens.get(position).getTu_id())){
                    Intent intent = new Intent(ShijiPeixunActivity.this, KechengPlayActivity.class);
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
        curPage = 1;
        loadCourseList(true, type1, type2);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; the reply or the error handler brings it back if no new page
        // arrives.
        curPage++;
        loadCourseList(false, type1, type2);
    }

    @Override
    public void filter(FilterBean type1, FilterBean type2) {
        // Kept so that later refreshes and load-mores reuse the chosen filters.
        this.type1 = type1;
        this.type2 = type2;
        curPage = 1;
        loadCourseList(true, type1, type2);
    }


    private void loadCourseList(boolean isRefresh, FilterBean type1, FilterBean type2) {
        ShixunRequestBean shixunRequestBean = new ShixunRequestBean();
        shixunRequestBean.setToken((String) SPUtils.get(this, "token", ""));
        shixunRequestBean.setApi("json");
        shixunRequestBean.setTs_type(type+"");
        shixunRequestBean.setLimit(pageSize);
        shixunRequestBean.setPage(curPage);
        if (type1 != null && !TextUtils.isEmpty(type1.getV())) {
            shixunRequestBean.setStudy_period(type1.getV() + "");
        }
        if (type2 != null && !TextUtils.isEmpty(type2.getV())) {
            shixunRequestBean.setSubject_id(type2.getV() + "");
        }
        // Runs the request on the io scheduler and the handlers on the main thread, where the list
        // and spinners can be touched.
        ApiManager.getApiService().getCourse(shixunRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<KechengBean>>() {
                    @Override
                    public void call(ResponseBean<KechengBean> responseBean) {
                        // Both indicators stop whatever the reply holds, whether this was a
                        // refresh or a load-more.
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                        // Only code "1" changes the list; any other code leaves the list and
                        // curPage as they are.
                        if (responseBean.getCode().equals("1")) {
                            KechengBean kechengBean = responseBean.getData();
                            // Page 1 replaces the list, so refreshes and filter changes do not
                            // append to old results.
                            if (kechengBean.getPage_now() == 1) {
                                kechengBeens.clear();
                            } else {
                                if (kechengBean.getPage_data().size() <= 0) {
                                    // Example: curPage was 3, load-more asked for page 4, and page
                                    // 4 came back empty. curPage returns to 3, so the next
                                    // load-more asks for 4 again instead of skipping to 5.
                                    curPage = kechengBean.getPage_now() - 1;
                                } else {

                                    curPage = kechengBean.getPage_now();
                                }
                            }
                            kechengBeens.addAll(kechengBean.getPage_data());
                            courseAdapter.setLiveClassBeanList(kechengBeens);
                            courseAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Undoes a load-more increment without going below page 1; for example, a
                        // failed request for page 2 leaves curPage at 1.
                        if (curPage > 1) curPage--;
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                    }
                });
    }
}
