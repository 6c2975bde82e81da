/*
 * Backs a ListView of attendance records, binding each QiandaoTongjiBean.PageDataBean's
 * user_realname, wa_start_time and wa_out_note into a qiandao_tongji_item row. The data list is
 * held by reference from the setter, and rows are recycled through a ViewHolder kept in each
 * view's tag.
 */
package com.ixveria.microclass.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixveria.microclass.R;
import com.ixveria.microclass.bean.QiandaoTongjiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Attendance rows: who signed in, when, and the note left for going out.
 */
public class ShixunQIanDaoAdapter extends BaseAdapter {

    /**
     * Starts empty, so the list shows no rows before setLiveClassBeanList is called.
     */
    private List<QiandaoTongjiBean.PageDataBean> liveClassBeanList = new ArrayList<QiandaoTongjiBean.PageDataBean>();
    private LayoutInflater layoutInflater;

    public ShixunQIanDaoAdapter(Context c) {
        layoutInflater = LayoutInflater.from(c);
    }

    /**
     * Replaces the list by reference; callers must call notifyDataSetChanged.
     */
    public void setLiveClassBeanList(List<QiandaoTongjiBean.PageDataBean> liveClassBeanList) {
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
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        QiandaoTongjiBean.PageDataBean bean = liveClassBeanList.get(position);
        ViewHolder vh;
        // A new row is inflated and its three TextViews are looked up once into a ViewHolder kept
        // as the tag; a recycled row reads that holder back instead of searching again.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.qiandao_tongji_item, parent, false);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        // All three texts are set on every bind, so a recycled row does not keep the previous
        // record's values.
        vh.realName.setText(bean.getUser_realname());
        vh.startTime.setText(bean.getWa_start_time());
        vh.outNote.setText(bean.getWa_out_note());
        return view;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        TextView realName;
        TextView startTime;
        TextView outNote;

        ViewHolder(View view) {
            realName = view.findViewById(R.id.qiandao_real_name);
            startTime = view.findViewById(R.id.qiandao_start_time);
            outNote = view.findViewById(R.id.qiandao_out_note);
        }
    }
}
