/*
 * Lists open courses with paging, pull-to-refresh and a subject filter, under a looping image
 * banner. onViewCreated wires the refresh and load-more listeners, requests the banner, attaches
 * the list adapter and loads the first page. page, oadCourseBeans and subjectMainBean are shared
 * by every load: onRefresh and courseSelect reset page to 1, onLoadMore raises it, and the
 * response handler sets it from the server's page_now. The subject chosen in a
 * SelectCourseFragment dialog is sent with every later request. All requests go into
 * compositeSubscription, which onDestroyView clears before the views are unbound.
 */
package com.ixveria.microclass.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixveria.microclass.R;
import com.ixveria.microclass.activity.OadDetailActivity;
import com.ixveria.microclass.adpater.OADCourseAdapter;
import com.ixveria.microclass.adpater.PicAdapter;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.LoopBean;
import com.ixveria.microclass.bean.MicroCourseBean;
import com.ixveria.microclass.bean.RequestOadBean;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.bean.SubjectBean;
import com.ixveria.microclass.utils.SPUtils;
import com.ixveria.microclass.widget.MyListView;
import com.hejunlin.superindicatorlibray.CircleIndicator;
import com.hejunlin.superindicatorlibray.LoopViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import swipetoloadlayout.OnLoadMoreListener;
import swipetoloadlayout.OnRefreshListener;
import swipetoloadlayout.SwipeToLoadLayout;

public class OadSubFragment extends Fragment implements OnLoadMoreListener, OnRefreshListener, SelectCourseFragment.CoureseSelectListener {


    /**
     * Kept from bind so that onDestroyView can release the views.
     */
    Unbinder unbinder;

