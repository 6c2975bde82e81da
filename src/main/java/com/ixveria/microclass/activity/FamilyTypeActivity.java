/*
 * Shows a paged grid of family courses for one category, taken from the "type" intent extra, and
 * opens the video player for a tapped course. loadList builds each request from page, limit, the
 * stored token and the category; pull-to-refresh resets page to 1, and load-more raises it first.
 * A reply either replaces the list or appends to it, and the same familyCourseBeans list is passed
 * to the adapter each time. Every request is kept in one CompositeSubscription, which onDestroy
 * unsubscribes.
 */
package com.ixveria.microclass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.adpater.FramilyCourseAdapter;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.FamilyCourseBean;
import com.ixveria.microclass.bean.RequestOadBean;
import com.ixveria.microclass.bean.ResponseBean;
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

public class FamilyTypeActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.swipe_target)
    GridView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.nodata)
    RelativeLayout nodata;
    /**
     * Created in onCreate before the first loadList, so every request can be added to it and
     * cancelled together.
     */
    private CompositeSubscription compositeSubscription;
    private FramilyCourseAdapter framilyCourseAdapter;

    /**
     * Overwritten in onCreate from the "type" extra, which defaults to 0 when absent; 0 matches no
     * case, so the title stays unset and nothing loads until a refresh or load-more sends cateId
     * 0.
     */
    private int type = 1; //1 菊乡亲子， 2 一起长大， 3 家长学校， 4 心雨心愿

    /**
     * Backs both the grid and item clicks; loadList clears it or appends to it but never swaps it
     * for another list.
     */
    private List<FamilyCourseBean.PageDataBean> familyCourseBeans = new ArrayList<>();
    /**
     * The next page to request, counted from 1; after each reply it follows the server's page_now.
     */
    private int page = 1;
    private int limit = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_type_layout);
        ButterKnife.bind(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        compositeSubscription = new CompositeSubscription();
        framilyCourseAdapter = new FramilyCourseAdapter(this);
        swipeTarget.setAdapter(framilyCourseAdapter);
        swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FamilyTypeActivity.this,VideoPlayActivity.class);
                // The player always receives 1 as its type extra, whatever this screen's category
                // is.
                intent.putExtra("type",1);
                // position indexes familyCourseBeans, the same list handed to the adapter.
                intent.putExtra("data", familyCourseBeans.get(position));
                // The count path carries the course's he_id as its id query value.
                intent.putExtra("count_url", "home/edu/detail?id=" + familyCourseBeans.get(position).getHe_id());
                startActivity(intent);
            }
        });

        type = getIntent().getIntExtra("type",0);
        // Cases 1 to 3 hide the no-data view and load the first page; case 4 only sets the title,
        // so the no-data view stays as laid out and no request is sent.
        switch (type) {
            case 1:
                topBar.setTitle("菊乡亲子");
                nodata.setVisibility(View.GONE);
                loadList(type);
                break;
            case 2:
                topBar.setTitle("一起长大");
                nodata.setVisibility(View.GONE);
                loadList(type);
                break;
            case 3:
                topBar.setTitle("家长学校");
                nodata.setVisibility(View.GONE);
                loadList(type);
                break;
            case 4:
                topBar.setTitle("心雨心愿");
                break;
        }
        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获取列表数据
     * @param cateId
     */
    private void loadList(int cateId) {

        RequestOadBean requestOadBean = new RequestOadBean();
        requestOadBean.setPage(page);
        requestOadBean.setLimit(limit);
        requestOadBean.setToken((String)SPUtils.get(this,"token",""));
        // The category is sent as text, so cateId 2 becomes "2".
        requestOadBean.setHe_cate_id(cateId+"");

        Subscription subscription = ApiManager.getApiService()
                .getFamilyCourse(requestOadBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<FamilyCourseBean>>() {
                    @Override
                    public void call(ResponseBean<FamilyCourseBean> familyCourseBeanResponseBean) {
                        // Both spinners are stopped, whichever gesture started the request.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        FamilyCourseBean familyCourseBean  =  familyCourseBeanResponseBean.getData();
                        // A page_now of 1 means a fresh list, so old items are cleared. For a
                        // later page, an empty page_data moves page back by one so the next
                        // load-more asks for it again: from page 2, load-more requests 3, an empty
                        // reply sets page to 2, and the next swipe requests 3 again.
                        if (familyCourseBean.getPage_now() == 1) {
                            familyCourseBeans.clear();
                        } else {
                            if (familyCourseBean.getPage_data().size()<=0){
                                page=familyCourseBean.getPage_now()-1;
                            }else {
                                page=familyCourseBean.getPage_now();
                            }
                        }
                        // Added after the branch, so page 1 replaces the content and later pages
                        // extend it.
                        familyCourseBeans.addAll(familyCourseBean.getPage_data());
                        // The same list instance is handed over each time, then the grid is
                        // redrawn.
                        framilyCourseAdapter.setFamilyBeans(familyCourseBeans);
                        framilyCourseAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        // A failed load-more undoes its increment, and page never drops below 1; a
                        // failed refresh leaves page at 1.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }

    @Override
    public void onLoadMore() {
        // page is bumped before the request. A reply sets it again and a failure takes it back.
        page++;
        loadList(type);
    }

    @Override
    public void onRefresh() {

        // Starts again from the first page; the reply clears the old items when it reports
        // page_now 1.
        page =1;
        loadList(type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing drops pending replies, so their callbacks no longer touch this activity's
        // views.
        compositeSubscription.unsubscribe();
    }
}
