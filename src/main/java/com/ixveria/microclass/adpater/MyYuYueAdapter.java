/*
 * Feeds a list of booked live classes, one row per YuYueDataBean.PageDataBean. Callers either hand
 * over a list through setLiveClassBeanList or change the one returned by getLiveClassBeanList, and
 * then refresh the view themselves. getView inflates my_yuyue_item_layout only for rows that have
 * not yet been created, keeps a ViewHolder in the row's tag, and fills in the cover image, title,
 * time span, teacher and a type label from the entry at that position.
 */
package com.ixveria.microclass.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.bean.YuYueDataBean;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约
 *
 */

public class MyYuYueAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount returns 0 before any data arrives; the setter replaces it by
     * reference.
     */
    private List<YuYueDataBean.PageDataBean> liveClassBeanList = new ArrayList<>();

    private Context context;
    private LayoutInflater layoutInflater;


    public MyYuYueAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public List<YuYueDataBean.PageDataBean> getLiveClassBeanList() {
        return liveClassBeanList;
    }

    /**
     * Only swaps the reference and triggers no notifyDataSetChanged, so the list keeps showing old
     * rows until the caller refreshes; a null list would make getCount throw.
     */
    public void setLiveClassBeanList(List<YuYueDataBean.PageDataBean> liveClassBeanList) {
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
        // The id is just the position, so it shifts when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        YuYueDataBean.PageDataBean liveClassBean = liveClassBeanList.get(position);
        ViewHolder holder;
        // A recycled row already carries its holder in its tag; only a fresh row pays for
        // inflation and view lookup.
        if (null == convertView) {
            convertView = layoutInflater.inflate(R.layout.my_yuyue_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Glide loads the cover into a possibly recycled image view and shows the ic_zhanwei
        // drawable if the load fails; every text below is set on each call so a reused row keeps
        // nothing from its previous entry.
        Glide.with(context)
                .load(liveClassBean.getTs_img())
                .error(R.drawable.ic_zhanwei)
                .dontAnimate()
                .into(holder.liveIcon);
        holder.liveName.setText(liveClassBean.getTs_title());
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            // Joins day, start and end: day "D", start "S", end "E" give "D  S - E", with two
            // spaces after the day.
            holder.liveTime.setText(liveClassBean.getTs_day()+"  "+liveClassBean.getTs_starttime()+" - "+liveClassBean.getTs_endtime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.liveTeacher.setText(liveClassBean.getTs_teacher());
        // The last label shows the entry's ts_type1 value.
        holder.liveSee.setText(liveClassBean.getTs_type1());
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.live_icon)
        RoundedImageView liveIcon;
        @BindView(R.id.live_name)
        TextView liveName;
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