    @BindView(R.id.course_type)
    TextView courseType;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.viewpager)
    LoopViewPager viewpager;
    @BindView(R.id.course_more)
    TextView courseMore;
    @BindView(R.id.liveList)
    MyListView liveList;
    @BindView(R.id.swipeTarget)
    ScrollView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private OADCourseAdapter oadCourseAdapter;
    private int page = 1, limit = 10;
    private String dc_subject_id = "";
    /**
     * Holds every loaded page in order. The same list is given to the adapter and is indexed by
     * item clicks.
     */
    private List<MicroCourseBean.PageDataBean> oadCourseBeans = new ArrayList<>();
    /**
     * Created with the fragment and cleared in onDestroyView rather than unsubscribed, so it can
     * still take new requests if the view is created again.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    PicAdapter picAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.oad_sub_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        getAdLoop();
        oadCourseAdapter = new OADCourseAdapter(getActivity());
        liveList.setAdapter(oadCourseAdapter);
        // Starts the scroll view at the top so the banner shows first.
        swipeTarget.smoothScrollTo(0, 0);
        liveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), OadDetailActivity.class);
                intent.putExtra("type", 1);
                // position indexes oadCourseBeans, the list the adapter draws, so the detail
                // screen gets the course of the tapped row.
                intent.putExtra("data", oadCourseBeans.get(position));
                getActivity().startActivity(intent);
            }
        });
        loadOadList(true);
    }

    /**
     * 获取轮播信息
     */
    private void getAdLoop() {
        Map<String, String> params = new HashMap<>();
        params.put("id", "7");
        params.put("token", (String) SPUtils.get(getActivity(), "token", ""));
        Subscription subscription = ApiManager.getApiService().getLoop(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<LoopBean>>() {
                    @Override
                    public void call(ResponseBean<LoopBean> loopBeanResponseBean) {
                        // The banner is only built for code "1". Each response creates a new
                        // PicAdapter, turns looping on, and attaches the indicator to the pager
                        // after the adapter is set.
                        if (loopBeanResponseBean.getCode().equals("1")) {
                            picAdapter = new PicAdapter(getActivity(), true);
                            picAdapter.setNewsBean(loopBeanResponseBean.getData().getPage_data());
                            viewpager.setAdapter(picAdapter);
                            viewpager.setLooperPic(true);
                            indicator.setViewPager(viewpager);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        compositeSubscription.add(subscription);
    }

    /**
     * 获取公开课列表
     *
     * @param isFirst
     */
    private void loadOadList(boolean isFirst) {
        RequestOadBean requestOadBean = new RequestOadBean();
        requestOadBean.setPage(page);
        requestOadBean.setLimit(limit);
        requestOadBean.setToken((String) SPUtils.get(getActivity(), "token", ""));
        // The filter is only added once courseSelect has stored a subject; before that the request
        // carries no subject id.
        if (subjectMainBean != null) {
            requestOadBean.setDc_subject_id(subjectMainBean.getV());
        }
        Subscription subscription = ApiManager.getApiService().getOadList(requestOadBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<MicroCourseBean>>() {
                    @Override
                    public void call(ResponseBean<MicroCourseBean> model) {
                        // Both indicators stop before the code is checked, so they stop on every
                        // reply, whether accepted or not.
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                        if (model.getCode().equals("1")) {
                            MicroCourseBean microCourseBean = model.getData();
                            // A reply for page 1 starts the list again, which is how refresh and a
                            // new subject drop the old rows.
                            if (microCourseBean.getPage_now() == 1) {
                                oadCourseBeans.clear();
                            } else {
                                // On later pages, page follows the server. If page 3 was requested
                                // and comes back with items, page stays 3. If it comes back empty
                                // with page_now 3, page drops to 2, so the next load-more asks for
                                // page 3 again.
                                if (microCourseBean.getPage_data().size() > 0) {
                                    page = microCourseBean.getPage_now();
                                } else {
                                    page = microCourseBean.getPage_now() - 1;
                                }
                            }
                            // Rows are appended either after the clear or to the earlier pages,
                            // and the adapter gets the same list back before it redraws.
                            oadCourseBeans.addAll(microCourseBean.getPage_data());
                            oadCourseAdapter.setOadBeanList(oadCourseBeans);
                            oadCourseAdapter.notifyDataSetChanged();
                        } else if (page > 1) {
                            // A refused load-more steps back as a failed one does below.
                            page--;
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error both indicators stop, and a load-more's raised page steps back
                        // so the next load-more asks for the failed page again.
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                        if (page > 1) page--;
                    }
                });
        compositeSubscription.add(subscription);
    }

    public OadSubFragment() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        compositeSubscription.clear();
        unbinder.unbind();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request is sent; the handlers lower it again when the page is refused,
        // fails or comes back empty.
        page++;
        loadOadList(false);
    }

    @Override
    public void onRefresh() {
        // Asking for page 1 lets the handler clear the old rows when the reply's page_now is 1.
        page = 1;
        loadOadList(false);
    }

    @OnClick(R.id.course_more)
    public void onClick() {
        // Type 1 picks the dialog's first layout, and the current subject's value is passed so
        // that subject shows as checked.
        SelectCourseFragment courseFragment = SelectCourseFragment.newInstance(1);
        if (subjectMainBean != null)
            courseFragment.setDc_subject_id(subjectMainBean.getV());
        courseFragment.setCoureseSelectListener(this);
        courseFragment.show(getChildFragmentManager(), "");
    }

    private SubjectBean.SubjectMainBean subjectMainBean;

    @Override
    public void courseSelect(SubjectBean.SubjectMainBean subjectMainBean) {
        // The chosen subject is kept for every later load and refresh. page goes back to 1 so the
        // list restarts under the new filter.
        this.subjectMainBean = subjectMainBean;
        courseType.setText(subjectMainBean.getN());
        page = 1;
        loadOadList(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager may call this before onCreateView or after unbind, when swipeTarget is null.
        if (isVisibleToUser && swipeTarget != null) {
            swipeTarget.smoothScrollTo(0, 0);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Scrolls to the top only while the view exists.
     */
    public void setToHeader() {
        if (swipeTarget != null)
            swipeTarget.smoothScrollTo(0, 0);
    }
}
