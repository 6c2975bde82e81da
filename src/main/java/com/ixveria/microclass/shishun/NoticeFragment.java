/*
 * Shows one of three notice lists in a pull-to-refresh, load-more ListView and opens
 * NoticeDetailActivity for a tapped row. The type from newInstance picks which of loadShiji,
 * loadPianqu or loadSchool runs. Each loader builds a paged request from the shared page and limit
 * fields, runs it on the io scheduler and handles the reply on the main thread. Refresh resets
 * page to 1 so the reply replaces noticeBeanList, while load-more raises page first and the reply
 * appends to it or steps page back. Every request is held in compositeSubscription, which is
 * cleared when the view is destroyed, before the views are unbound.
 */
package com.ixveria.microclass.shishun;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixveria.microclass.R;
import com.ixveria.microclass.adpater.ShixunNoticeAdapter;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.NoticeBean;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.bean.ShixunRequestBean;
import com.ixveria.microclass.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import swipetoloadlayout.OnLoadMoreListener;
import swipetoloadlayout.OnRefreshListener;
import swipetoloadlayout.SwipeToLoadLayout;

public class NoticeFragment extends Fragment implements OnLoadMoreListener, OnRefreshListener {
    Unbinder unbinder;
    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private ShixunNoticeAdapter adapter;

