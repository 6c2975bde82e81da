/*
 * Lists the user's notices page by page with pull-to-refresh and load-more, and opens
 * NoticeDetailActivity for a tapped row. onCreate binds the views, shows the top bar with a back
 * button that finishes the activity, wires the listeners and asks for page 1. onRefresh and
 * onLoadMore only set page and call loadMyNotice, which posts the request off the main thread and,
 * back on it, replaces or extends noticeBeanList and redraws the adapter. Whether to replace is
 * decided by the local page, not by a page number from the server.
 */
package com.ixveria.microclass.shishun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.activity.BaseActivity;
import com.ixveria.microclass.adpater.ShixunNoticeAdapter;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.NoticeBean;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.bean.ShixunRequestBean;
import com.ixveria.microclass.utils.SPUtils;
import com.ixveria.microclass.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import swipetoloadlayout.OnLoadMoreListener;
import swipetoloadlayout.OnRefreshListener;
import swipetoloadlayout.SwipeToLoadLayout;

public class MyNoticeActivity extends BaseActivity implements OnLoadMoreListener,OnRefreshListener {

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
    @BindView(R.id.top_bar)
    TopBar topBar;
    private ShixunNoticeAdapter adapter;
    /**
     * Pages start at 1. Refresh sets this to 1, load-more raises it before the request, and an
     * empty later page or a failed request lowers it again.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Rows shown so far, in the adapter's order; the click handler reads it by row position, and
     * the adapter is handed this same list after each change.
     */
    private List<NoticeBean> noticeBeanList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_fragment);
        ButterKnife.bind(this);

        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("我的消息");
        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter = new ShixunNoticeAdapter(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeTarget.setAdapter(adapter);
        // Row position i indexes noticeBeanList, whose nm_id goes to the detail screen as
        // "notice_id".
        swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MyNoticeActivity.this,NoticeDetailActivity.class);
                intent.putExtra("notice_id",noticeBeanList.get(i).getNm_id());
                startActivity(intent);
            }
        });
        // page starts at 1, so this first reply clears and fills the list.
        loadMyNotice(true);

    }

    @Override
    public void onRefresh() {
        page = 1;
        loadMyNotice(true);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request, e.g. from 2 to 3; an empty or failed page lowers it again.
        page++;
        loadMyNotice(true);
    }

    /**
     * Posts the token and user id from SPUtils (each "" when unset) with api "json", limit and
     * page; a reply with a code other than "1" leaves the list untouched.
     */
    private void loadMyNotice(boolean refresh){
        ShixunRequestBean shixunRequestBean = new ShixunRequestBean();
        shixunRequestBean.setToken((String) SPUtils.get(this, "token",""));
        shixunRequestBean.setUser_id((String) SPUtils.get(this,"user_id",""));
        shixunRequestBean.setApi("json");
        shixunRequestBean.setLimit(limit);
        shixunRequestBean.setPage(page);
        ApiManager.getApiService().getMyNotice(shixunRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<List<NoticeBean>>>() {
                    @Override
                    public void call(ResponseBean<List<NoticeBean>> responseBean) {
                        // Both indicators stop before the code is checked, whichever one started
                        // the load.
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                        if (responseBean.getCode().equals("1")) {
                            // E.g. a load-more to page 3 that returns no rows sets page back to 2,
                            // so the next load-more asks for 3 again; with rows, page stays 3 and
                            // they are appended.
                            if(page==1){
                                noticeBeanList.clear();
                            }else if(responseBean.getData().size()<=0){
                                page--;
                            }
                            noticeBeanList.addAll(responseBean.getData());
                            // The adapter gets the same list object, so notifyDataSetChanged is
                            // what redraws it.
                            adapter.setLiveClassBeanList(noticeBeanList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On error the indicators are reset and a raised page steps back, so the
                        // next load-more asks for it again.
                        if (page > 1) page--;
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                    }
                });
    }
}
