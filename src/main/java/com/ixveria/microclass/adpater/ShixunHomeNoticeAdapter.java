/*
 * Supplies an AdapterView with notice rows built from ShixunLooperBean.PageDataBean items. The
 * list comes in through setLiveClassBeanList and is read on each getView call. getView reuses a
 * recycled row's tagged ViewHolder or inflates notice_layout_item and binds a new one, then loads
 * the image with Glide and sets the title and content. The adapter never notifies observers
 * itself, so callers must call notifyDataSetChanged after changing the list.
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
import com.ixveria.microclass.bean.ShixunLooperBean;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ShixunHomeNoticeAdapter extends BaseAdapter {

    /**
     * Starts empty so no rows show before data arrives.
     */
    private List<ShixunLooperBean.PageDataBean> liveClassBeanList = new ArrayList<ShixunLooperBean.PageDataBean>();
    private Context context;
    private LayoutInflater layoutInflater;

    public ShixunHomeNoticeAdapter(Context c) {
        context = c;
        layoutInflater = LayoutInflater.from(context);
    }


    public List<ShixunLooperBean.PageDataBean> getLiveClassBeanList() {
        return liveClassBeanList;
    }

    public void setLiveClassBeanList(List<ShixunLooperBean.PageDataBean> liveClassBeanList) {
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
        // Ids are just positions and change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ShixunLooperBean.PageDataBean bean = liveClassBeanList.get(position);
        ShixunHomeNoticeAdapter.ViewHolder vh = null;
        // Tagging the row with its holder lets a recycled row skip the view lookups.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.notice_layout_item, null);
            vh = new ShixunHomeNoticeAdapter.ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ShixunHomeNoticeAdapter.ViewHolder) view.getTag();
        }

        // Any pending load on a recycled image view is replaced; failures show ic_zhanwei.
        Glide.with(context).load(bean.getInfo_img())
                .error(R.drawable.ic_zhanwei)
                .dontAnimate().into(vh.noticeImh);

        vh.noticeTitle.setText(bean.getTitle());


        // The actor and chakan views are never set here, so they keep the text the layout gives
        // them.
        vh.noticeDes.setText(bean.getContent());


        return view;
    }

    static class ViewHolder {
        @BindView(R.id.notice_title)
        TextView noticeTitle;
        @BindView(R.id.notice_imh)
        RoundedImageView noticeImh;
        @BindView(R.id.notice_des)
        TextView noticeDes;
        @BindView(R.id.notice_actor)
        TextView noticeActor;
        @BindView(R.id.notice_chakan)
        TextView noticeChakan;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
