/*
 * Feeds a ViewPager banner from KechengBean pages, one view per course showing ts_title over the
 * ts_img picture, with ic_zhanwei shown when a load fails. The pager calls instantiateItem to
 * build and add a page and destroyItem to remove it. The page view itself is returned as the key,
 * which is why isViewFromObject compares by identity. Tapping a picture starts KechengPlayActivity
 * with the course's ts_id as "kechengId".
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
import com.ixveria.microclass.bean.KechengBean;
import com.ixveria.microclass.shishun.KechengPlayActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pages of training courses; a click opens the course player.
 */
public class Pic3Adapter extends PagerAdapter {

    private Activity mActivity;
    /**
     * The list is empty until setNewsBean is called, so a pager attached earlier shows no pages;
     * after the list is replaced, notifyDataSetChanged lets the pager see the new count.
     */
    private List<KechengBean.PageDataBean> newsBean = new ArrayList<>();

    public Pic3Adapter(Activity activity, boolean isOad) {
        mActivity = activity;
    }

    /**
     * Keeps the caller's list, not a copy.
     */
    public void setNewsBean(List<KechengBean.PageDataBean> newsBean) {
        this.newsBean = newsBean;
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
        // The listener captures this bean, so a tap opens the course the page was built for even
        // if the list changes later.
        final KechengBean.PageDataBean bean = newsBean.get(position);
        // The view is inflated without attaching so that the addView below adds it exactly once.
        View view = LayoutInflater.from(mActivity.getApplicationContext()).inflate(R.layout.recommend_page_item, container, false);
        ImageView imageView = view.findViewById(R.id.image);
        TextView desc = view.findViewById(R.id.image_desc);
        desc.setText(bean.getTs_title());
        Glide.with(mActivity)
                .load(bean.getTs_img())
                .error(R.drawable.ic_zhanwei)
                .dontAnimate()
                .into(imageView);
        container.addView(view);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, KechengPlayActivity.class);
                intent.putExtra("kechengId", bean.getTs_id());
                mActivity.startActivity(intent);
            }
        });
        return view;
    }
}
