/*
 * Lists offline courses as OfflineCourseBean entries and lets the user mark rows for deletion.
 * setCheckBoxShow(true) shows a checkbox on every row, and ticking it sets that bean's delete
 * flag. setCheckBoxShow(false) then removes the file and the database record of each flagged bean,
 * drops the bean from the list and refreshes. The marks are stored on the beans rather than on the
 * views, so they survive row recycling.
 */
package com.ixveria.microclass.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.bean.OfflineCourseBean;
import com.ixveria.microclass.utils.DataBaseHelper;
import com.ixveria.microclass.utils.Utils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 离线上课
 *
 */

public class OfflineCourseAdapter extends BaseAdapter {

    private List<OfflineCourseBean> beans = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Read by getView on every bind; only setCheckBoxShow changes it.
     */
    private boolean showCheckBox;


    public OfflineCourseAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);


        // Two blank beans make the list show two rows until setBeans replaces it.
        beans.add(new OfflineCourseBean());
        beans.add(new OfflineCourseBean());
    }

    public List<OfflineCourseBean> getBeans() {
        return beans;
    }

    /**
     * Swaps the reference only; no refresh is triggered here.
     */
    public void setBeans(List<OfflineCourseBean> beans) {
        this.beans = beans;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OfflineCourseBean bean = beans.get(position);
        ViewHolder holder;
        if (null == convertView) {
            convertView = layoutInflater.inflate(R.layout.offline_course_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set on every bind so a recycled row follows the current mode, not the one
        // it was created in.
        if (showCheckBox) {
            holder.checkbox.setVisibility(View.VISIBLE);
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }

        Glide.with(context)
                .load(bean.getCourseImg())
                .error(R.drawable.ic_zhanwei)
                .dontAnimate()
                .into(holder.liveIcon);
        holder.liveName.setText(bean.getCourseName());
        holder.liveSee.setText(bean.getSeeNum());
        holder.liveTeacher.setText(bean.getCourseTeacher());
        holder.liveTime.setText(bean.getCourseTime());
        // The listener captures this bind's position and is replaced on each bind, so a recycled
        // checkbox writes to the bean it now shows.
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) beans.get(position).setDelete(true);
                else beans.get(position).setDelete(false);
            }
        });
        // After the listener above, so a reused row shows this bean's mark, not the old row's tick.
        holder.checkbox.setChecked(bean.isDelete());
        return convertView;
    }

    /**
     * Showing only redraws; hiding first deletes everything marked, so the same call both leaves
     * edit mode and commits the deletion.
     */
    public void setCheckBoxShow(boolean isshow) {
        showCheckBox = isshow;
        if (isshow) {
            notifyDataSetChanged();
        } else {
            if (beans != null && beans.size() > 0) {
                // Removes through the iterator, since removing from the list during a for-each
                // loop would throw ConcurrentModificationException.
                Iterator<OfflineCourseBean> iterator = beans.iterator();
                while (iterator.hasNext()) {
                    OfflineCourseBean bean = iterator.next();
                    if (bean.isDelete()) {
                        // Deletes the file at the bean's path, then its database row; if either
                        // step throws, the trace is printed and the bean is still removed from the
                        // list below.
                        try {
                            File file = new File(bean.getFilPath());
                            Utils.delete(file);
                            DataBaseHelper.getHelper(context).getUserDao().delete(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        iterator.remove();
                    }
                }
            }
            // The refresh runs even when nothing was marked, so the checkboxes disappear either
            // way.
            notifyDataSetChanged();
        }
    }

    static class ViewHolder {
        @BindView(R.id.checkbox)
        CheckBox checkbox;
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
