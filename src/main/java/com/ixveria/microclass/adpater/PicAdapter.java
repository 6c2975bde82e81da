/*
 * Feeds a ViewPager banner from LoopBean ads, each page showing ai_name over the ai_path picture,
 * with ic_zhanwei shown when a load fails. Pages are added in instantiateItem and removed in
 * destroyItem, keyed by the page view itself. isOad is fixed at construction and picks the
 * destination of every tap. click and vType are set through setters but are read at different
 * times, as noted below.
 */
package com.ixveria.microclass.adpater;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ixveria.microclass.R;
import com.ixveria.microclass.activity.LivePlayActivity;
import com.ixveria.microclass.activity.OadDetailActivity;
import com.ixveria.microclass.bean.LoopBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pages of LoopBean ads. A click opens the ad_link course: the on-demand detail when isOad,
 * the live player otherwise.
 */
public class PicAdapter extends PagerAdapter {

    private Activity mActivity;
    private List<LoopBean.PageDataBean> newsBean = new ArrayList<>();
    private boolean isOad;
    /**
     * Clicks are on by default; setClick(false) must be called before pages are built to keep taps
     * away from them.
     */
    private boolean click = true;
    /**
     * This stays null until setVType is called, in which case the live player receives a null
     * "vType" extra.
     */
    private String vType;

    public PicAdapter(Activity activity, boolean isOad) {
        mActivity = activity;
        this.isOad = isOad;
    }

    /**
     * false leaves the pictures without a click action.
     */
    public void setClick(boolean click) {
        this.click = click;
    }

    /**
     * Keeps the caller's list, not a copy.
     */
    public void setNewsBean(List<LoopBean.PageDataBean> newsBean) {
        this.newsBean = newsBean;
    }

    /**
     * Passed on to the live player as its "vType" extra.
     */
    public void setVType(String vType) {
        this.vType = vType;
    }

    @Override
    public int getCount() {
        return newsBean.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The listener captures this bean, so a tap uses this page's ad_link even if the list is
        // replaced later.
        final LoopBean.PageDataBean bean = newsBean.get(position);
        View view = LayoutInflater.from(mActivity.getApplicationContext()).inflate(R.layout.recommend_page_item, container, false);
        ImageView imageView = view.findViewById(R.id.image);
        TextView desc = view.findViewById(R.id.image_desc);
        desc.setText(bean.getAi_name());
        Glide.with(mActivity)
                .load(bean.getAi_path())
                .error(R.drawable.ic_zhanwei)
                .dontAnimate()
                .into(imageView);
        container.addView(view);
        // This flag is read once, when the page is built: pages made while click was false get no
        // listener and stay inert after setClick(true) until the pager rebuilds them.
        if (click) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    if (isOad) {
                        // Type 4 loads the on-demand course by the "oadid" extra alone.
                        intent = new Intent(mActivity, OadDetailActivity.class);
                        intent.putExtra("type", 4);
                        intent.putExtra("oadid", bean.getAd_link());
                    } else {
                        intent = new Intent(mActivity, LivePlayActivity.class);
                        intent.putExtra("liveId", bean.getAd_link());
                        // vType is read at tap time, so the latest setVType value also applies to
                        // pages built earlier.
                        intent.putExtra("vType", vType);
                    }
                    mActivity.startActivity(intent);
                }
            });
        }
        return view;
    }
}
