/*
 * Shows statistics for the item whose id arrives in the "id" intent extra. onCreate binds the
 * views and sets up the list adapter, then starts two independent requests. getTongji1 fills four
 * counter TextViews and getTongji2 fills the ListView. Both send the stored token and api "json".
 * Their replies may arrive in either order, and neither depends on the other.
 */
package com.ixveria.microclass.shishun;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.activity.BaseActivity;
import com.ixveria.microclass.adpater.TongjiAdapter;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.bean.ShiXunTongJiBean;
import com.ixveria.microclass.bean.ShixunRequestBean;
import com.ixveria.microclass.bean.ShixunTongjiBean2;
import com.ixveria.microclass.utils.SPUtils;
import com.ixveria.microclass.widget.TopBar;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TongjiActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.zaixianrenshu)
    TextView zaixianrenshu;
    @BindView(R.id.gaofengrenshu)
    TextView gaofengrenshu;
    @BindView(R.id.zhibo_renshu)
    TextView zhiboRenshu;
    @BindView(R.id.dianbo_renshu)
    TextView dianboRenshu;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Read once from the "id" extra. It is null when the launching intent carries no such extra.
     */
    private String ts_id;
    /**
     * Must be set before getTongji2 runs, since that reply hands its list to it.
     */
    private TongjiAdapter tongjiAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tongji_layout);
        ButterKnife.bind(this);
        topBar.setTitle("统计分析");
        ts_id=getIntent().getStringExtra("id");
        topBar.setLeftButtonListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tongjiAdapter=new TongjiAdapter(this);
        listview.setAdapter(tongjiAdapter);
        // Both requests are fired together, and neither waits for the other.
        getTongji1();
        getTongji2();
    }

    /**
     * Requests the summary counters. The id goes in the ts_id field here, while getTongji2 sends
     * the same value through setId.
     */
    private void getTongji1() {
        ShixunRequestBean shixunRequestBean=new ShixunRequestBean();
        // Uses the token saved through SPUtils under "token", or an empty string when none was
        // stored.
        shixunRequestBean.setToken((String)SPUtils.get(this,"token",""));
        shixunRequestBean.setApi("json");
        shixunRequestBean.setTs_id(ts_id);
        ApiManager.getApiService()
                .tongji1(shixunRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<ShiXunTongJiBean>>() {
                    @Override
                    public void call(ResponseBean<ShiXunTongJiBean> shiXunTongJiBeanResponseBean) {
                        // Only code "1" updates the counters. Any other code, or a failed request,
                        // leaves them as the layout set them.
                        if(shiXunTongJiBeanResponseBean.getCode().equals("1")){
                            ShiXunTongJiBean shiXunTongJiBean=shiXunTongJiBeanResponseBean.getData();
                            zaixianrenshu.setText(shiXunTongJiBean.getTst_online_now());
                            gaofengrenshu.setText(shiXunTongJiBean.getTst_online_max());
                            zhiboRenshu.setText(shiXunTongJiBean.getTst_online_num());
                            dianboRenshu.setText(shiXunTongJiBean.getTst_playback_num());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Requests the per-row breakdown for the same id and passes the reply's list to the adapter.
     */
    private void getTongji2() {
        ShixunRequestBean shixunRequestBean=new ShixunRequestBean();
        shixunRequestBean.setToken((String)SPUtils.get(this,"token",""));
        shixunRequestBean.setApi("json");
        shixunRequestBean.setId(ts_id);
        ApiManager.getApiService()
                .tongji2(shixunRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<List<ShixunTongjiBean2>>>() {
                    @Override
                    public void call(ResponseBean<List<ShixunTongjiBean2>> responseBean) {
                        if(responseBean.getCode().equals("1")){
                         List<ShixunTongjiBean2> shiXunTongJiBeans=responseBean.getData();
                         // The reply's list is passed as is, and the ListView is then redrawn from
                         // the adapter.
                         tongjiAdapter.setLiveClassBeanList(shiXunTongJiBeans);
                         tongjiAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
