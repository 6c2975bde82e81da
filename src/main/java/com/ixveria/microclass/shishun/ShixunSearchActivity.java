/*
 * Searches a course list by keyword and category and shows the results in a paged list with pull
 * to refresh and pull for more. The keyboard search key, a spinner change, a refresh and a
 * load-more each set the shared page, keyword and type fields and then call searchList. searchList
 * sends those fields in one request and merges the reply into kechengBeens: page 1 replaces the
 * rows and later pages append to them. A tap on a row opens KechengPlayActivity with that row's
 * ts_id. Every request's subscription goes into one CompositeSubscription, which onDestroy
 * unsubscribes.
 */
package com.ixveria.microclass.shishun;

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
import com.ixveria.microclass.activity.BaseActivity;
import com.ixveria.microclass.adpater.CourseAdapter;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.KechengBean;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.bean.ShixunRequestBean;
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

public class ShixunSearchActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, MaterialSpinner.OnItemSelectedListener {
    @BindView(R.id.spinner)
    MaterialSpinner spinner;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cannel)
    TextView tvCannel;
    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Starts empty, so a spinner change before any search sends an empty keyword. It changes only
     * when the search key is pressed, not as the user types.
     */
    private String keyword="";
    /**
     * The 1-based page to request. searchList reads it when building a request, and the reply
     * handlers read it again to choose between replacing and appending, and may step it back.
     */
    private int page=1;
    private int limit=10;
    /**
     * Rows shown in the list, in the order their pages arrived. Row positions from the ListView
     * index straight into this list.
     */
    private List<KechengBean.PageDataBean> kechengBeens=new ArrayList<>();
    private CourseAdapter courseAdapter;
    private CompositeSubscription compositeSubscription;
    /**
     * Category code sent as ts_type. It is empty for the first spinner entry and otherwise the
     * spinner position as a string.
     */
    private String type="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);
        ButterKnife.bind(this);
        spinner.setOnItemSelectedListener(this);
        spinner.setTextColor(Color.parseColor("#3F4DED"));
        // The order of these entries must match the position switch in onItemSelected.
        spinner.setItems("所有类别","直播频道","市级培训","校本研修","基地培训","研修资源");
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Must exist before any request can run, since searchList adds to it and onDestroy
        // unsubscribes it.
        compositeSubscription=new CompositeSubscription();
        courseAdapter=new CourseAdapter(this);
        swipeTarget.setAdapter(courseAdapter);
        swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(ShixunSearchActivity.this,KechengPlayActivity.class);
                // Position i indexes kechengBeens, the same list handed to the adapter, so the two
                // must stay in step.
                intent.putExtra("kechengId",kechengBeens.get(i).getTs_id());
                startActivity(intent);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Matches the IME search action or a hardware Enter. The event can be null for IME
                // actions, which is why it is checked before use.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||  //搜索键
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    keyword=etSearch.getText().toString();
                    // An empty keyword only shows a hint and sends nothing. Any other text
                    // restarts from page 1.
                    if("".equals(keyword)){
                        Toast.makeText(ShixunSearchActivity.this, "请输入关键字", Toast.LENGTH_SHORT).show();
                    }else {
                        page=1;
                        searchList(false);
                    }
                    // Returning true consumes the action in both outcomes, so the keyboard's
                    // default handling does not run.
                    return true;
                }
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
      // The page is advanced before the request. If the response comes back empty or the request
      // fails, the page is stepped back so that the next load-more asks for the same page again.
      page++;
      searchList(false);
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from page 1, which makes the reply handler clear the list
        // before adding.
        page=1;
        searchList(false);
    }

    private void searchList(boolean refresh) {
        ShixunRequestBean shixunRequestBean=new ShixunRequestBean();
        shixunRequestBean.setPage(page);
        shixunRequestBean.setLimit(limit);
        shixunRequestBean.setKeyword(keyword);
        shixunRequestBean.setTs_type(type);
        Subscription subscription=ApiManager.getApiService()
                .getCourse(shixunRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<KechengBean>>() {
                    @Override
                    public void call(ResponseBean<KechengBean> kechengBeanResponseBean) {
                        // The indicators stop before the code check, so they also stop on a reply
                        // whose code is not "1". Such a reply leaves the list and the page as they
                        // were.
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                        if(kechengBeanResponseBean.getCode().equals("1")){
                            KechengBean kechengBean=kechengBeanResponseBean.getData();
                            if(page==1){
                                kechengBeens.clear();
                            }else {
                                // Example: a load-more that raised page to 3 and got an empty
                                // page_data steps page back to 2 and appends nothing. The next
                                // pull then asks for page 3 again.
                                if(kechengBean.getPage_data().size()<=0){
                                    if(page>1){
                                        page--;
                                    }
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
                        // Page 1 is never stepped below 1, so a failed first page leaves page at 1
                        // and the list unchanged.
                        if(page>1){
                            page--;
                        }
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                    }
                });
        // Kept so that onDestroy can unsubscribe it. A reply arriving after that is not delivered
        // to the views.
        compositeSubscription.add(subscription);
    }

    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
        // Positions 1 to 5 map to the codes "1" to "5", and position 0 maps to the empty string.
        // For example, the entry at position 3 sets type to "3".
        switch (position){
            case 0:
                type="";
                break;
            case 1:
                type="1";
                break;
            case 2:
                type="2";
                break;
            case 3:
                type="3";
                break;
            case 4:
                type="4";
                break;
            case 5:
                type="5";
                break;
        }
        // Reloads with the new type from page 1, using the current keyword.
        page=1;
        searchList(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes every pending search, so no reply touches the list after the activity is
        // gone.
        compositeSubscription.unsubscribe();
    }
}
