/*
 * Shows a two-level filter bar. Tapping the first label opens a popup list of study periods
 * fetched from ApiManager. Tapping the second opens a popup of the subjects that belong to the
 * period picked last. Picking a period resets the subject label and reports both choices to the
 * FilterListener; picking a subject reports it together with the stored period tag. The subject
 * popup reads filterBeens and index, so it shows real subjects only after the period popup has
 * loaded and been used.
 */
package com.ixveria.microclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.ixveria.microclass.R;
import com.ixveria.microclass.adpater.FilterView2Adapter;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.FilterBean;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.bean.StudyperiodBean;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FilterView extends FrameLayout {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * These fields are assigned by findViewById in init.
     */
    @BindView(R.id.layout_1)
    LinearLayout layout1;
    @BindView(R.id.layout_2)
    LinearLayout layout2;
    @BindView(R.id.select_1)
    TextView select1;
    @BindView(R.id.arrow_1)
    ImageView arrow1;
    @BindView(R.id.select_2)
    TextView select2;
    @BindView(R.id.arrow_2)
    ImageView arrow2;
    private FilterView2Adapter adapter1;
    private FilterView2Adapter adapter2;
    PopupWindow window1;
    PopupWindow window2;
    private List<FilterBean> filterBeens = new ArrayList<>();
    /**
     * Position in filterBeens of the last chosen period; 0 is the prepended "所有学段" entry, and the
     * value survives reloads of that list.
     */
    private int index = 0;

    public FilterView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    public FilterListener getFilterListener() {
        return filterListener;
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    private FilterListener filterListener;

    public interface FilterListener {
        void filter(FilterBean filterBean1, FilterBean filterBean2);
    }

    /**
     * The click listeners use arrow1 and arrow2, which are assigned later in this method but
     * before any click can arrive.
     */
    private void init() {
        mLayoutInflater = LayoutInflater.from(mContext);
        View view = mLayoutInflater.inflate(R.layout.filter_view, null);
        layout1 = view.findViewById(R.id.layout_1);
        layout1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                arrow1.setImageResource(R.drawable.ic_arrow_up);
                createFirst();
            }
        });
        select1 = view.findViewById(R.id.select_1);
        arrow1 = view.findViewById(R.id.arrow_1);
        layout2 = view.findViewById(R.id.layout_2);
        layout2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                arrow2.setImageResource(R.drawable.ic_arrow_up);
                createFirst2();
            }
        });
        select2 = view.findViewById(R.id.select_2);
        arrow2 = view.findViewById(R.id.arrow_2);
        addView(view);
    }

    private void createFirst() {
        // A new popup and adapter are built on every tap; the list starts empty and fills when
        // getFilter1's response arrives.
        View first = LayoutInflater.from(mContext).inflate(R.layout.filter_popwindow_one, null);
        ListView list = first.findViewById(R.id.typelist);
        adapter1 = new FilterView2Adapter(mContext);
        list.setAdapter(adapter1);
        adapter1.setSelectName(select1.getText().toString());
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                index = position;
                // The label shows the item's getN value, while the whole bean is stored as the tag
                // so createFirst2's handler can pass it to the listener.
                select1.setText(adapter1.getStrings().get(position).getN());
                select1.setTag(adapter1.getStrings().get(position));
                arrow1.setImageResource(R.drawable.ic_arrow_down);
                // A new period invalidates the earlier subject, so the subject label returns to
                // "所有学科" and the listener gets a placeholder bean whose first value is empty.
                select2.setText("所有学科");
                arrow2.setImageResource(R.drawable.ic_arrow_down);
                if (filterListener != null) {
                    FilterBean filterBean2 = new FilterBean("", "所有学科");
                    filterListener.filter(adapter1.getStrings().get(position), filterBean2);
                }
                if (window1 != null) {
                    window1.dismiss();
                }
            }
        });
        getFilter1();
        // The popup spans the full width, wraps its content in height, and opens 3px below
        // layout1.
        window1 = new PopupWindow(first, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Focusable plus outside touchable lets a tap outside the popup or the back key dismiss
        // it.
        window1.setFocusable(true);
        window1.setOutsideTouchable(true);
        window1.update();
        //使其聚集
        //设置允许在外点击消失
        window1.showAsDropDown(layout1, 0, 3);
    }

    private void createFirst2() {
        View first = LayoutInflater.from(mContext).inflate(R.layout.filter_popwindow_one, null);
        ListView list = first.findViewById(R.id.typelist);
        adapter2 = new FilterView2Adapter(mContext);
        list.setAdapter(adapter2);
        adapter2.setSelectName(select2.getText().toString());
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select2.setText(adapter2.getStrings().get(position).getN());
                select2.setTag(adapter2.getStrings().get(position));
                arrow2.setImageResource(R.drawable.ic_arrow_down);
                if (filterListener != null) {
                    // select1's tag stays null until a period has been picked, so in that case the
                    // listener receives null as its first argument.
                    filterListener.filter((FilterBean) select1.getTag(), adapter2.getStrings().get(position));
                }
                if (window2 != null) {
                    window2.dismiss();
                }
            }
        });
        getFilter2();
        window2 = new PopupWindow(first, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        window2.setFocusable(true);
        window2.setOutsideTouchable(true);
        window2.update();
        //使其聚集
        //设置允许在外点击消失
        window2.showAsDropDown(layout2, 0, 3);
    }

    /**
     * The request runs on the io scheduler and its result is delivered on the main thread, where
     * the adapter can safely be updated.
     */
    private void getFilter1() {
        ApiManager.getApiService()
                .getLiandong()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<StudyperiodBean>>() {
                    @Override
                    public void call(ResponseBean<StudyperiodBean> studyperiodBeanResponseBean) {
                        // Only a code of "1" updates the list; other codes leave filterBeens and
                        // the popup unchanged, and errors are only logged.
                        if (studyperiodBeanResponseBean.getCode().equals("1")) {
                            filterBeens.clear();
                            // The "所有学段" entry sits at position 0, so list positions line up with
                            // index.
                            filterBeens.add(new FilterBean("", "所有学段"));
                            filterBeens.addAll(studyperiodBeanResponseBean.getData().getStudy_period());
                            adapter1.setStrings(filterBeens);
                            adapter1.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("FilterView", String.valueOf(throwable.getMessage()));
                    }
                });
    }

    private void getFilter2() {
        List<FilterBean> filterBeens2 = new ArrayList<>();
        filterBeens2.add(new FilterBean("", "所有学科"));
        // If the period list is not loaded, index is past its end or the chosen period has no
        // subject list, only the "所有学科" entry is shown.
        if (index < filterBeens.size() && filterBeens.get(index) != null && filterBeens.get(index).getS() != null) {
            filterBeens2.addAll(filterBeens.get(index).getS());
        }
        adapter2.setStrings(filterBeens2);
        adapter2.notifyDataSetChanged();
    }


}
