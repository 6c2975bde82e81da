/*
 * A filter bar with three dropdown selectors: study period, subject and school. Each selector
 * opens a popup list below its header. The period list and the school list are fetched from the
 * API, while the subject list is built from the sub-list of the period stored at index in
 * filterBeens, so the first selector feeds the second. A picked item's bean is stored as the tag
 * of its select TextView, and every pick reports the three current choices to FilterListener.
 * Picking a new period resets the subject to its placeholder. Each header tap builds a new adapter
 * and a new popup.
 */
package com.ixveria.microclass.widget.commentView;

import android.app.ActionBar;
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
import com.ixveria.microclass.adpater.FilterView3Adapter;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.FilterBean;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.bean.SchoolBean;
import com.ixveria.microclass.bean.SchoolData;
import com.ixveria.microclass.bean.ShixunRequestBean;
import com.ixveria.microclass.bean.XueDuanBean;
import com.ixveria.microclass.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FilterView3 extends FrameLayout {
    /**
     * These annotated fields are also assigned directly in init from the inflated layout.
     */
    @BindView(R.id.select_1)
    TextView select1;
    @BindView(R.id.arrow_1)
    ImageView arrow1;
    @BindView(R.id.layout_1)
    LinearLayout layout1;
    @BindView(R.id.select_2)
    TextView select2;
    @BindView(R.id.arrow_2)
    ImageView arrow2;
    @BindView(R.id.layout_2)
    LinearLayout layout2;
    @BindView(R.id.select_3)
    TextView select3;
    @BindView(R.id.arrow_3)
    ImageView arrow3;
    @BindView(R.id.layout_3)
    LinearLayout layout3;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Period list from the last successful getFilter1 response, with a placeholder at position 0;
     * getFilter2 reads it through index.
     */
    private List<FilterBean> filterBeens = new ArrayList<>();
    private FilterView2Adapter adapter1, adapter2;
    private FilterView3Adapter adapter3;
    PopupWindow window1, window2, window3;
    /**
     * Position last picked in the period list; it matches filterBeens because adapter1 is given
     * that same list object.
     */
    private int index = 0;
    private FilterListener filterListener;

    public FilterListener getFilterListener() {
        return filterListener;
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Every constructor runs init, so the bar is built the same way from code or from XML.
     */
    public FilterView3(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public FilterView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public FilterView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public FilterView3(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    private void init() {
        mLayoutInflater = LayoutInflater.from(mContext);
        // The layout is inflated with no parent and attached later by addView, after all its views
        // are found and wired.
        View view = mLayoutInflater.inflate(R.layout.filter_view, null);
        layout1 = view.findViewById(R.id.layout_1);
        // The arrow turns up on tap and goes back down only when an item is picked from the popup.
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
        layout3 = view.findViewById(R.id.layout_3);
        layout3.setVisibility(View.VISIBLE);
        layout3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                arrow3.setImageResource(R.drawable.ic_arrow_up);
                createFirst3();
            }
        });
        select3 = view.findViewById(R.id.select_3);
        arrow3 = view.findViewById(R.id.arrow_3);
        addView(view);
    }

    private void createFirst() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View popupView = inflater.inflate(R.layout.filter_popwindow_one, null);
        ListView listView = popupView.findViewById(R.id.typelist);


        // A fresh adapter is made for each opening, and the current label is passed to it through
        // setSelectName.
        listView.setAdapter(adapter1 = new FilterView2Adapter(mContext));
        adapter1.setSelectName(select1.getText().toString());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before the popup closes so a later createFirst2 builds the subjects of
                // this period.
                index = position;
                select1.setText(adapter1.getStrings().get(position).getN());
                select1.setTag(adapter1.getStrings().get(position));
                arrow1.setImageResource(R.drawable.ic_arrow_down);
                // The subject goes back to the placeholder with a null tag, since the old subject
                // may not belong to the new period.
                select2.setText("所有学科");
                select2.setTag(null);
                arrow2.setImageResource(R.drawable.ic_arrow_down);

                if (filterListener != null) {
                    // A new placeholder bean is passed for the subject instead of the null tag;
                    // the school tag stays null until a school is picked.
                    filterListener.filter(adapter1.getStrings().get(position), new FilterBean("", "所有学科"),(SchoolBean) select3.getTag());
                }
                // window1 is assigned further down in this method, before the popup is shown, so
                // it is set by the time an item can be clicked.
                if (window1 != null) {
                    window1.dismiss();
                }
            }
        });
        // The request is asynchronous, so the popup first shows an empty list that fills in when
        // the response arrives on the main thread.
        getFilter1();

        // Focusable and outside-touchable together let a tap outside the list close the popup.
        window1 = new PopupWindow(popupView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow是否获取焦点
        window1.setFocusable(true);
        //设置PopupWindow是否能响应外部点击事件
        window1.setOutsideTouchable(true);
        window1.update();
        // Dropped 3 pixels below the period header.
        window1.showAsDropDown(layout1, 0, 3);
    }


    private void createFirst2() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View popupView = inflater.inflate(R.layout.filter_popwindow_one, null);
        ListView listView = popupView.findViewById(R.id.typelist);
        listView.setAdapter(adapter2 = new FilterView2Adapter(mContext));
        adapter2.setSelectName(select2.getText().toString());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select2.setText(adapter2.getStrings().get(position).getN());
                select2.setTag(adapter2.getStrings().get(position));
                arrow2.setImageResource(R.drawable.ic_arrow_down);
                if (filterListener != null) {
                    // select1's tag is null until a period has been picked, so the listener can
                    // receive a null period.
                    filterListener.filter((FilterBean) select1.getTag(), adapter2.getStrings().get(position),(SchoolBean) select3.getTag());
                }
                if (window2 != null) {
                    window2.dismiss();
                }
            }
        });
        // getFilter2 runs synchronously, so the subject list is filled before the popup shows.
        getFilter2();

        window2 = new PopupWindow(popupView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow是否获取焦点
        window2.setFocusable(true);
        //设置PopupWindow是否能响应外部点击事件
        window2.setOutsideTouchable(true);
        window2.update();
        window2.showAsDropDown(layout2, 0, 3);
    }

    private void createFirst3() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View popupView = inflater.inflate(R.layout.filter_popwindow_one, null);
        ListView listView = popupView.findViewById(R.id.typelist);
        listView.setAdapter(adapter3 = new FilterView3Adapter(mContext));
        adapter3.setSelectName(select3.getText().toString());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select3.setText(adapter3.getStrings().get(position).getSm_name());
                select3.setTag(adapter3.getStrings().get(position));
                arrow3.setImageResource(R.drawable.ic_arrow_down);
                if (filterListener != null) {
                    // The school comes from adapter3.getItem while the period and subject come
                    // from the header tags.
                    filterListener.filter((FilterBean) select1.getTag(), (FilterBean) select2.getTag(), (SchoolBean) adapter3.getItem(position));
                }
                if (window3 != null) {
                    window3.dismiss();
                }


            }
        });
        getFilter3();

        window3 = new PopupWindow(popupView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow是否获取焦点
        window3.setFocusable(true);
        //设置PopupWindow是否能响应外部点击事件
        window3.setOutsideTouchable(true);
        window3.update();
        window3.showAsDropDown(layout3, 0, 3);
    }

    private void getFilter1() {
        ApiManager.getApiService().getxueduan().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBean<XueDuanBean>>() {
            @Override
            public void call(ResponseBean<XueDuanBean> learnDuanListBeanResponseBean) {
                // Only code "1" updates the list; any other code leaves the previous list in
                // place. The placeholder added at position 0 shifts every period one place down
                // from getStudy_period.
                if (learnDuanListBeanResponseBean.getCode().equals("1")) {
                    filterBeens.clear();
                    filterBeens.add(new FilterBean("0", "所有学段"));
                    filterBeens.addAll(learnDuanListBeanResponseBean.getData().getStudy_period());
                    // adapter1 holds filterBeens itself, so click positions index straight into
                    // filterBeens.
                    adapter1.setStrings(filterBeens);
                    adapter1.notifyDataSetChanged();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed request is only logged and the list stays as it was.
                Log.e("chuanlin", throwable.getMessage());
            }
        });
    }

    private void getFilter2() {
        // For example, with the placeholder plus two periods loaded and index 2, the second
        // period's subjects follow the placeholder; if index is beyond the list, the entry is null
        // or it has no subject list, only the placeholder is offered.
        List<FilterBean> filterBeens2 = new ArrayList<>();

        filterBeens2.add(new FilterBean("", "所有学科"));
        // 学段列表可能尚未加载
        if (index < filterBeens.size() && filterBeens.get(index) != null) {
            if (filterBeens.get(index).getS() != null) {
                filterBeens2.addAll(filterBeens.get(index).getS());
            }
        }
        adapter2.setStrings(filterBeens2);
        adapter2.notifyDataSetChanged();
    }

    private void getFilter3() {
        ShixunRequestBean requestBean = new ShixunRequestBean();
        // The token saved under "token" is sent, or "" when none is stored.
        requestBean.setToken((String) SPUtils.get(mContext, "token", ""));
        requestBean.setApi("json");
        ApiManager.getApiService().getxSchoole(requestBean).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBean<SchoolData>>() {
            @Override
            public void call(ResponseBean<SchoolData> schoolDataResponseBean) {
                if (schoolDataResponseBean.getCode().equals("1")) {
                    List<SchoolBean> schoolBeans = new ArrayList<>();
                    // The school placeholder has an empty id; unlike the period list, this list is
                    // not kept in a field.
                    schoolBeans.add(new SchoolBean("", "所有学校"));
                    schoolBeans.addAll(schoolDataResponseBean.getData().getSchool_main());
                    adapter3.setStrings(schoolBeans);


                    adapter3.notifyDataSetChanged();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Log.e("chuanlin", throwable.getMessage());
            }
        });
    }
    /**
     * Called on every pick. The period or school is null when its selector has not been picked
     * yet, and the subject is null when no subject has been picked since the first period choice.
     */
    public interface FilterListener {
        void filter(FilterBean studyPeriod,FilterBean subject,SchoolBean school);
    }
}
