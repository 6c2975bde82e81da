/*
 * Shows a paged list of course resources for one category, narrowed by three filter choices, and
 * loads it from the API. onCreateView reads the category from the arguments and binds the views;
 * onViewCreated wires the refresh, load-more and filter listeners and asks for page 1. onRefresh,
 * onLoadMore and filter only set page (and the filters) and then call loadResourceList, which
 * sends the request off the main thread and, back on it, replaces or extends pageDataBeanList and
 * redraws the adapter. Each request's subscription stays in compositeSubscription until
 * onDestroyView drops it and unbinds the views.
 */
package com.ixveria.microclass.shishun;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixveria.microclass.R;
import com.ixveria.microclass.adpater.KechengResourceAdapter;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.FilterBean;
import com.ixveria.microclass.bean.KechengResourceBean;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.bean.SchoolBean;
import com.ixveria.microclass.bean.ShixunRequestBean;
import com.ixveria.microclass.utils.SPUtils;
import com.ixveria.microclass.widget.commentView.FilterView3;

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

public class KechengResourceFragment extends Fragment implements OnLoadMoreListener, OnRefreshListener, FilterView3.FilterListener {
    /**
     * Every loadResourceList call adds its subscription here; clear() unsubscribes them but leaves
     * the composite usable, so a view created again for this fragment can still add requests.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    @BindView(R.id.filter3)
    FilterView3 filter3;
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
     * All rows shown so far: a reply for page_now 1 empties it first, and any other successful
     * reply appends to it.
     */
    private List<KechengResourceBean.PageDataBean> pageDataBeanList = new ArrayList<>();
    /**
     * An empty value means no filter: loadResourceList leaves the matching request field unset when
     * the value is empty. The second argument is only the label shown.
     */
    private FilterBean filterBean1 = new FilterBean("", "所有学段");
    private FilterBean filterBean2 = new FilterBean("", "所有学科");
    private SchoolBean schoolBean = new SchoolBean("", "所有学校");

    /**
     * Pages start at 1. Refresh and filter set this to 1, load-more raises it before the request,
     * a failed request lowers it again, and a successful reply overwrites it from page_now.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Category read from the arguments and sent as file_cate in text form, e.g. 2 becomes "2".
     */
    private int type;
    private KechengResourceAdapter adapter;

    /**
     * Puts type in the arguments bundle under "type", the key onCreateView reads; arguments are
     * kept when the system recreates the fragment, which constructor values are not.
     */
    public static KechengResourceFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("type",type);
        KechengResourceFragment fragment = new KechengResourceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kecheng_resource, null);
        type = getArguments().getInt("type");
        unbinder = ButterKnife.bind(KechengResourceFragment.this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter = new KechengResourceAdapter(getActivity());
        swipeTarget.setAdapter(adapter);
        filter3.setFilterListener(this);
        loadResourceList(true);
    }


    /**
     * Sends one page request built from the current page, limit, type and filters; the token comes
     * from SPUtils under "token", falling back to "".
     */
    private void loadResourceList(boolean refresh) {
        ShixunRequestBean shixunRequestBean = new ShixunRequestBean();
        shixunRequestBean.setToken((String) SPUtils.get(getActivity(), "token", ""));
        shixunRequestBean.setApi("json");
        shixunRequestBean.setLimit(limit);
        shixunRequestBean.setPage(page);
        shixunRequestBean.setFile_cate(type + "");

        // E.g. filterBean1 value "3" with the other two at their defaults sends study_period "3"
        // and leaves subject_id and sm_id unset.
        if (filterBean1 != null && !TextUtils.isEmpty(filterBean1.getV())) {
            shixunRequestBean.setStudy_period(filterBean1.getV() + "");
        }
        if (filterBean2 != null && !TextUtils.isEmpty(filterBean2.getV())) {
            shixunRequestBean.setSubject_id(filterBean2.getV() + "");
        }
        if (schoolBean != null && !schoolBean.getSm_id().equals("")) {
            shixunRequestBean.setSm_id(schoolBean.getSm_id());
        }
        // The call runs on the io scheduler and both callbacks run on the main thread, where the
        // views and the list can be touched.
        Subscription s = ApiManager.getApiService().getResource(shixunRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<KechengResourceBean>>() {
                    @Override
                    public void call(ResponseBean<KechengResourceBean> responseBean) {
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                        // Both indicators have already stopped; a reply with any other code leaves
                        // the rows and page as they are.
                        if (responseBean.getCode().equals("1")) {
                            KechengResourceBean resourceBean = responseBean.getData();
                            // The branch follows the page the server reports, not the local one:
                            // page_now 1 clears before adding, so refresh and filter replace the
                            // rows; page_now 3 with 10 rows sets page to 3 and appends them.
                            if (resourceBean.getPage_now() == 1) {
                                pageDataBeanList.clear();
                            } else if (resourceBean.getPage_data().size() <= 0) {
                                // no more data: step back so the next load-more asks for the same page
                                page = resourceBean.getPage_now() - 1;

                            } else {
                                page = resourceBean.getPage_now();
                            }
                            pageDataBeanList.addAll(resourceBean.getPage_data());
                            adapter.setLiveClassBeanList(pageDataBeanList);
                            adapter.notifyDataSetChanged();
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error the indicators are reset and a raised page steps back, so the
                        // next load-more asks for it again. The list stays as it is.
                        if (page > 1) page--;
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                    }
                });
        compositeSubscription.add(s);
    }


    @Override
    public void onRefresh() {
        // Back to the first page, so the reply's page_now 1 clears the old rows.
        page = 1;
        loadResourceList(false);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request, e.g. from 2 to 3, so the call asks for the next page; the
        // error path lowers it again.
        page++;
        loadResourceList(false);
    }


    @Override
    public void filter(FilterBean bean1, FilterBean bean2, SchoolBean bean3) {
        filterBean1 = bean1;
        filterBean2 = bean2;
        schoolBean = bean3;
        // Stored filters stay in use for later refreshes and load-mores; starting again at page 1
        // makes this reply replace the rows.
        page = 1;
        loadResourceList(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replies still in flight would reach the unbound views: drop them.
        compositeSubscription.clear();
        // Unbinding comes after clearing, so no reply callback runs against the nulled fields.
        unbinder.unbind();
    }
}
