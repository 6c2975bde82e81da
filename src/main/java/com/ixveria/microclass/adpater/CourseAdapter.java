/*
 * Lists courses in a ListView and lets the signed-in user book a course, or start a broadcast if
 * the user teaches it. getView inflates or recycles a row, fills it from one
 * KechengBean.PageDataBean and decides what the yuyue button shows. Tapping book calls
 * appointment, which sends the booking on an IO thread, then returns to the main thread to update
 * the course and redraw the list. setLiveClassBeanList only swaps the list, so the caller must
 * call notifyDataSetChanged after it.
 */
package com.ixveria.microclass.adpater;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.ixveria.microclass.bean.KechengBean;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.bean.ShixunRequestBean;
import com.ixveria.microclass.push.PushActivity;
import com.ixveria.microclass.utils.SPUtils;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CourseAdapter extends BaseAdapter {
    /**
     * Rows in display order, read by getCount, getItem and getView, so a null list passed to the
     * setter makes getCount throw. The getter returns this same list, so changes made through it
     * appear after the next redraw.
     */
    private List<KechengBean.PageDataBean> liveClassBeanList = new ArrayList<>();

    public List<KechengBean.PageDataBean> getLiveClassBeanList() {
        return liveClassBeanList;
    }

    public void setLiveClassBeanList(List<KechengBean.PageDataBean> liveClassBeanList) {
        this.liveClassBeanList = liveClassBeanList;
    }

    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * The context is used to load images, read saved settings, start activities and show toasts.
     */
    public CourseAdapter(Context context) {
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
        // The id is just the position, so the ids shift whenever rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final KechengBean.PageDataBean liveClassBean = liveClassBeanList.get(position);
        ViewHolder viewHolder;
        // A recycled row already carries its holder as the tag, so views are looked up only for a
        // newly inflated row. It is inflated with no parent, so the root's layout_ attributes are
        // not applied. Every view below is set again on each call, because a recycled holder still
        // shows its last course.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.class_item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Final copy so the click listeners can capture the holder.
        final ViewHolder finalViewHolder = viewHolder;
        // Glide ties the load to this ImageView and shows ic_zhanwei if the load fails.
        Glide.with(context).load(liveClassBean.getTs_img()).error(R.drawable.ic_zhanwei).dontAnimate().into(finalViewHolder.liveIcon);
        finalViewHolder.liveName.setText(liveClassBean.getTs_title());
        try {

            new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            finalViewHolder.liveTime.setText(liveClassBean.getTs_day());
        } catch (Exception e) {
            e.printStackTrace();
        }
        finalViewHolder.liveTeacher.setText(liveClassBean.getTs_teacher());
        finalViewHolder.liveSee.setText(liveClassBean.getTs_book_count_user());
        finalViewHolder.liveStatus.setText(liveClassBean.getTs_duty());
        finalViewHolder.liveEnter.setText(liveClassBean.getTc_professional());
        // The text is set, but the label stays hidden on every row.
        finalViewHolder.liveEnter.setVisibility(View.INVISIBLE);
        // Rows take one of three paths. If the saved user is this course's teacher, the button
        // reads 直播 and opens PushActivity. If the user has no booking (tu_id null or empty), it
        // reads 预约. Otherwise the row has no button. Example: saved user_name "a" and teacher user
        // name "a" take the first path, whatever tu_id holds.
        if (SPUtils.get(context, "user_name", "").equals(liveClassBean.getTs_teacher_user_name())) {
            finalViewHolder.yuyue.setVisibility(View.VISIBLE);
            finalViewHolder.yuyue.setText("直播");
            finalViewHolder.yuyue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PushActivity.class);
                    // The stream address goes in under the key rtmpurl. getTeacher() must not be
                    // null here, or the tap throws.
                    intent.putExtra("rtmpurl", liveClassBean.getTeacher().getDesktop());
                    context.startActivity(intent);
                }
            });
        } else {
            if (TextUtils.isEmpty(liveClassBean.getTu_id())) {
                finalViewHolder.yuyue.setVisibility(View.VISIBLE);
                // A recycled row may still hold another course's 直播 or 进入 label.
                finalViewHolder.yuyue.setText("预约");
                finalViewHolder.yuyue.setBackgroundResource(R.drawable.live_enter_bg2);
                finalViewHolder.yuyue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appointment(liveClassBean, finalViewHolder);
                    }
                });
            } else {
                // GONE rather than INVISIBLE, so the row takes back the button's space.
                finalViewHolder.yuyue.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Views of one row, filled by ButterKnife in the constructor. One holder sits on each inflated
     * row as its tag and is reused along with that row.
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
        @BindView(R.id.yuyue)
        TextView yuyue;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Books the course for the saved user. The request carries the saved token, issubmit "1", and
     * a teaching_user holding this course's ts_id and the saved user_name. If nothing is saved,
     * empty strings are sent.
     */
    private void appointment(KechengBean.PageDataBean liveClassBean, ViewHolder viewHolder) {
        ShixunRequestBean shixunRequestBean = new ShixunRequestBean();
        shixunRequestBean.setToken((String) SPUtils.get(context, "token", ""));
        shixunRequestBean.setIssubmit("1");
        ShixunRequestBean.TeacheUser teacheUser = new ShixunRequestBean.TeacheUser();
        teacheUser.setTs_id(liveClassBean.getTs_id());
        teacheUser.setTu_user_name((String) SPUtils.get(context, "user_name", ""));
        shixunRequestBean.setTeaching_user(teacheUser);
        // The network call runs on an IO thread and both callbacks run on the main thread, where
        // views can be changed and toasts shown.
        ApiManager.getApiService().selectCourse(shixunRequestBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBean<KechengBean.PageDataBean>>() {
            @Override
            public void call(ResponseBean<KechengBean.PageDataBean> responseBean) {
                // Only code "1" counts as success. Any other code, and any error in the second
                // callback, shows the same failure toast and leaves the row unchanged.
                if (responseBean.getCode().equals("1")) {
                    Toast.makeText(context, "预约成功", Toast.LENGTH_SHORT).show();
                    // Hides the button but keeps its space until the rows are drawn again below.
                    viewHolder.yuyue.setVisibility(View.INVISIBLE);
                    // Text and background are set for a booked row. When the reply carries data,
                    // the redraw below then hides the button with GONE because tu_id is now set.
                    // If the reply has no data, tu_id stays empty and the redraw shows 预约 again.
                    viewHolder.yuyue.setText("进入");
                    viewHolder.yuyue.setBackgroundResource(R.drawable.live_enter_bg);
                    // The booking the reply carries goes into the course's data, and the rows are
                    // drawn again from it, so a row the holder shows by now gets its own button back.
                    if (responseBean.getData() != null) liveClassBean.setTu_id(responseBean.getData().getTu_id());
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(context, "预约失败，稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Toast.makeText(context, "预约失败，稍后再试", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
