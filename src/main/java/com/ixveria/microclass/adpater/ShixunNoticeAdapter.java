/*
 * Supplies an AdapterView with notice rows built from NoticeBean items, using the same
 * notice_layout_item layout as the home notice adapter. getView reuses the holder tagged on a
 * recycled row, or inflates a row and binds a new holder. It then loads the image with Glide and
 * fills the title, brief and the user's real name. Setting a new list only swaps the reference;
 * the caller has to call notifyDataSetChanged to redraw.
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
import com.ixveria.microclass.bean.NoticeBean;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ShixunNoticeAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount is 0 until data is set.
     */
    private List<NoticeBean> liveClassBeanList = new ArrayList<NoticeBean>();
    private Context context;
    private LayoutInflater layoutInflater;

    public ShixunNoticeAdapter(Context c) {
        context = c;
        layoutInflater = LayoutInflater.from(context);
    }


    /**
     * Returns the held list, not a copy, so the caller can change it and then notify.
     */
    public List<NoticeBean> getLiveClassBeanList() {
        return liveClassBeanList;
    }

    public void setLiveClassBeanList(List<NoticeBean> liveClassBeanList) {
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
        // Ids are positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        NoticeBean bean = liveClassBeanList.get(position);
        ShixunNoticeAdapter.ViewHolder vh = null;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.notice_layout_item, null);
            vh = new ShixunNoticeAdapter.ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ShixunNoticeAdapter.ViewHolder) view.getTag();
        }

        // A failed load falls back to ic_zhanwei; Glide drops any earlier request on a recycled
        // image view.
        Glide.with(context).load(bean.getNm_img())
                .error(R.drawable.ic_zhanwei)
                .dontAnimate().into(vh.noticeImh);

        vh.noticeTitle.setText(bean.getNm_title());
        vh.noticeDes.setText(bean.getNm_brief());
        // Only noticeChakan is left as the layout sets it.
        vh.noticeActor.setText(bean.getUser_realname());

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
