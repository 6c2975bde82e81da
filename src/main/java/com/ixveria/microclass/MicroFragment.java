/*
 * Builds a screen with a list of loop items, fetched once with id "8", above a paged grid of
 * courses from getFamilyCourse with pull-to-refresh and load-more. Four text buttons open
 * FamilyTypeActivity with types 1 to 4. onCreateView binds the views, sets up both adapters and
 * starts loadRmtj and loadTuijian. onRefresh and onLoadMore move the shared page counter and
 * reload only the grid. Requests run on io, deliver on the main thread, and are held in
 * compositeSubscription until onDestroyView clears it.
 */
package com.ixveria.microclass;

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

import com.ixveria.microclass.activity.FamilyTypeActivity;
import com.ixveria.microclass.activity.VideoPlayActivity;
import com.ixveria.microclass.adpater.FramilyCourseAdapter;
import com.ixveria.microclass.adpater.FramilyLoopAdapter;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.FamilyCourseBean;
import com.ixveria.microclass.bean.LoopBean;
import com.ixveria.microclass.bean.RequestOadBean;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.utils.SPUtils;
import com.ixveria.microclass.widget.MyGridView;
import com.ixveria.microclass.widget.MyListView;
import com.ixveria.microclass.widget.TopBar;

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

public class MicroFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.rmtj_grid)
    MyGridView rmtjGrid;
    @BindView(R.id.xyxy)
    TextView xyxy;
    @BindView(R.id.yqzd)
    TextView yqzd;
    @BindView(R.id.jxqz)
    TextView jxqz;
    @BindView(R.id.yeyf)
    TextView yeyf;
    @BindView(R.id.rmtj_list)
    MyListView rmtjList;
    @BindView(R.id.swipe_to_load_layout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipeTarget)
    ScrollView swipeTarget;

    /**
     * Created in onCreateView, so each new view gets a fresh composite; onDestroyView clears it.
     */
    private CompositeSubscription compositeSubscription;

    private FramilyCourseAdapter framilyCourseAdapter;

    private FramilyLoopAdapter framilyLoopAdapter;

    /**
     * Next grid page to request. onLoadMore raises it first and onRefresh resets it to 1. A later
     * page's response sets it to page_now, or page_now - 1 when empty, and a failed request takes
     * it back by one, but not below 1.
     */
    private int page = 1;
    private int limit = 10;

    /**
     * Rows of the top list. Each successful loadRmtj replaces them rather than appending, and the
     * list's click handler reads them by position.
     */
    private List<LoopBean.PageDataBean> loopbeans = new ArrayList<>();
    /**
     * Grid rows in order; the grid's click handler indexes them by the tapped position.
     */
    private List<FamilyCourseBean.PageDataBean> familyCourseBeans = new ArrayList<>();

    public static MicroFragment newInstance(final int index) {
        final Bundle args = new Bundle();
        // Adds the char value of 'A' (65) to index, so index 0 is stored as 65 and index 1 as 66.
        args.putInt("index", index + 'A');
        final MicroFragment fragment = new MicroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.micro_fragment_layout, null);
        ButterKnife.bind(this, view);
        topBar.setTitle("家庭教育");
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        compositeSubscription = new CompositeSubscription();
        framilyLoopAdapter = new FramilyLoopAdapter(getContext());
        swipeTarget.smoothScrollBy(0,0);
        rmtjList.setAdapter(framilyLoopAdapter);
        rmtjList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the player with type 2 and passes only the tapped item's ad_link as data.
                Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("data", loopbeans.get(position).getAd_link());
                getActivity().startActivity(intent);
            }
        });
        framilyCourseAdapter = new FramilyCourseAdapter(getActivity());
        rmtjGrid.setAdapter(framilyCourseAdapter);
        rmtjGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Raises the tapped cell's shown view count by one before opening the player, for
                // example "41" becomes "42". Only the text changes, not familyCourseBeans, and
                // parseInt throws if the text is not a plain integer.
                TextView count = view.findViewById(R.id.live_see);
                count.setText((Integer.parseInt(count.getText().toString()) + 1) + "");

                Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                // Type 1 passes the whole course bean, unlike type 2, which passes only a link;
                // count_url carries he_id.
                intent.putExtra("type", 1);
                intent.putExtra("data", familyCourseBeans.get(position));
                intent.putExtra("count_url","home/edu/detail?id="+familyCourseBeans.get(position).getHe_id());
                getActivity().startActivity(intent);
            }
        });
        loadRmtj();
        loadTuijian();
        return view;
    }

    /**
     * Loads the top list once per view. On code "1" it swaps in the response's page_data; any
     * other code or an error keeps the current rows with no message. It has no paging, and
     * onRefresh does not call it.
     */
    private void loadRmtj() {
        Map<String, String> map = new HashMap<>();
        map.put("id", "8");
        map.put("token", (String) SPUtils.get(getActivity(), "token", ""));
        Subscription subscription = ApiManager.getApiService()
                .getLoop(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<LoopBean>>() {
                    @Override
                    public void call(ResponseBean<LoopBean> loopBeanResponseBean) {
                        if (loopBeanResponseBean.getCode().equals("1")) {
                            loopbeans = loopBeanResponseBean.getData().getPage_data();
                            framilyLoopAdapter.setLoopBeans(loopbeans);
                            framilyLoopAdapter.notifyDataSetChanged();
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
     * Requests page `page` of the grid and merges it. page_now 1 clears first, so a refresh
     * replaces the rows. A later page appends and resyncs page, stepping back one when the page is
     * empty. Example: at page 2, load-more sends 3; an empty page 3 sets page to 2, so the next
     * load-more asks for 3 again.
     */
    private void loadTuijian() {
        RequestOadBean requestOadBean = new RequestOadBean();
        requestOadBean.setPage(page);
        requestOadBean.setLimit(limit);
        requestOadBean.setToken((String) SPUtils.get(getActivity(), "token", ""));
        Subscription subscription = ApiManager.getApiService()
                .getFamilyCourse(requestOadBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<FamilyCourseBean>>() {
                    @Override
                    public void call(ResponseBean<FamilyCourseBean> familyCourseBeanResponseBean) {
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        // The response code is not checked here; getData() is used as delivered,
                        // so every response that arrives is treated as a page.
                        FamilyCourseBean familyCourseBean = familyCourseBeanResponseBean.getData();
                        if (familyCourseBean.getPage_now() == 1) {
                            familyCourseBeans.clear();
                        } else {
                            if (familyCourseBean.getPage_data().size() <= 0) {
                                page = familyCourseBean.getPage_now() - 1;
                            } else {
                                page = familyCourseBean.getPage_now();
                            }
                        }
                        familyCourseBeans.addAll(familyCourseBean.getPage_data());
                        framilyCourseAdapter.setFamilyBeans(familyCourseBeans);
                        framilyCourseAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        // Takes back a failed load-more's increment; page 1 stays 1.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
        compositeSubscription.add(subscription);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests so callbacks do not reach the views after they are destroyed.
        compositeSubscription.clear();
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // may be called before the view has been created
        if(isVisibleToUser && swipeTarget != null){
            swipeTarget.smoothScrollTo(0, 0);
        }

    }

    @Override
    public void onLoadMore() {
        // Raised before the request because loadTuijian sends whatever page holds.
        page++;
        loadTuijian();
    }

    @Override
    public void onRefresh() {
        // Reset to 1 so the response's page_now 1 clears the grid; the top list is not reloaded.
        page = 1;
        loadTuijian();
    }

    /**
     * All four bound ids have a case, so the activity always receives a type from 1 to 4.
     */
    @OnClick({R.id.xyxy,R.id.yqzd, R.id.jxqz, R.id.yeyf})
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), FamilyTypeActivity.class);
        switch (v.getId()) {
            case R.id.jxqz:
                intent.putExtra("type", 1);

                break;
            case R.id.yqzd:
                intent.putExtra("type", 2);
                break;
            case R.id.yeyf:
                intent.putExtra("type", 3);
                break;
            case R.id.xyxy:
                intent.putExtra("type", 4);
                break;

        }
        getActivity().startActivity(intent);
    }
}
