/*
 * Shows ShouCangBean.PageDataBean entries as rows of my_yuyue_item_layout, one per list element.
 * getView reuses the row stored in the view tag or inflates a new one. It then sets the cover
 * through Glide, the title, a time span built from the entry's day, start and end strings, the
 * teacher, and the ts_type text. The list is kept by reference and replaced whole by
 * setLiveClassBeanList, which leaves redrawing to the caller.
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
import com.ixveria.microclass.bean.ShouCangBean;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MyShoucangAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Must not be null, because getCount, getItem and getView read it directly.
     */
    private List<ShouCangBean.PageDataBean> liveClassBeanList = new ArrayList<>();

    public MyShoucangAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);

    }

    public List<ShouCangBean.PageDataBean> getLiveClassBeanList() {
        return liveClassBeanList;
    }

    public void setLiveClassBeanList(List<ShouCangBean.PageDataBean> liveClassBeanList) {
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
        // Ids are plain positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShouCangBean.PageDataBean liveClassBean = liveClassBeanList.get(position);
        final ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.my_yuyue_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A failed load shows ic_zhanwei, and dontAnimate loads without Glide's fade-in.
        Glide.with(context).load(liveClassBean.getTs_img())
                .error(R.drawable.ic_zhanwei)
                .dontAnimate()
                .into(holder.liveIcon);
        holder.liveName.setText(liveClassBean.getTs_title());
        try {
            SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            // The span is plain concatenation of the bean's strings, with nothing parsed: day
            // "Mon", start "09:00" and end "10:30" give "Mon  09:00 - 10:30". A null part prints
            // as "null".
            String times = liveClassBean.getTs_day() + "  " + liveClassBean.getTs_starttime() + " - " + liveClassBean.getTs_endtime();
            holder.liveTime.setText(times);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.liveTeacher.setText(liveClassBean.getTs_teacher());
        // Here liveSee shows the ts_type string, not a count.
        holder.liveSee.setText(liveClassBean.getTs_type());

        // The image and every text view are set on each call, so a recycled row carries nothing
        // over from its previous item.
        return convertView;
    }

    /**
     * The fields must stay non-private because MyShoucangAdapter$ViewHolder_ViewBinding writes
     * them directly.
     */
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
