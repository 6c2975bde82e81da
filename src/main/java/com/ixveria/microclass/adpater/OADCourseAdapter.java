/*
 * Lists on-demand courses from MicroCourseBean.PageDataBean entries, one row each. It reuses the
 * live-class row layout (live_class_item_layout) and keeps its ViewHolder in the row tag. Each
 * bind fills in the cover, title, creation time, teacher and demand count, and hides the status
 * label. The data list is handed in or changed by the caller, who also triggers the refresh.
 */
package com.ixveria.microclass.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.bean.MicroCourseBean;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 按需上课
 *
 */

public class OADCourseAdapter extends BaseAdapter {

    /**
     * Empty until setOadBeanList or a caller adding to the returned list fills it; getView indexes
     * it by position.
     */
    private List<MicroCourseBean.PageDataBean> oadBeanList = new ArrayList<>();

    private Context context;
    private LayoutInflater layoutInflater;


    public OADCourseAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public List<MicroCourseBean.PageDataBean> getOadBeanList() {
        return oadBeanList;
    }

    /**
     * Stores the reference without refreshing; callers must call notifyDataSetChanged for the
     * change to show.
     */
    public void setOadBeanList(List<MicroCourseBean.PageDataBean> oadBeanList) {
        this.oadBeanList = oadBeanList;
    }

    @Override
    public int getCount() {
        return oadBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return oadBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MicroCourseBean.PageDataBean oadBean = oadBeanList.get(position);
        ViewHolder holder;
        // Inflates and tags a holder only for new rows; recycled rows reuse the tagged holder.
        if (null == convertView) {
            convertView = layoutInflater.inflate(R.layout.live_class_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Loads the cover through Glide, falling back to the ic_zhanwei drawable on error; all
        // fields are rewritten on each bind so a recycled row shows only this entry.
        Glide.with(context)
                .load(oadBean.getDc_img())
                .error(R.drawable.ic_zhanwei)
                .dontAnimate()
                .into(holder.liveIcon);
        holder.liveName.setText(oadBean.getDc_title());
        holder.liveTime.setText(oadBean.getCreate_dateline_format());
        holder.liveTeacher.setText(oadBean.getDc_teacher());
        holder.liveSee.setText(oadBean.getDc_demand_num());
        // The shared layout's status label is hidden on every bind, so it never shows in this
        // list.
        holder.liveStatus.setVisibility(View.GONE);
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.live_icon)
        RoundedImageView liveIcon;
        @BindView(R.id.live_name)
        TextView liveName;
        @BindView(R.id.live_time)
        TextView liveTime;
        @BindView(R.id.live_teacher)
        TextView liveTeacher;
        @BindView(R.id.live_see)
        TextView liveSee;
        @BindView(R.id.live_enter)
        TextView liveEnter;
        @BindView(R.id.live_status)
        TextView liveStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
