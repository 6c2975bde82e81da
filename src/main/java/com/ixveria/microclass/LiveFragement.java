/*
 * Shows a pull-to-refresh screen of live courses with a looping banner on top, in one of two modes
 * set by the "type" argument. Mode 0 uses getLiveList and banner id "6"; any other value uses
 * getZhuantiList and banner id "10", and adds a back button that finishes the host activity.
 * onCreateView binds the views, wires the swipe listeners and starts getAdLoop and loadLiveList.
 * onRefresh and onLoadMore move the shared page counter before calling loadLiveList again.
 * Requests run on the io scheduler, deliver on the main thread and are held in
 * compositeSubscription, which onDestroyView clears.
 */
package com.ixveria.microclass;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.activity.LivePlayActivity;
import com.ixveria.microclass.adpater.LiveCourseAdapter;
import com.ixveria.microclass.adpater.PicAdapter;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.LiveClassBean;
import com.ixveria.microclass.bean.LoopBean;
import com.ixveria.microclass.bean.RequestOadBean;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.push.PushActivity;
import com.ixveria.microclass.utils.SPUtils;
import com.ixveria.microclass.widget.MyListView;
import com.ixveria.microclass.widget.TopBar;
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

public class LiveFragement extends Fragment implements OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.liveList)
    MyListView liveList;

    /**
     * Replaced by a new adapter on each successful banner response, so a refresh rebuilds the
     * pager's contents rather than updating the old adapter.
     */
    private PicAdapter picAdapter;
    /**
     * Holds every request subscription of this fragment. clear() in onDestroyView unsubscribes
     * them but leaves the composite usable, so a later onCreateView can add to it again.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    @BindView(R.id.swipeTarget)
    ScrollView swipeTarget;
    @BindView(R.id.swipe_to_load_layout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.view_pager)
    LoopViewPager viewpager;


    /**
     * Rows shown by liveCourseAdapter, in list order. The click handler indexes it by the tapped
     * position, so it has to match what the adapter shows.
     */
    private List<LiveClassBean.PageDataBean> liveClassBeans = new ArrayList<>();
    /**
     * Next page to request, starting at 1. onLoadMore raises it before requesting, onRefresh
     * resets it to 1, a later page's response sets it to page_now (page_now - 1 when empty), and a
     * failed load-more takes it back by one.
     */
    private int page = 1;
    /**
     * Page size sent with every list request.
     */
    private int limit = 10;
    /**
     * Mode read from the arguments in onCreateView: 0 for the live list, anything else for the
     * topic list. It also picks the banner id and the vType extra passed on.
     */
    private int type;
    private LiveCourseAdapter liveCourseAdapter;


    /**
     * Keeps the mode in the arguments bundle, which Android restores when it re-creates the
     * fragment. onCreateView reads it back with a default of 0.
     */
    public static LiveFragement newInstance(final int type) {
        final Bundle args = new Bundle();
        args.putInt("type", type);
        final LiveFragement fragment = new LiveFragement();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates with a null parent, so the container's layout params are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.live_fragment_layout, null);
        // Fills the @BindView fields; every later view access in this method depends on it running
        // first.
        ButterKnife.bind(this, view);
        type = getArguments().getInt("type", 0);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Mode 0 gets only a title. Any other mode also gets a back arrow that finishes the host
        // activity.
        if(type==0){
            topBar.setTitle("直播课程");
        }else{
            topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
            topBar.setTitle("专题直播");
        }

        liveCourseAdapter = new LiveCourseAdapter(getActivity());
        liveList.setAdapter(liveCourseAdapter);
        liveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?>parent, View view, int position, long id) {
                // Logs the current time in seconds, the stored user id and the course teacher's
                // id, which are the three values the branch below compares.
                Log.e("chuanlin", "---" + System.currentTimeMillis()/1000+",--"
                        + SPUtils.get(getActivity(), "user_id", "") + "-----" + liveClassBeans.get(position).getLc_teacher_user_id());
                // Takes the push path when the signed-in user is this course's teacher and its end
                // time, in epoch seconds like currentTimeMillis()/1000, is still ahead; the
                // teacher's desktop address becomes the rtmp URL. Because of the &&, parseLong
                // only runs when the ids match. Example: with now at 1000 and lc_end_time "1500",
                // the teacher pushes; once now passes 1500, the teacher falls through to the
                // viewer path.
                if (SPUtils.get(getActivity(), "user_id", "").equals(liveClassBeans.get(position).getLc_teacher_user_id()) &&
                        Long.parseLong(liveClassBeans.get(position).getLc_end_time())>System.currentTimeMillis()/1000) {
                    //点击查看可以实现推流直播

                    Intent intent = new Intent(getActivity(), PushActivity.class);
                    intent.putExtra("rtmpurl", liveClassBeans.get(position).getTeacher().getDesktop());
                    getActivity().startActivity(intent);
                } else {
                    // Viewer path. A start time still in the future shows a toast instead of
                    // opening anything. Otherwise the player gets the whole course, a vType of "1"
                    // for mode 0 or "6" otherwise, and a count URL built from lc_id.
                    if(Long.parseLong(liveClassBeans.get(position).getLc_start_time())>System.currentTimeMillis()/1000){
                        Toast.makeText(getActivity(), "直播未开始", Toast.LENGTH_LONG).show();
                    }else{
                        Intent intent = new Intent(getActivity(), LivePlayActivity.class);
                        intent.putExtra("data", liveClassBeans.get(position));
                        intent.putExtra("vType", type==0?"1":"6");
                        intent.putExtra("count_url","live/course/detail?id="+liveClassBeans.get(position).getLc_id());
                        getActivity().startActivity(intent);
                    }

                }
            }
        });
        swipeTarget.smoothScrollTo(0, 0);
        // The banner and list requests start together; neither waits for the other's result.
        getAdLoop();
        loadLiveList(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests so no callback touches the views after they are destroyed.
        compositeSubscription.clear();
    }

    /**
     * Fetches the banner for this mode. On code "1" it installs a fresh looping pager and attaches
     * the indicator; any other code, or an error, leaves the previous banner in place and only
     * logs.
     */
    private void getAdLoop() {
        Map<String, String> map = new HashMap<>();
        if (type == 0) {
            map.put("id", "6");
        } else {
            map.put("id", "10");
        }
        // Sends an empty token when none has been stored.
        map.put("token", (String) SPUtils.get(getActivity(), "token", ""));
        Subscription subscription = ApiManager.getApiService()
                .getLoop(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<LoopBean>>() {
                    @Override
                    public void call(ResponseBean<LoopBean> loopBeanResponseBean) {
                        if (loopBeanResponseBean.getCode().equals("1")) {
                            picAdapter = new PicAdapter(getActivity(), false);
                            picAdapter.setVType(type == 0 ? "1" : "6");
                            picAdapter.setNewsBean(loopBeanResponseBean.getData().getPage_data());
                            viewpager.setAdapter(picAdapter);
                            viewpager.setLooperPic(true);
                            indicator.setViewPager(viewpager);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("king", "call: e=" + throwable.getMessage());
                    }
                });
        compositeSubscription.add(subscription);
    }

    /**
     * Requests page `page` of size `limit` and merges the result into liveClassBeans. The response
     * decides how: page_now 1 clears the list first, so a refresh replaces the rows, while a later
     * page appends and resyncs `page` to page_now. An empty later page steps back one, so the next
     * load-more asks for that page again. Example: at page 3, onLoadMore sends 4; an empty page 4
     * sets page to 3, and the next pull sends 4 again.
     */
    private void loadLiveList(boolean isFresh) {
        RequestOadBean requestOadBean = new RequestOadBean();
        requestOadBean.setPage(page);
        requestOadBean.setLimit(limit);
        requestOadBean.setToken((String) SPUtils.get(getActivity(), "token", ""));
        Subscription subscription;

        // The two branches differ only in the endpoint called; the response handling is the same.
        if (type == 0) {
            subscription = ApiManager.getApiService()
                    .getLiveList(requestOadBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseBean<LiveClassBean>>() {
                        @Override
                        public void call(ResponseBean<LiveClassBean> liveClassBeanResponseBean) {
                            // Both spinners stop before the code check, so whichever gesture
                            // started this request ends even on a non-success code.
                            swipeToLoadLayout.setLoadingMore(false);
                            swipeToLoadLayout.setRefreshing(false);
                            if (liveClassBeanResponseBean.getCode().equals("1")) {
                                LiveClassBean liveClassBean = liveClassBeanResponseBean.getData();
                                if (liveClassBean.getPage_now() == 1) {
                                    liveClassBeans.clear();
                                } else {
                                    if (liveClassBean.getPage_data().size() <= 0) {
                                        page = liveClassBean.getPage_now() - 1;
                                    } else {
                                        page = liveClassBean.getPage_now();
                                    }
                                }
                                liveClassBeans.addAll(liveClassBean.getPage_data());
                                liveCourseAdapter.setLiveClassBeanList(liveClassBeans);
                                liveCourseAdapter.notifyDataSetChanged();
                            } else if (page > 1) {
                                page--;
                            }
                        }
                    }, new Action1<Throwable>() {
                        // On failure the spinners stop and a load-more's page is taken back; the
                        // list keeps what it showed.
                        @Override
                        public void call(Throwable throwable) {
                            swipeToLoadLayout.setLoadingMore(false);
                            swipeToLoadLayout.setRefreshing(false);
                            if (page > 1) {
                                page--;
                            }
                        }
                    });
        } else {
            subscription = ApiManager.getApiService()
                    .getZhuantiList(requestOadBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseBean<LiveClassBean>>() {
                        @Override
                        public void call(ResponseBean<LiveClassBean> liveClassBeanResponseBean) {
                            swipeToLoadLayout.setLoadingMore(false);
                            swipeToLoadLayout.setRefreshing(false);
                            if (liveClassBeanResponseBean.getCode().equals("1")) {
                                LiveClassBean liveClassBean = liveClassBeanResponseBean.getData();
                                if (liveClassBean.getPage_now() == 1) {
                                    liveClassBeans.clear();
                                } else {
                                    if (liveClassBean.getPage_data().size() <= 0) {
                                        page = liveClassBean.getPage_now() - 1;
                                    } else {
                                        page = liveClassBean.getPage_now();
                                    }
                                }
                                liveClassBeans.addAll(liveClassBean.getPage_data());
                                liveCourseAdapter.setLiveClassBeanList(liveClassBeans);
                                liveCourseAdapter.notifyDataSetChanged();
                            } else if (page > 1) {
                                page--;
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            swipeToLoadLayout.setLoadingMore(false);
                            swipeToLoadLayout.setRefreshing(false);
                            if (page > 1) {
                                page--;
                            }
                        }
                    });
        }

        // Tracked so onDestroyView can cancel it.
        compositeSubscription.add(subscription);
    }


    @Override
    public void onLoadMore() {
        // Raised before the call because loadLiveList sends whatever page holds; the response or
        // an error then corrects it.
        page++;
        loadLiveList(false);
    }

    @Override
    public void onRefresh() {
        // Reset to 1 so the response reports page_now 1 and the list is cleared before the new
        // rows are added; the banner is fetched again too.
        page = 1;
        loadLiveList(false);
        getAdLoop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Scrolls back to the top each time the fragment becomes the visible page.
        if (isVisibleToUser) {
            if (swipeTarget != null)
                swipeTarget.smoothScrollTo(0, 0);
        }
    }
}
