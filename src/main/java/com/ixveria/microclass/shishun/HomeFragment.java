/*
 * Builds the home screen from several server calls and gives the user shortcuts into other
 * screens. onCreateView binds the views, sets up the notice list and the five icon shortcuts, then
 * starts the banner, category and statistics requests. The category response starts the notice
 * request for the first category and adds one clickable tab per category; each tab click requests
 * notices again for that category. Every request runs on the io scheduler, delivers its result on
 * the main thread and is held in compositeSubscription, which onDestroyView clears before
 * unbinding the views. beanList mirrors the rows the notice adapter shows, so a click position can
 * be turned into the notice opened in HomeNoticeDetailActivity.
 */
package com.ixveria.microclass.shishun;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixveria.microclass.R;
import com.ixveria.microclass.adpater.Pic2Adapter;
import com.ixveria.microclass.adpater.ShixunHomeNoticeAdapter;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.CateBean;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.bean.ShixunLooperBean;
import com.ixveria.microclass.bean.ShixunRequestBean;
import com.ixveria.microclass.bean.TongjiBean;
import com.ixveria.microclass.utils.SPUtils;
import com.ixveria.microclass.widget.MyListView;
import com.ixveria.microclass.widget.TopBar;
import com.hejunlin.superindicatorlibray.CircleIndicator;
import com.hejunlin.superindicatorlibray.LoopViewPager;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HomeFragment extends Fragment {


    @BindView(R.id.top_bar)
    TopBar mTopBar;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it after the
     * pending requests are cancelled.
     */
    Unbinder unbinder;
    @BindView(R.id.viewpager)
    LoopViewPager mViewpager;
    @BindView(R.id.indicator)
    CircleIndicator mIndicator;
    @BindView(R.id.shijipeixun)
    TextView mShijipeixun;
    @BindView(R.id.xiaobenyanxiu)
    TextView mXiaobenyanxiu;
    @BindView(R.id.jinrunpeixun)
    TextView mJinrunpeixun;
    @BindView(R.id.yanxiukongjian)
    TextView mYanxiukongjian;
    @BindView(R.id.kechengziyuan)
    TextView mKechengziyuan;
    /**
     * Row that receives one weighted tab per category from getCate.
     */
    @BindView(R.id.jigoulayout)
    LinearLayout jigoulayout;
    @BindView(R.id.listview)
    MyListView listview;
    /**
     * Statistics value filled by tongji from getKechengziyuan; unrelated to mKechengziyuan, which
     * is the shortcut button with a similar name.
     */
    @BindView(R.id.kehcnegziyuan)
    TextView mKehcnegziyuan;
    @BindView(R.id.peixunrenshu)
    TextView mPeixunrenshu;
    @BindView(R.id.kechengshu)
    TextView mKechengshu;
    @BindView(R.id.canshujiaoshi)
    TextView mCanshujiaoshi;

    private Pic2Adapter picAdapter;
    /**
     * Collects every request of this fragment so onDestroyView can cancel them at once; clear()
     * rather than unsubscribe() leaves it able to accept requests from a view created later for
     * the same fragment instance.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();


    private ShixunHomeNoticeAdapter homeNoticeAdapter;
    /**
     * Indexed by list click position; getHomeInfo replaces its contents with the same items in the
     * same order as the adapter's list.
     */
    public List<ShixunLooperBean.PageDataBean> beanList = new ArrayList<>();
    LinearLayout layout2;
    @BindView(R.id.swipeTarget)
    ScrollView swipeTarget;

    public static HomeFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the root element are not resolved
        // against container; the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.home_fragment_layout, null);
        // Must run before any @BindView field below is used, since those fields are null until
        // this call assigns them.
        unbinder = ButterKnife.bind(this, view);
        swipeTarget.scrollTo(0, 0);
        mTopBar.setTitle("首页");
        homeNoticeAdapter = new ShixunHomeNoticeAdapter(getActivity());
        listview.setAdapter(homeNoticeAdapter);
        // Keeps the notice list from taking focus inside the enclosing scroll view.
        listview.setFocusable(false);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i is valid only while beanList matches the adapter; the bean is sent as
                // the "bean" extra and read back with getSerializableExtra by
                // HomeNoticeDetailActivity.
                Intent intent = new Intent(getActivity(), HomeNoticeDetailActivity.class);
                intent.putExtra("bean", beanList.get(i));
                getActivity().startActivity(intent);
            }
        });
        // Each shortcut icon gets the same img_width by img_height bounds and is placed above its
        // text; setCompoundDrawables draws with these bounds rather than the drawable's own size.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_shijipeixun);
        drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.img_width), (int) getResources().getDimension(R.dimen.img_height));//必须设置图片大小，否则不显示
        mShijipeixun.setCompoundDrawables(null, drawable, null, null);
        Drawable drawable1 = getResources().getDrawable(R.drawable.ic_xiaobenyanxiu);
        drawable1.setBounds(0, 0, (int) getResources().getDimension(R.dimen.img_width), (int) getResources().getDimension(R.dimen.img_height));//必须设置图片大小，否则不显示
        mXiaobenyanxiu.setCompoundDrawables(null, drawable1, null, null);
        Drawable drawable2 = getResources().getDrawable(R.drawable.ic_jinrun);
        drawable2.setBounds(0, 0, (int) getResources().getDimension(R.dimen.img_width), (int) getResources().getDimension(R.dimen.img_height));//必须设置图片大小，否则不显示
        mJinrunpeixun.setCompoundDrawables(null, drawable2, null, null);
        Drawable drawable3 = getResources().getDrawable(R.drawable.ic_yanxiukongjian);
        drawable3.setBounds(0, 0, (int) getResources().getDimension(R.dimen.img_width), (int) getResources().getDimension(R.dimen.img_height));//必须设置图片大小，否则不显示
        mYanxiukongjian.setCompoundDrawables(null, drawable3, null, null);
        Drawable drawable4 = getResources().getDrawable(R.drawable.ic_kechengziyuan);
        drawable4.setBounds(0, 0, (int) getResources().getDimension(R.dimen.img_width), (int) getResources().getDimension(R.dimen.img_height));//必须设置图片大小，否则不显示
        mKechengziyuan.setCompoundDrawables(null, drawable4, null, null);
        // The three requests run concurrently and may finish in any order; each updates only its
        // own views, and the notice list waits on the category response.
        getAdLoop();
        getCate();
        tongji();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resets the scroll position again once the view has been handed back and attached.
        swipeTarget.scrollTo(0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling first means no pending response callback can reach a view field after unbind
        // has set it to null.
        compositeSubscription.clear();
        unbinder.unbind();
    }


    /**
     * Maps each shortcut to a screen and a "type" extra: shijipeixun 1, xiaobenyanxiu 2,
     * yanxiukongjian 3 and kechengziyuan 4 all go to ShiXunWebActivity, while jinrunpeixun goes to
     * WebActivity with type 7.
     */
    @OnClick({R.id.shijipeixun, R.id.xiaobenyanxiu, R.id.jinrunpeixun, R.id.kechengziyuan, R.id.yanxiukongjian})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.shijipeixun:
                intent = new Intent(getActivity(), ShiXunWebActivity.class);
                intent.putExtra("type", 1);
                getActivity().startActivity(intent);
                break;
            case R.id.xiaobenyanxiu:
                intent = new Intent(getActivity(), ShiXunWebActivity.class);
                intent.putExtra("type", 2);
                getActivity().startActivity(intent);
                break;


            case R.id.kechengziyuan:
                intent = new Intent(getActivity(), ShiXunWebActivity.class);
                intent.putExtra("type", 4);
                getActivity().startActivity(intent);
                break;
            case R.id.yanxiukongjian:
                intent = new Intent(getActivity(), ShiXunWebActivity.class);
                intent.putExtra("type", 3);
                getActivity().startActivity(intent);
                break;
            case R.id.jinrunpeixun:
                intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("type", 7);
                startActivity(intent);
                break;
        }
    }

    /**
     * Requests the banner items with the saved token, or an empty token when none is stored; only
     * a response whose code is "1" fills the pager, so any other code leaves the banner empty.
     */
    private void getAdLoop() {
        ShixunRequestBean requestBean = new ShixunRequestBean();
        requestBean.setToken((String) SPUtils.get(getActivity(), "token", ""));
        requestBean.setApi("json");

        compositeSubscription.add(ApiManager.getApiService()
                .shixunloop(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<ShixunLooperBean>>() {
                    @Override
                    public void call(ResponseBean<ShixunLooperBean> bannerBean) {
                        if (bannerBean.getCode().equals("1")) {
                            // A fresh adapter is built per successful response; looping is turned
                            // on and the indicator attached only after the adapter is in place.
                            picAdapter = new Pic2Adapter(getActivity(), false);
                            picAdapter.setNewsBean(bannerBean.getData().getPage_data());
                            mViewpager.setAdapter(picAdapter);
                            mViewpager.setLooperPic(true);
                            mIndicator.setViewPager(mViewpager);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }));
    }

    /**
     * Loads the notice list for one category; a null or empty cateid sends the request without
     * info_cateid. For example, a tab whose id is "5" sends info_cateid "5", and the matching rows
     * replace whatever was shown before.
     */
    private void getHomeInfo(String cateid) {
        ShixunRequestBean requestBean = new ShixunRequestBean();
        requestBean.setToken((String) SPUtils.get(getActivity(), "token", ""));
        if (!TextUtils.isEmpty(cateid))
            requestBean.setInfo_cateid(cateid);
        requestBean.setApi("json");

        compositeSubscription.add(ApiManager.getApiService()
                .homeInfo(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<ShixunLooperBean>>() {
                    @Override
                    public void call(ResponseBean<ShixunLooperBean> responseBean) {
                        if (responseBean.getCode().equals("1")) {
                            List<ShixunLooperBean.PageDataBean> list = responseBean.getData().getPage_data();
                            // keep the click list in step with the items shown for the current category
                            beanList.clear();
                            beanList.addAll(list);
                            // The adapter and beanList hold the same items in the same order,
                            // which is what the item click handler relies on.
                            homeNoticeAdapter.setLiveClassBeanList(list);
                            homeNoticeAdapter.notifyDataSetChanged();
                            // Brings the page back to the top so a newly selected category is seen
                            // from its start.
                            swipeTarget.scrollTo(0, 0);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }));
    }

    /**
     * Fetches the categories; on success it loads notices for the first category at once and then
     * appends one tab per category, in response order, to jigoulayout.
     */
    private void getCate() {
        ShixunRequestBean requestBean = new ShixunRequestBean();
        requestBean.setToken((String) SPUtils.get(getActivity(), "token", ""));
        requestBean.setApi("json");

        compositeSubscription.add(ApiManager.getApiService()
                .getCate(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<CateBean>>() {
                    @Override
                    public void call(ResponseBean<CateBean> responseBean) {
                        if (responseBean.getCode().equals("1")) {
                            List<CateBean.PageDataBean> cateList = responseBean.getData().getPage_data();
                            getHomeInfo(cateList.get(0).getInfo_cateid());
                            for (final CateBean.PageDataBean bean : cateList) {
                                // Each tab is this local TextView; the layout2 field is never
                                // assigned.
                                TextView cateTab = new TextView(getActivity());
                                // Zero width with weight 1 gives every tab an equal share of the
                                // row; with three categories each tab takes a third of the width.
                                LinearLayout.LayoutParams cateTabParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                                cateTabParams.gravity = Gravity.CENTER_VERTICAL;
                                cateTabParams.weight = 1;
                                cateTab.setLayoutParams(cateTabParams);
                                cateTab.setGravity(Gravity.CENTER);
                                cateTab.setTextColor(Color.parseColor("#3f4dec"));
                                cateTab.setText(bean.getTitle());
                                // The tag carries the category id, but the click listener uses the
                                // id captured from bean, not the tag.
                                cateTab.setTag(bean.getInfo_cateid());
                                cateTab.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Each tap starts a new request, and each response
                                        // replaces the list, so when taps overlap the response
                                        // that arrives last is what stays on screen.
                                        getHomeInfo(bean.getInfo_cateid());
                                    }
                                });
                                jigoulayout.addView(cateTab);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }));
    }

    /**
     * Loads the four summary counts shown on the home page; views change only when the code is
     * "1".
     */
    private void tongji() {
        ShixunRequestBean requestBean = new ShixunRequestBean();
        requestBean.setToken((String) SPUtils.get(getActivity(), "token", ""));
        requestBean.setApi("json");

        compositeSubscription.add(ApiManager.getApiService()
                .tongji(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<TongjiBean>>() {
                    @Override
                    public void call(ResponseBean<TongjiBean> responseBean) {
                        if (responseBean.getCode().equals("1")) {
                            TongjiBean bean = responseBean.getData();
                            // Getter to view mapping: peixunrencishu to mPeixunrenshu, kechengshu
                            // to mKechengshu, canxunlaoshi to mCanshujiaoshi and kechengziyuan to
                            // mKehcnegziyuan.
                            mPeixunrenshu.setText(bean.getPeixunrencishu());
                            mKechengshu.setText(bean.getKechengshu());
                            mCanshujiaoshi.setText(bean.getCanxunlaoshi());
                            mKehcnegziyuan.setText(bean.getKechengziyuan());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }));
    }


}
