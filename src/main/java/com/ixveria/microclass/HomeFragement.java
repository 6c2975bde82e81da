/*
 * Shows the home screen by inflating and binding the view, then making one request that fetches
 * banner data off the main thread and delivers it on the main thread. The last returned entry
 * becomes the single home picture. The remaining entries feed a looping pager with a circle
 * indicator. Subscriptions are collected, so destroying the view cancels any request still in
 * flight.
 */
package com.ixveria.microclass;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.adpater.PicAdapter;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.LoopBean;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.utils.SPUtils;
import com.ixveria.microclass.widget.TopBar;
import com.bumptech.glide.Glide;
import com.hejunlin.superindicatorlibray.CircleIndicator;
import com.hejunlin.superindicatorlibray.LoopViewPager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HomeFragement extends Fragment{
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.viewpager)
    LoopViewPager viewpager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    private PicAdapter picAdapter;
    @BindView(R.id.iv_home_pic)
    ImageView ivPic;
    /**
     * Cleared rather than unsubscribed in onDestroyView, so it can still accept the new request
     * when the view is created again.
     */
    private CompositeSubscription compositeSubscription=new CompositeSubscription();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        // Binding must come before the topBar call and getAdLoop, since the callback writes into
        // the bound views.
        ButterKnife.bind(this,view);
        topBar.setTitle("首页");
        getAdLoop();
        return view;
    }

    private void getAdLoop() {
        Map<String, String> params = new HashMap<>();
        params.put("id", "20");
        // The token comes from shared preferences and defaults to an empty string when none is
        // stored.
        params.put("token", (String) SPUtils.get(getActivity(),"token", ""));
        Subscription subscription = ApiManager.getApiService()
                .getLoop(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<LoopBean>>() {
                    @Override
                    public void call(ResponseBean<LoopBean> responseBean) {
                        // Only code "1" is handled; any other code leaves the screen unchanged and
                        // shows nothing.
                        if (responseBean.getCode().equals("1")){
                            LoopBean data = responseBean.getData();
                            List<LoopBean.PageDataBean> page_data = data.getPage_data();
                            if (page_data==null||page_data.isEmpty())return;
                            // the last entry is the home picture, the rest feed the carousel
                            String ai_path = page_data.get(page_data.size() - 1).getAi_path();
                            if (!TextUtils.isEmpty(ai_path)){
                                Glide.with(getActivity()).load(ai_path).into(ivPic);
                            }
                            // Removal changes the returned list, so it must follow the read above;
                            // with a single entry, the pager gets an empty list.
                            page_data.remove(page_data.size()-1);
                            picAdapter = new PicAdapter(getActivity(), false);
                            picAdapter.setClick(false);
                            picAdapter.setNewsBean(page_data);
                            viewpager.setAdapter(picAdapter);
                            viewpager.setLooperPic(true);
                            indicator.setViewPager(viewpager);

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged, and the views keep their empty state.
                        Log.e("king", "call: e="+throwable.getMessage());
                    }
                });
        compositeSubscription.add(subscription);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        compositeSubscription.clear();
    }
}
