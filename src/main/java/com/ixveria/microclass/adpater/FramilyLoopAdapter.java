/*
 * Shows LoopBean.PageDataBean items as ListView rows with an image, a name, a creation date and a
 * count. getView inflates jtjy_rmtj_item or reuses a recycled row's holder, then sets all four
 * views from the item at that position. Rows have no click handling. setLoopBeans swaps the list
 * without redrawing, so notifyDataSetChanged must follow it.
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
import com.ixveria.microclass.bean.LoopBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class FramilyLoopAdapter extends BaseAdapter{
    /**
     * Backs getCount, getItem and getView. A null list passed to the setter makes getCount throw,
     * and the getter returns this same list.
     */
    private List<LoopBean.PageDataBean> loopBeans =new ArrayList<>();

    public List<LoopBean.PageDataBean> getLoopBeans() {
        return loopBeans;
    }

    public void setLoopBeans(List<LoopBean.PageDataBean> loopBeans) {
        this.loopBeans = loopBeans;
    }

    private Context context;
    private LayoutInflater layoutInflater;

    public FramilyLoopAdapter(Context context){
        this.context =context;
        layoutInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return loopBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return loopBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so the ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LoopBean.PageDataBean loopBean = loopBeans.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no parent, so the root's layout_ attributes are not applied. The
            // holder goes into the tag for reuse.
            convertView = layoutInflater.inflate(R.layout.jtjy_rmtj_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The image comes from ai_path, and ic_zhanwei is shown if the load fails.
        Glide.with(context).load(loopBean.getAi_path()).error(R.drawable.ic_zhanwei).dontAnimate().into(viewHolder.microIcon);
        viewHolder.microTitle.setText(loopBean.getAi_name());

        // Each view is set again on every call, because a recycled row still shows the previous
        // item.
        viewHolder.rmtjTime.setText(loopBean.getCreate_dateline_format());
        viewHolder.liveSee.setText(loopBean.getHe_demand_num());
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
