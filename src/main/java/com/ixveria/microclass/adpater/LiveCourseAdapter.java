/*
 * Lists live classes and lets the user book one from its row. getView binds a
 * LiveClassBean.PageDataBean to a reused or new row through ViewHolder. It picks a status badge
 * from lc_open_status and an action button from lc_choose_status and lc_open_status. Tapping 预约
 * runs appointment, which posts the booking through ApiManager on an IO thread. Back on the main
 * thread, it either turns that row's button into the inert 进入 state or shows a failure toast.
 */
package com.ixveria.microclass.adpater;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixveria.microclass.R;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.AppointMentBean;
import com.ixveria.microclass.bean.LiveClassBean;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.utils.SPUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LiveCourseAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The list is held by reference, not copied, and getCount, getItem and getView read it
     * directly, so it must never be null.
     */
    private List<LiveClassBean.PageDataBean> liveClassBeanList = new ArrayList<>();

    public LiveCourseAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);

    }

    public List<LiveClassBean.PageDataBean> getLiveClassBeanList() {
        return liveClassBeanList;
    }

    /**
     * Nothing here calls notifyDataSetChanged, so the list view keeps the old rows until the
     * caller asks for a redraw.
     */
    public void setLiveClassBeanList(List<LiveClassBean.PageDataBean> liveClassBeanList) {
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
        // The position is the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LiveClassBean.PageDataBean liveClassBean = liveClassBeanList.get(position);
        final ViewHolder holder;
        // Recycled rows keep their holder in the view tag. Every field is set again below, so no
        // stale content or listener from a previous item shows through.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.live_class_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A failed load shows ic_zhanwei, and dontAnimate skips Glide's fade-in so a reused row
        // swaps its image at once.
        Glide.with(context).load(liveClassBean.getLc_img())
                .error(R.drawable.ic_zhanwei)
                .dontAnimate()
                .into(holder.liveIcon);
        holder.liveName.setText(liveClassBean.getLc_title());
        try {
            SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // create_dateline is a count of seconds held in a string, and multiplying by 1000
            // gives the milliseconds Date takes: "1500000000" becomes 1500000000000, printed in
            // 24-hour form in the device's time zone. A null or non-numeric value is caught and
            // logged, which leaves liveTime with its previous text.
            String times = sdr.format(new Date(Long.parseLong(liveClassBean.getCreate_dateline()) * 1000));
            holder.liveTime.setText(times);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.liveTeacher.setText(liveClassBean.getLc_teacher());
        holder.liveSee.setText(liveClassBean.getLc_choose_num());
        //直播状态
        if (liveClassBean.getLc_open_status().equals("1")) {
            holder.liveStatus.setVisibility(View.VISIBLE);
            holder.liveStatus.setText("直播中");
            holder.liveStatus.setTextColor(Color.parseColor("#F96666"));
            holder.liveStatus.setBackgroundResource(R.drawable.live_status_bg);
        } else if (liveClassBean.getLc_open_status().equals("2")) {
            holder.liveStatus.setVisibility(View.VISIBLE);
            holder.liveStatus.setText("即将开始");
            holder.liveStatus.setTextColor(Color.parseColor("#44C395"));
            holder.liveStatus.setBackgroundResource(R.drawable.live_status_bg2);
        } else {
            holder.liveStatus.setVisibility(View.GONE);
        }
        //直播可进入、可预约、未预约（无操作）
        if (liveClassBean.getLc_choose_status().equals("1")) {
            holder.liveEnter.setVisibility(View.VISIBLE);
            holder.liveEnter.setText("预约");
            holder.liveEnter.setBackgroundResource(R.drawable.live_enter_bg2);
            holder.liveEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //预约课程
                    appointment(liveClassBean.getLc_id(), holder);
                }
            });
        } else if (liveClassBean.getLc_open_status().equals("3")) {
            holder.liveEnter.setVisibility(View.VISIBLE);
            holder.liveEnter.setText("进入");
            holder.liveEnter.setBackgroundResource(R.drawable.live_enter_bg);
            // 进入 books nothing: a tap on it goes to the row, which opens the class.
            holder.liveEnter.setOnClickListener(null);
            // setOnClickListener marks the view clickable even when given null, so the button
            // would swallow the tap. Clearing clickable afterwards lets the tap reach the row.
            holder.liveEnter.setClickable(false);
        }else{
            holder.liveEnter.setVisibility(View.GONE);
            holder.liveEnter.setOnClickListener(null);
        }

        return convertView;
    }

    /**
     * Books one class id and, when the answer arrives, updates only the holder whose button was
     * tapped.
     */
    private void appointment(String liveClassBeanId, final ViewHolder viewHolder) {
        AppointMentBean appointMentBean = new AppointMentBean();
        appointMentBean.setToken((String) SPUtils.get(context, "token", ""));
        AppointMentBean.LiveChooseBean liveChooseBean = new AppointMentBean.LiveChooseBean();
        liveChooseBean.setLc_lc_id(liveClassBeanId);
        appointMentBean.setLive_choose(liveChooseBean);
        // subscribeOn keeps the request off the main thread, and observeOn brings both callbacks
        // back to it, where the Toast and view calls must run.
        ApiManager.getApiService()
                .appointmentCourse(appointMentBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<LiveClassBean>>() {
                    @Override
                    public void call(ResponseBean<LiveClassBean> liveClassBeanResponseBean) {
                        // Only code "1" counts as success. It sets the same inert 进入 state as
                        // getView's open-status "3" branch, again clearing clickable after the
                        // null listener.
                        if (liveClassBeanResponseBean.getCode().equals("1")) {
                            Toast.makeText(context, "预约成功", Toast.LENGTH_SHORT).show();
                            viewHolder.liveEnter.setVisibility(View.VISIBLE);
                            viewHolder.liveEnter.setText("进入");
                            viewHolder.liveEnter.setBackgroundResource(R.drawable.live_enter_bg);
                            viewHolder.liveEnter.setOnClickListener(null);
                            viewHolder.liveEnter.setClickable(false);
                        } else {
                            Toast.makeText(context, "预约失败，稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error from the call gives the same 预约失败 toast as a non-"1" code, and
                        // the 预约 button stays as it was.
                        Toast.makeText(context, "预约失败，稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The fields stay package-private and non-final because
     * LiveCourseAdapter$ViewHolder_ViewBinding assigns them directly.
     */
    static class ViewHolder {
        @BindView(R.id.live_icon)
        RoundedImageView liveIcon;
        @BindView(R.id.live_name)
        TextView liveName;
        @BindView(R.id.live_status)
        TextView liveStatus;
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
        @BindView(R.id.live_enter)
        TextView liveEnter;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
