/*
 * Shows a paged list of live courses under a looping banner, with pull-to-refresh, load-more and
 * two filters. onCreateView binds the views, registers this fragment as the refresh, load-more and
 * filter listener, then starts the banner request and the first page request. Both requests run on
 * the IO scheduler and deliver on the main thread, and each subscription goes into one
 * CompositeSubscription that is cleared when the view is destroyed. The fields page, type1 and
 * type2 are shared state: onRefresh, onLoadMore and filter change them before calling
 * loadLiveList, and its callbacks adjust page again.
 */
package com.ixveria.microclass.shishun;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.adpater.CourseAdapter;
import com.ixveria.microclass.adpater.Pic3Adapter;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.FilterBean;
import com.ixveria.microclass.bean.KechengBean;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.bean.ShixunRequestBean;
import com.ixveria.microclass.utils.SPUtils;
import com.ixveria.microclass.widget.FilterView;
import com.ixveria.microclass.widget.MyListView;
import com.ixveria.microclass.widget.TopBar;
import com.hejunlin.superindicatorlibray.CircleIndicator;
import com.hejunlin.superindicatorlibray.LoopViewPager;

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

public class ShixunLiveFragement extends Fragment implements OnLoadMoreListener, OnRefreshListener, FilterView.FilterListener {
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.viewpager)
    LoopViewPager viewpager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.liveList)
    MyListView liveList;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.filterView)
    FilterView filterView;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;

    private Pic3Adapter picAdapter;
    /**
     * Holds every in-flight request; clearing it in onDestroyView unsubscribes them so no callback
     * touches views that are gone.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private CourseAdapter liveCourseAdapter;

    /**
     * Backing list for the adapter; pages are appended here, and it is cleared only when the
     * server reports page 1.
     */
    private List<KechengBean.PageDataBean> liveClassBeans = new ArrayList<>();

    /**
     * page is the next page number to request, and limit is the page size sent with every list
     * request.
     */
    private int page = 1, limit = 10;
    /**
     * Default filters with an empty value, which loadLiveList treats as no filter, so it leaves
     * the matching request field unset.
     */
    private FilterBean type1 = new FilterBean("", "所有学段");
    private FilterBean type2 = new FilterBean("", "所有学科");

    /**
     * Builds the fragment with its position, offset by 65, stored as the "index" argument.
     */
    public static ShixunLiveFragement newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", position + 65);
        ShixunLiveFragement f = new ShixunLiveFragement();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shixun_live_fragment_layout, null);
        ButterKnife.bind(this, view);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        filterView.setFilterListener(this);

        topBar.setTitle("直播");
        liveCourseAdapter = new CourseAdapter(getActivity());
        liveList.setAdapter(liveCourseAdapter);
        liveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the play screen only when the row's Tu_id is non-empty, and passes the
                // row's Ts_id as the course id. Row positions line up with liveClassBeans because
                // the adapter is always handed that same list.
                if (!TextUtils.isEmpty(liveClassBeans.get(i).getTu_id())) {
                    Intent intent = new Intent(getActivity(), KechengPlayActivity.class);
                    intent.putExtra("kechengId", liveClassBeans.get(i).getTs_id());
                    getActivity().startActivity(intent);
                }
            }
        });
        // Starts the scroll view at the top, above the banner.
        swipeTarget.smoothScrollTo(0, 0);

        // The banner and the first page are fetched independently; neither waits for the other.
        getAdLoop();
        loadLiveList(true, type1, type2);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        compositeSubscription.clear();
    }


    /**
     * Fetches the banner items and, on code "1", builds a new Pic3Adapter, turns on looping and
     * attaches the indicator. Any other code leaves the banner empty, and errors are only logged.
     */
    private void getAdLoop() {
        ShixunRequestBean requestBean = new ShixunRequestBean();
        requestBean.setToken((String) SPUtils.get(getActivity(), "token", ""));
        requestBean.setTs_type("1");
        requestBean.setApi("json");
        Subscription subscription = ApiManager.getApiService()
                .getzhiboLoop(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<List<KechengBean.PageDataBean>>>() {
                    @Override
                    public void call(ResponseBean<List<KechengBean.PageDataBean>> result) {
                        if (result.getCode().equals("1")) {
                            picAdapter = new Pic3Adapter(getActivity(), false);
                            picAdapter.setNewsBean(result.getData());
                            viewpager.setAdapter(picAdapter);
                            viewpager.setLooperPic(true);
                            // The indicator reads its pages from the pager, so it is attached
                            // after the adapter is set.
                            indicator.setViewPager(viewpager);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("chuanlin", "1111111");
                    }
                });
        compositeSubscription.add(subscription);
    }

    /**
     * Requests page number `page` with `limit` rows, adding study period and subject only when the
     * chosen filter has a non-empty value. The filters come in as arguments, so a caller can pass
     * values other than the fields.
     */
    private void loadLiveList(final boolean isShowProgress, FilterBean type1, FilterBean type2) {
        ShixunRequestBean requestBean = new ShixunRequestBean();
        requestBean.setToken((String) SPUtils.get(getActivity(), "token", ""));
        requestBean.setApi("json");
        requestBean.setTs_type("1");
        requestBean.setLimit(limit);
        requestBean.setPage(page);
        if (type1 != null && !TextUtils.isEmpty(type1.getV())) {

            requestBean.setStudy_period(type1.getV() + "");
        }
        if (type2 != null && !TextUtils.isEmpty(type2.getV())) {
            requestBean.setSubject_id(type2.getV() + "");
        }
        Subscription subscription = ApiManager.getApiService()
                .getCourse(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<KechengBean>>() {
                    @Override
                    public void call(ResponseBean<KechengBean> result) {
                        // Both spinners stop before the code is checked, so a non-"1" code does
                        // not leave either one running.
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                        if (result.getCode().equals("1")) {
                            KechengBean kechengBean = result.getData();
                            // page_now of 1 means a fresh list, so old rows are dropped before
                            // adding. For a later page with no rows, page steps back: if page 3
                            // comes back empty, page becomes 2, and the next load-more asks for 3
                            // again rather than 4.
                            if (kechengBean.getPage_now() == 1) {
                                liveClassBeans.clear();
                            } else if (kechengBean.getPage_data().size() <= 0) {
                                page = kechengBean.getPage_now() - 1;
                            } else {
                                // Otherwise page follows the page number the server reports.
                                page = kechengBean.getPage_now();
                            }
                            liveClassBeans.addAll(kechengBean.getPage_data());
                            liveCourseAdapter.setLiveClassBeanList(liveClassBeans);
                            liveCourseAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors stop the spinners and step a raised page back. The list stays
                        // unchanged.
                        if (page > 1) page--;
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                    }
                });
        compositeSubscription.add(subscription);
    }


    @Override
    public void onLoadMore() {
        // Advances before requesting; the success or error handler may step it back.
        page++;
        loadLiveList(false, type1, type2);
    }

    @Override
    public void onRefresh() {
        // With page reset to 1, a response reporting page_now 1 clears the list before the new
        // rows are added.
        page = 1;
        loadLiveList(false, type1, type2);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // setUserVisibleHint can be called before onCreateView has bound the views, so
            // swipeTarget may still be null.
            if (swipeTarget != null) {
                swipeTarget.smoothScrollTo(0, 0);
            }
        }
    }

    @Override
    public void filter(FilterBean type1, FilterBean type2) {
        // The new filters are kept in fields so later refresh and load-more calls reuse them. page
        // goes back to 1 so the result replaces the list.
        this.type1 = type1;
        this.type2 = type2;
        page = 1;
        loadLiveList(false, type1, type2);
    }
}
