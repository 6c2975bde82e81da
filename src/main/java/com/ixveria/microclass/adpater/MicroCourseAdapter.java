/*
 * Shows micro course entries, each of which may carry its data under mc_ or dc_ fields. getView
 * reuses or inflates a micro_course_item row. For the image, title, demand count and teacher, it
 * takes the mc_ value unless that is null or empty, and the dc_ value otherwise. ViewHolder,
 * filled by ButterKnife, keeps the row's views in the view tag, so recycled rows skip the lookups.
 */
package com.ixveria.microclass.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.bean.MicroCourseBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MicroCourseAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The list is held by reference. setDataBeanList swaps it without notifying the list view, and
     * a null list makes getCount throw.
     */
    private List<MicroCourseBean.PageDataBean> dataBeanList = new ArrayList<>();

    public MicroCourseAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public List<MicroCourseBean.PageDataBean> getDataBeanList() {
        return dataBeanList;
    }

    public void setDataBeanList(List<MicroCourseBean.PageDataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }

    @Override
    public int getCount() {
        return dataBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MicroCourseBean.PageDataBean dataBean = dataBeanList.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.micro_course_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String mc_img = dataBean.getMc_img();
        String dc_img = dataBean.getDc_img();
        // Each field is chosen on its own, so one row can mix sources: mc_img "" with dc_img
        // "b.png" loads "b.png", while a non-empty mc_title is still used for the title.
        String image = TextUtils.isEmpty(mc_img) ? dc_img : mc_img;

        Glide.with(context).load(image)
                .error(R.drawable.ic_zhanwei)
                .dontAnimate()
                .into(holder.microIcon);
        String mc_title = dataBean.getMc_title();
        String dc_title = dataBean.getDc_title();
        String title = TextUtils.isEmpty(mc_title) ? dc_title : mc_title;
        holder.microTitle.setText(title);
        String mc_demand_num = dataBean.getMc_demand_num();
        String dc_demand_num = dataBean.getDc_demand_num();
        String num = TextUtils.isEmpty(mc_demand_num) ? dc_demand_num : mc_demand_num;
        holder.liveSee.setText(num);
        String mc_teacher = dataBean.getMc_teacher();
        String dc_teacher = dataBean.getDc_teacher();
        String teacher = TextUtils.isEmpty(mc_teacher) ? dc_teacher : mc_teacher;
        holder.liveTeacher.setText(teacher);
        // All four views are set on every call, so a recycled row shows nothing left over from its
        // previous item.
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.micro_icon)
        ImageView microIcon;
        @BindView(R.id.micro_title)
        TextView microTitle;
        @BindView(R.id.live_teacher)
        TextView liveTeacher;
        @BindView(R.id.live_see)
        TextView liveSee;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