    /**
     * Which notice list to load: 1, 2 or 3. Any other value leaves the list empty, since every
     * dispatch below tests only these three. It is replaced by the argument in onCreateView.
     */
    private int type = 1;
    /**
     * 1-based page sent with the next request. A value of 1 also tells the reply handler to
     * replace the list instead of appending to it.
     */
    private int page = 1;
    /**
     * Rows asked for per page.
     */
    private int limit = 10;
    /**
     * Rows handed to the adapter in each reply. The click handler indexes this list directly by
     * row position.
     */
    private List<NoticeBean> noticeBeanList= new ArrayList<>();
    /**
     * Holds each in-flight request so onDestroyView can cancel them all together.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    /**
     * Puts type in the arguments Bundle, which the framework keeps when it recreates the fragment,
     * so onCreateView can read it back.
     */
    public static NoticeFragment newInstance(int type ) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        NoticeFragment fragment = new NoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =inflater.inflate(R.layout.notice_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        // Needs the fragment to have been made by newInstance, because getArguments() returns null
        // when no arguments were set.
        type=getArguments().getInt("type");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Shows nothing until the first successful reply calls setLiveClassBeanList.
        adapter = new ShixunNoticeAdapter(getActivity());
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeTarget.setAdapter(adapter);
        swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),NoticeDetailActivity.class);
                // position is used directly as an index into noticeBeanList, so the rows the
                // adapter shows must stay in the same order as that list.
                intent.putExtra("notice_id",noticeBeanList.get(position).getNm_id());
                getActivity().startActivity(intent);
            }
        });
        // The first load runs with page 1, so its reply clears the list before filling it.
        if (type==1){
            loadShiji(true);
        }else if (type == 2 ){
           loadPianqu(true);
        }else if ( type == 3){
            loadSchool(true);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending replies first, so a late reply cannot call swipeToLoadLayout or the
        // adapter after unbind has cleared the bound views.
        compositeSubscription.clear();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Back to the first page so the reply clears noticeBeanList. The old rows stay on screen
        // until that reply arrives.
        page=1;
        if (type==1){
            loadShiji(true);
        }else if (type == 2 ){
            loadPianqu(true);
        }else if ( type == 3){
            loadSchool(true);
        }
    }

    @Override
    public void onLoadMore() {
        // Advance before the request. An empty, failed or refused reply steps the page back inside
        // the load method.
        page++;
        if (type==1){
            loadShiji(true);
        }else if (type == 2 ){
            loadPianqu(true);
        }else if ( type == 3){
            loadSchool(true);
        }
    }


    /**
     * Builds the request from the current page and limit, plus the token stored under "token" (an
     * empty string when none is stored).
     */
    private void loadShiji(boolean refresh) {
        ShixunRequestBean requestBean = new ShixunRequestBean();
        requestBean.setToken((String) SPUtils.get(getActivity(), "token", ""));
        requestBean.setApi("json");
        requestBean.setLimit(limit);
        requestBean.setPage(page);
        compositeSubscription.add(ApiManager
                .getApiService()
                .getShijiNotice(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<List<NoticeBean>>>() {
                    @Override
                    public void call(ResponseBean<List<NoticeBean>> listResponseBean) {
                        // Both indicators stop on any reply, because the handler does not know
                        // which gesture started the load.
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);

                        // Only code "1" touches the list. Any other code keeps the rows already
                        // shown and steps a raised page back, so the next load-more asks for it
                        // again.
                        if (listResponseBean.getCode().equals("1")) {
                            // page is read when the reply arrives, not as it was sent. Example:
                            // pages 1 and 2 show 20 rows, and load-more asks for page 3. If it
                            // gets 7 rows, the list grows to 27. If it gets none, page drops back
                            // to 2 and the empty list is appended, leaving 20.
                            if (page==1){
                                noticeBeanList.clear();
                            } else{
                                if (listResponseBean.getData().size()<=0){
                                    page--;
                                }
                            }
                            noticeBeanList.addAll(listResponseBean.getData());
                            adapter.setLiveClassBeanList(noticeBeanList);
                            adapter.notifyDataSetChanged();
                        } else if (page > 1) {
                            page--;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed call ends the indicators and steps a raised page back. Rows
                        // are left as they were.
                        if (page > 1) page--;
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                    }
                }));
    }

    /**
     * Same request and reply handling as loadShiji, but against getPianquNotice. The three loaders
     * share page and noticeBeanList, so any change to the paging rules must be made in all three.
     */
    private void loadPianqu(boolean refresh) {
        ShixunRequestBean requestBean = new ShixunRequestBean();
        requestBean.setToken((String) SPUtils.get(getActivity(), "token", ""));
        requestBean.setApi("json");
        requestBean.setLimit(limit);
        requestBean.setPage(page);
        compositeSubscription.add(ApiManager
                .getApiService()
                .getPianquNotice(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<List<NoticeBean>>>() {
                    @Override
                    public void call(ResponseBean<List<NoticeBean>> listResponseBean) {
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);

                        if (listResponseBean.getCode().equals("1")) {
                            if (page==1){
                                noticeBeanList.clear();
                            } else{
                                if (listResponseBean.getData().size()<=0){
                                    page--;
                                }
                            }

                            noticeBeanList.addAll(listResponseBean.getData());
                            adapter.setLiveClassBeanList(noticeBeanList);
                            adapter.notifyDataSetChanged();
                        } else if (page > 1) {
                            page--;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (page > 1) page--;
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                    }
                }));
    }

    /**
     * Same flow again, this time against getSchoolNotice.
     */
    private void loadSchool(boolean refresh) {
        ShixunRequestBean requestBean = new ShixunRequestBean();
        requestBean.setToken((String) SPUtils.get(getActivity(), "token", ""));
        requestBean.setApi("json");
        requestBean.setLimit(limit);
        requestBean.setPage(page);
        compositeSubscription.add(ApiManager
                .getApiService()
                .getSchoolNotice(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<List<NoticeBean>>>() {
                    @Override
                    public void call(ResponseBean<List<NoticeBean>> listResponseBean) {
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);

                        if (listResponseBean.getCode().equals("1")) {
                            if (page==1){
                                noticeBeanList.clear();
                            } else{
                                if (listResponseBean.getData().size()<=0){
                                    page--;
                                }
                            }
                            noticeBeanList.addAll(listResponseBean.getData());
                            adapter.setLiveClassBeanList(noticeBeanList);
                            adapter.notifyDataSetChanged();
                        } else if (page > 1) {
                            page--;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (page > 1) page--;
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                    }
                }));
    }


}
