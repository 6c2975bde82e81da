/*
 * Builds the pages of a ViewPager banner from ShixunLooperBean.PageDataBean entries, each page an
 * image with its title beneath. Tapping the image opens HomeNoticeDetailActivity and passes the
 * bean under the key "bean". The page count follows the size of the list; setNewsBean swaps the
 * list, and the caller refreshes the adapter. The inflated page view itself is the key object the
 * pager tracks.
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
import com.ixveria.microclass.bean.ShixunLooperBean;
import com.ixveria.microclass.shishun.HomeNoticeDetailActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class Pic2Adapter extends PagerAdapter {

    private float mImageCorner = -1;
    private Activity mActivity;
    /**
     * Empty until setNewsBean or a caller adding to the returned list fills it.
     */
    private List<ShixunLooperBean.PageDataBean> newsBean = new ArrayList<>();

    private boolean isOad = false;
    private int mSize;

    public Pic2Adapter(Activity activity, boolean isOad) {
        mActivity = activity;
        this.isOad = isOad;

    }

    public List<ShixunLooperBean.PageDataBean> getNewsBean() {
        return newsBean;
    }

    public void setNewsBean(List<ShixunLooperBean.PageDataBean> newsBean) {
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
        // The key is the page view, so it can be removed from the container directly.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With an empty list nothing is added and null is returned.
        if (newsBean.size() > 0) {
            final ShixunLooperBean.PageDataBean bean = newsBean.get(position);
            // Inflated against the container for layout parameters but not attached, because
            // addView below attaches it and adding it twice would throw.
            View view = LayoutInflater.from(mActivity.getApplicationContext()).inflate(R.layout.recommend_page_item, container, false);
            ImageView imageView = view.findViewById(R.id.image);
            TextView desc = view.findViewById(R.id.image_desc);
            desc.setText(bean.getTitle());
            Glide.with(mActivity)
                    .load(bean.getInfo_img())
                    .error(R.drawable.ic_zhanwei)
                    .dontAnimate()
                    .into(imageView);
            container.addView(view);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mActivity, HomeNoticeDetailActivity.class);
                    // The bean captured for this page goes into the intent, so each page opens its
                    // own entry.
                    intent.putExtra("bean", bean);
                    mActivity.startActivity(intent);
                }
            });
            return view;
        }
        return null;
    }

    /**
     * Bumps mSize and refreshes; getCount still reads the list size, not mSize.
     */
    public void addItem() {
        mSize++;
        notifyDataSetChanged();
    }

    public void removeItem() {
        mSize--;
        // Clamps at zero: 0 becomes -1 and then 0 again.
        mSize = mSize < 0 ? 0 : mSize;
        notifyDataSetChanged();
    }

}
