/*
 * Lists course resources as ListView rows: a file name, a description shown as rich text, a type
 * label, and two tappable labels. Tapping xiazaidizhi opens WebActivity with type 4 and the file's
 * stored path under sourceid. Tapping guanliankecheng opens KechengPlayActivity with the
 * resource's ts_id under kechengId. getView inflates or recycles rows. setLiveClassBeanList
 * replaces the data without redrawing, so notifyDataSetChanged must follow it.
 */
package com.ixveria.microclass.adpater;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.bean.KechengResourceBean;
import com.ixveria.microclass.shishun.KechengPlayActivity;
import com.ixveria.microclass.shishun.WebActivity;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

public class KechengResourceAdapter extends BaseAdapter {
    /**
     * Read by getCount, getItem and getView, so it must not be null. The getter returns this same
     * list.
     */
    private List<KechengResourceBean.PageDataBean> liveClassBeanList = new ArrayList<>();

    public List<KechengResourceBean.PageDataBean> getLiveClassBeanList() {
        return liveClassBeanList;
    }

    public void setLiveClassBeanList(List<KechengResourceBean.PageDataBean> liveClassBeanList) {
        this.liveClassBeanList = liveClassBeanList;
    }

    private Context context;
    private LayoutInflater layoutInflater;

    public KechengResourceAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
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
        // The id is just the position, so the ids shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final KechengResourceBean.PageDataBean liveClassBean = liveClassBeanList.get(position);
        ViewHolder viewHolder;
        // Inflated with no parent, so the root's layout_ attributes are not applied. The holder is
        // stored as the tag so recycled rows skip the lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.kecheng_resource_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ViewHolder finalViewHolder = viewHolder;
        finalViewHolder.resourceTitle.setText(liveClassBean.getFile_name());
        // The description markup is rendered into rtEditText on every bind, with the RichText
        // options set as shown.
        RichText.from(liveClassBean.getFile_description())
                .autoPlay(true)
                .singleLoad(false)
                .into(finalViewHolder.rtEditText);
        // Example: a restype name 视频 gives 资源类型:视频. A null name gives 资源类型:null, because Java
        // string concatenation prints null.
        finalViewHolder.resourceType.setText("资源类型:" + liveClassBean.getRestype_name());
        // Both listeners are replaced on every bind, so a tap on a recycled row always acts on the
        // resource it now shows.
        finalViewHolder.xiazaidizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent =new Intent(context,WebActivity.class);
                // The type is put as an int extra, so the receiver must read it as an int.
                intent.putExtra("type", 4);
                intent.putExtra("sourceid", liveClassBean.getFile_store_path());
                context.startActivity(intent);
            }
        });
        finalViewHolder.guanliankecheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(context, KechengPlayActivity.class);
                intent.putExtra("kechengId",liveClassBean.getTs_id());
                context.startActivity(intent);
            }
        });

        return convertView;

    }

    /**
     * One holder per inflated row, kept as its tag. ButterKnife fills its five TextViews from
     * kecheng_resource_item in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.resource_title)
        TextView resourceTitle;
        @BindView(R.id.rtEditText)
        TextView rtEditText;
        @BindView(R.id.resource_type)
        TextView resourceType;
        @BindView(R.id.xiazaidizhi)
        TextView xiazaidizhi;
        @BindView(R.id.guanliankecheng)
        TextView guanliankecheng;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
