/*
 * Backs a ListView of per-area statistics, binding each ShixunTongjiBean2's area_name,
 * tst_online_num and tst_playback_num into a tongji_item row. The list comes by reference from
 * setLiveClassBeanList and is empty until then; item ids are simply positions.
 */
package com.ixveria.microclass.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixveria.microclass.R;
import com.ixveria.microclass.bean.ShixunTongjiBean2;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-area rows of the training statistics: area, live viewers, playback viewers.
 */
public class TongjiAdapter extends BaseAdapter {

    private List<ShixunTongjiBean2> liveClassBeanList = new ArrayList<ShixunTongjiBean2>();
    private LayoutInflater layoutInflater;

    public TongjiAdapter(Context c) {
        layoutInflater = LayoutInflater.from(c);
    }

    /**
     * Replaces the list by reference; callers must call notifyDataSetChanged.
     */
    public void setLiveClassBeanList(List<ShixunTongjiBean2> liveClassBeanList) {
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
        ShixunTongjiBean2 bean = liveClassBeanList.get(position);
        ViewHolder vh;
        // Only a freshly inflated row gets a ViewHolder, stored in its tag, and recycled rows
        // reuse it, so tongji_item must keep the three ids the holder looks up.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.tongji_item, parent, false);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        // Each bind overwrites all three texts, since a recycled row still shows the area it held
        // before.
        vh.areaName.setText(bean.getArea_name());
        vh.onlineNum.setText(bean.getTst_online_num());
        vh.playbackNum.setText(bean.getTst_playback_num());
        return view;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        TextView areaName;
        TextView onlineNum;
        TextView playbackNum;

        ViewHolder(View view) {
            areaName = view.findViewById(R.id.tongji_area_name);
            onlineNum = view.findViewById(R.id.tongji_online_num);
            playbackNum = view.findViewById(R.id.tongji_playback_num);
        }
    }
}
