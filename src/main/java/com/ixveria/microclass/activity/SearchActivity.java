/*
 * Runs a paged course search: the keyword from the search box, the category picked in the spinner
 * and the current page are sent to the search API, and the results fill a list that supports
 * pull-to-refresh and load-more. Every trigger (keyboard search, spinner change, refresh,
 * load-more) first sets page and then calls searchList. The main-thread callback of searchList
 * either replaces or extends pageDataBeanList. The adapter is handed that same list, so a clicked
 * list position indexes straight into it.
 */
package com.ixveria.microclass.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.adpater.SearchCourseAdapter;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.RequestOadBean;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.bean.SearchBean;
import com.ixveria.microclass.utils.SPUtils;
import com.jaredrummler.materialspinner.MaterialSpinner;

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

public class SearchActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, MaterialSpinner.OnItemSelectedListener {

    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.spinner)
    MaterialSpinner spinner;
    @BindView(R.id.tv_cannel)
    TextView tvCannel;
    private CompositeSubscription compositeSubscription;

    private SearchCourseAdapter searchCourseAdapter;
    /**
     * Last submitted keyword. It changes only when the keyboard search action fires with non-empty
     * text, so spinner changes, refresh and load-more reuse it.
     */
    private String keyword = "";
    /**
     * Page number sent with each request, starting at 1. When the response arrives, page 1
     * replaces the list and higher pages append to it.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Results gathered across pages. It is passed by reference to the adapter, so it must stay in
     * step with what the list shows.
     */
    private List<SearchBean.PageDataBean> pageDataBeanList = new ArrayList<>();
    /**
     * Category code sent as sl_key_type. It is set from the spinner position and is empty for the
     * first item.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);
        ButterKnife.bind(this);
        spinner.setOnItemSelectedListener(this);
        spinner.setTextColor(Color.parseColor("#3F4DED"));
        // Item order matters because onItemSelected maps positions 0 to 4 to the type codes by
        // index.
        spinner.setItems("全部课程","直播","点播","微课","家庭教育");
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        compositeSubscription = new CompositeSubscription();

        searchCourseAdapter = new SearchCourseAdapter(this);
        swipeTarget.setAdapter(searchCourseAdapter);
        swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes pageDataBeanList directly, which works because the adapter
                // shows that same list.
                SearchBean.PageDataBean dataBean = pageDataBeanList.get(position);
                // Tapping an entry whose sl_key_type is "1" does nothing. Any other type opens the
                // player with the bean and type 5.
                if (dataBean.getSl_key_type().equals("1")) {
                    return;
                }
                Intent intent = new Intent(SearchActivity.this, VideoPlayActivity.class);
                intent.putExtra("type", 5);
                intent.putExtra("data",dataBean);
                startActivity(intent);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // 键盘点击事件
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                /// 如果是搜索键或回车键
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)|| ((event !=null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    keyword = etSearch.getText().toString();
                    // Empty text shows a toast and sends no request, yet the action is still
                    // reported as handled by returning true.
                    if ("".equals(keyword)){
                        Toast.makeText(SearchActivity.this,"请输入关键字",Toast.LENGTH_SHORT).show();
                    }else{
                        keyword = etSearch.getText().toString();
                        // A new keyword always restarts at page 1, so the response clears the old
                        // results.
                        page = 1;
                        searchList(false);
                    }
                    return true;
                }
                // Other editor actions are left to the default handling.
                return false;
            }
        });

        tvCannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page. If that page comes back empty, the callback steps page back, so
        // the next pull asks for the same page again.
        page++;
        searchList(false);
    }

    @Override
    public void onRefresh() {
        page = 1;
        searchList(false);
    }

    /**
     * Builds the request from the current page, limit, keyword, type and the stored token. It runs
     * the request on an IO thread and handles the result on the main thread.
     */
    private void searchList(boolean isRefresh) {
        RequestOadBean requestBean = new RequestOadBean();
        requestBean.setPage(page);
        requestBean.setLimit(limit);
        requestBean.setKeyword(keyword);
        requestBean.setSl_key_type(type);
        requestBean.setToken((String) SPUtils.get(SearchActivity.this, "token", ""));
        Subscription subscribe = ApiManager.getApiService().searchList(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<SearchBean>>() {
                               @Override
                               public void call(ResponseBean<SearchBean> searchBeanResponseBean) {
                                   // Both indicators stop before the code check, so the spinner
                                   // also ends when the code is not "1" and the list is left
                                   // unchanged.
                                   swipeToLoadLayout.setLoadingMore(false);
                                   swipeToLoadLayout.setRefreshing(false);
                                   if(!searchBeanResponseBean.getCode().equals("1")){return;}
                                   SearchBean searchBean = searchBeanResponseBean.getData();
                                   // Example: a page 1 response with 10 items clears the list and
                                   // adds 10. A load-more to page 2 with 0 items sets page back to
                                   // 1 and adds nothing. A page 2 response with 4 items grows the
                                   // list to 14.
                                   if (page == 1) {
                                       //刷新；
                                       pageDataBeanList.clear();
                                   } else if (searchBean.getPage_data().size()<=0 && page>1){
                                       page--;
                                   }
                                   pageDataBeanList.addAll(searchBean.getPage_data());
                                   searchCourseAdapter.setLiveClassBeanList(pageDataBeanList);
                                   searchCourseAdapter.notifyDataSetChanged();
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On failure only the indicators stop, and page keeps whatever
                                // value the caller set before the request.
                                swipeToLoadLayout.setLoadingMore(false);
                                swipeToLoadLayout.setRefreshing(false);
                            }
                        });
        compositeSubscription.add(subscribe);
    }

    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
        // A position outside 0 to 4 leaves type unchanged.
        switch (position){
            case 0:
                type = "";
                break;
            case 1:
                type = "1";
                break;
            case 2:
                type = "2";
                break;
            case 3:
                type = "3";
                break;
            case 4:
                type = "4";
                break;
        }
        // A new category restarts paging at 1, so the list is cleared when the results arrive.
        page = 1;
        searchList(false);
    }
}
