/*
 * Shows FamilyCourseBean.PageDataBean items as ListView rows with an image, a title, a creation
 * date and a count. getView inflates family_course_item or reuses a recycled row's holder, then
 * sets all four views from the item at that position. Rows have no click handling here.
 * setFamilyBeans swaps the list without redrawing, so the caller must call notifyDataSetChanged
 * after it.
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
import com.ixveria.microclass.bean.FamilyCourseBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class FramilyCourseAdapter extends BaseAdapter{
    /**
     * Backs getCount, getItem and getView. A null list passed to the setter makes getCount throw,
     * and the getter returns this same list.
     */
    private List<FamilyCourseBean.PageDataBean> familyBeans =new ArrayList<>();

    public List<FamilyCourseBean.PageDataBean> getFamilyBeans() {
        return familyBeans;
    }

    public void setFamilyBeans(List<FamilyCourseBean.PageDataBean> familyBeans) {
        this.familyBeans = familyBeans;
    }


    private Context context;
    private LayoutInflater layoutInflater;

    public FramilyCourseAdapter(Context context){
        this.context =context;
        layoutInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return familyBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return familyBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so the ids shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FamilyCourseBean.PageDataBean familyBean = familyBeans.get(position);
        ViewHolder viewHolder;
        // Inflated with no parent, so the root's layout_ attributes are not applied. The holder is
        // stored as the tag so later calls skip the view lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.family_course_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // If the image fails to load, ic_zhanwei is shown instead.
        Glide.with(context).load(familyBean.getHe_img()).error(R.drawable.ic_zhanwei).dontAnimate().into(viewHolder.microIcon);
        viewHolder.microTitle.setText(familyBean.getHe_title());

        // All four views are set on every call, because a recycled row still shows its previous
        // item.
        viewHolder.rmtjTime.setText(familyBean.getCreate_dateline_format());
        viewHolder.liveSee.setText(familyBean.getHe_demand_num());
        return convertView;

    }

    /**
     * Views of one row, filled by ButterKnife in the constructor and kept on the row as its tag.
     */
    static class ViewHolder {
        @BindView(R.id.micro_icon)
        ImageView microIcon;
        @BindView(R.id.micro_title)
        TextView microTitle;
        @BindView(R.id.live_see)
        TextView liveSee;
        @BindView(R.id.rmtj_time)
        TextView rmtjTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
