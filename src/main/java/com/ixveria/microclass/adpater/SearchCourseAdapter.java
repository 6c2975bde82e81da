/*
 * Supplies an AdapterView with one row per SearchBean.PageDataBean in the held list. The caller
 * hands data in through setLiveClassBeanList. getView then inflates a row or reuses one, reaches
 * its views through the ViewHolder stored in the row's tag, loads the cover with Glide, and fills
 * the texts and two status badges from the bean. Nothing here calls notifyDataSetChanged, so a
 * list change shows only once the caller triggers it.
 */
package com.ixveria.microclass.adpater;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.bean.SearchBean;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchCourseAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount returns 0 before data is set; passing null to the setter would make
     * getCount throw.
     */
    private List<SearchBean.PageDataBean> liveClassBeanList = new ArrayList<SearchBean.PageDataBean>();
    private Context context;
    private LayoutInflater layoutInflater;

    public SearchCourseAdapter(Context c) {
        context = c;
        layoutInflater = LayoutInflater.from(context);
    }


    /**
     * Returns the held list itself, so changes made to it alter what the adapter shows.
     */
    public List<SearchBean.PageDataBean> getLiveClassBeanList() {
        return liveClassBeanList;
    }

    public void setLiveClassBeanList(List<SearchBean.PageDataBean> liveClassBeanList) {
        this.liveClassBeanList = liveClassBeanList;
    }

    @Override
    public int getCount() {
        return liveClassBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return liveClassBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list is reordered or changed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SearchBean.PageDataBean bean = liveClassBeanList.get(position);
        SearchCourseAdapter.ViewHolder vh = null;
        // A null view means there is no row to recycle; the new row keeps its ViewHolder as tag so
        // later reuse skips the view lookups.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.live_class_item_layout, null);
            vh = new SearchCourseAdapter.ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (SearchCourseAdapter.ViewHolder) view.getTag();
        }

        // Glide replaces any load still pending on a recycled icon; a failed load shows the
        // ic_zhanwei drawable.
        Glide.with(context).load(bean.getImg())
                .error(R.drawable.ic_zhanwei)
                .dontAnimate().into(vh.liveIcon);

        vh.liveName.setText(bean.getTitle());

        vh.liveTime.setText(bean.getCreate_dateline_format());
        vh.liveTeacher.setText(bean.getTeacher());
        vh.liveSee.setText(bean.getDemand_num());
        // Open status "1" and "2" each set their own text, colour and background, so a recycled
        // row never keeps another status's look. Any other value, null too, hides the badge.
        if (bean.getLc_open_status() != null) {
            if (bean.getLc_open_status().equals("1")) {
                vh.liveStatus.setVisibility(View.VISIBLE);
                vh.liveStatus.setText("正在直播");
                vh.liveStatus.setTextColor(Color.parseColor("#F96666"));
                vh.liveStatus.setBackgroundResource(R.drawable.live_status_bg);
            } else if (bean.getLc_open_status().equals("2")) {
                vh.liveStatus.setVisibility(View.VISIBLE);
                vh.liveStatus.setText("即将开始");
                vh.liveStatus.setTextColor(Color.parseColor("#44C395"));
                vh.liveStatus.setBackgroundResource(R.drawable.live_status_bg2);
            } else {
                vh.liveStatus.setVisibility(View.GONE);
            }
        } else {
            vh.liveStatus.setVisibility(View.GONE);
        }

        // The enter badge shows only when the choose status is non-null. Choose status "1" gives
        // 预约; otherwise 进入 shows when the open status, not the choose status, is "3". Example:
        // choose "2" with open "3" shows 进入, choose "2" with open "1" hides it, choose null hides
        // it whatever the open status.
        if (bean.getLc_choose_status() != null) {
            if (bean.getLc_choose_status().equals("1")) {
                vh.liveEnter.setVisibility(View.VISIBLE);
                vh.liveEnter.setText("预约");
                vh.liveEnter.setBackgroundResource(R.drawable.live_enter_bg2);
            } else if ("3".equals(bean.getLc_open_status())) {
                vh.liveEnter.setVisibility(View.VISIBLE);
                vh.liveEnter.setText("进入");
                vh.liveEnter.setBackgroundResource(R.drawable.live_enter_bg);
            } else {
                vh.liveEnter.setVisibility(View.GONE);
            }
        } else {
            vh.liveEnter.setVisibility(View.GONE);
        }

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.live_icon)
        RoundedImageView liveIcon;
        @BindView(R.id.live_name)
        TextView liveName;
        @BindView(R.id.live_status)
        TextView liveStatus;
        @BindView(R.id.live_time_img)
        ImageView liveTimeImg;
        @BindView(R.id.live_time)
        TextView liveTime;
        @BindView(R.id.live_teacher_img)
        ImageView liveTeacherImg;
        @BindView(R.id.live_teacher)
        TextView liveTeacher;
        @BindView(R.id.live_see_img)
        ImageView liveSeeImg;
        @BindView(R.id.live_see)
        TextView liveSee;
        @BindView(R.id.live_enter)
        TextView liveEnter;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
