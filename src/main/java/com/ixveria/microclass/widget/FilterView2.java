/*
 * Two-column filter bar: it inflates filter_view, shows the current choice of each column in
 * select1 and select2, and opens a dropdown PopupWindow when a column is tapped. Column one lists
 * three fixed time ranges. Column two lists subject names fetched from the server each time it
 * opens. Picking a row writes that label back into the column, turns its arrow down, closes the
 * popup and reports both column labels to the FilterListener. The two TextViews are the only
 * record of the current filter, so the handlers read the other column's label from them.
 */
package com.ixveria.microclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.ixveria.microclass.R;
import com.ixveria.microclass.adpater.FilterViewAdapter;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.bean.ShixunRequestBean;
import com.ixveria.microclass.bean.ShixunSubjectBean;
import com.ixveria.microclass.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 筛选栏
 */

public class FilterView2 extends FrameLayout {

    private LayoutInflater mLayoutInflater;
    /**
     * These fields carry binding annotations, but init assigns every one of them itself with
     * findViewById on the inflated layout.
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
    /**
     * Not bound by annotation; init looks it up and makes it visible.
     */
    LinearLayout layout3;
    /**
     * Each tap replaces these with a new popup. The item click handlers read them to dismiss the
     * one that is showing.
     */
    PopupWindow window1, window2;
    private Context mContext;
    /**
     * A new adapter is created each time a popup opens, so these always belong to the latest
     * popup.
     */
    private FilterViewAdapter adapter1;
    private FilterViewAdapter adapter2;


    public FilterListener getFilterListener() {
        return filterListener;
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * May be null; both item click handlers check it before calling.
     */
    private FilterListener filterListener;

    public FilterView2(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public FilterView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public FilterView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public FilterView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init();
    }

    private void init() {
        mLayoutInflater = LayoutInflater.from(mContext);
        // No parent is passed, so layout_ attributes on the root of filter_view are not applied;
        // addView below gives it FrameLayout's default params.
        View view = mLayoutInflater.inflate(R.layout.filter_view, null);

        layout1 = view.findViewById(R.id.layout_1);
        // arrow1 is assigned further down in init; the listener reads the field only on a click,
        // after init has returned.
        layout1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                arrow1.setImageResource(R.drawable.ic_arrow_up);  
                createFirst();
            }
        });
        select1 = view.findViewById(R.id.select_1);
        // Matches the first entry that getFilter1 supplies, so column one starts on a value from
        // its list.
        select1.setText("近一周");
        arrow1 = view.findViewById(R.id.arrow_1);

        layout2 = view.findViewById(R.id.layout_2);
        layout2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                arrow2.setImageResource(R.drawable.ic_arrow_up);
                createFirst2();
            }
        });
        select2 = view.findViewById(R.id.select_2);
        select2.setText("全部");
        arrow2 = view.findViewById(R.id.arrow_2);

        layout3 = view.findViewById(R.id.layout_3);
        layout3.setVisibility(VISIBLE);
        addView(view);
    }

    private void createFirst() {
        // Builds a fresh list view, adapter and popup on every call; nothing is reused from an
        // earlier opening.
        View view = LayoutInflater.from(mContext).inflate(R.layout.filter_popwindow_one, null);
        ListView listView = view.findViewById(R.id.typelist);
        adapter1 = new FilterViewAdapter(mContext);
        listView.setAdapter(adapter1);
        // Hands the adapter column one's current label before the list is filled.
        adapter1.setSelectName(select1.getText().toString());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position i indexes the adapter's string list. For example, tapping the
                // second row reports the second time range together with the unchanged label of
                // column two.
                select1.setText(adapter1.getStrings().get(i));
                arrow1.setImageResource(R.drawable.ic_arrow_down);
                if (filterListener != null) {
                    filterListener.filter(adapter1.getStrings().get(i), select2.getText().toString());
                }
                // window1 is assigned below, before the popup is shown, so it refers to this popup
                // whenever a row can be tapped.
                if (window1 != null) {
                    window1.dismiss();
                }

            }
        });
        // Fills the list synchronously before the popup is created.
        getFilter1();
        window1 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A focusable popup with outside touch enabled closes when the user taps outside it.
        window1.setFocusable(true);
        window1.setOutsideTouchable(true);
        window1.update();
        // Anchored under the column-one layout, shifted 3 pixels down.
        window1.showAsDropDown(layout1, 0, 3);
    }

    private void createFirst2() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.filter_popwindow_one, null);
        ListView listView = view.findViewById(R.id.typelist);
        adapter2 = new FilterViewAdapter(mContext);
        listView.setAdapter(adapter2);
        // Same flow as createFirst, but for column two, with a list filled asynchronously.
        adapter2.setSelectName(select2.getText().toString());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                select2.setText(adapter2.getStrings().get(i));
                arrow2.setImageResource(R.drawable.ic_arrow_down);
                if (filterListener != null) {
                    // Column one's label is read from select1 at click time, so it reports
                    // whatever was picked there last.
                    filterListener.filter(select1.getText().toString(), adapter2.getStrings().get(i));
                }
                if (window2 != null) {
                    window2.dismiss();
                }
            }
        });
        getFilter2();
        window2 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window2.setFocusable(true);
        window2.setOutsideTouchable(true);
        window2.update();
        window2.showAsDropDown(layout2, 0, 3);
    }

    /**
     * Fixed choices; there is no network call here.
     */
    private void getFilter1() {
        List<String> list = new ArrayList<>();
        list.add("近一周");
        list.add("近半月");
        list.add("近一月");
        adapter1.setStrings(list);
        adapter1.notifyDataSetChanged();
    }

    private void getFilter2() {
        ShixunRequestBean requestBean = new ShixunRequestBean();
        // Uses the saved token, or an empty string when none has been stored.
        requestBean.setToken((String) SPUtils.get(mContext, "token", ""));
        requestBean.setApi("json");
        ApiManager.getApiService()
                .getSubject(requestBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<List<ShixunSubjectBean>>>() {
                    @Override
                    public void call(ResponseBean<List<ShixunSubjectBean>> listResponseBean) {
                        // Only code "1" fills the list; any other code leaves the popup showing an
                        // empty list.
                        if (listResponseBean.getCode().equals("1")) {
                            List<String> list = new ArrayList<>();
                            for (ShixunSubjectBean shixunSubjectBean : listResponseBean.getData()) {
                                list.add(shixunSubjectBean.getSucject_name());
                            }
                            // Writes into whichever adapter the adapter2 field holds when the
                            // response arrives.
                            adapter2.setStrings(list);
                            adapter2.notifyDataSetChanged();
                        }

                    }
                }, new Action1<Throwable>() {
                    // Failures are ignored, so the list stays as it was.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Receives the label of column one first and the label of column two second.
     */
    public interface FilterListener {
        void filter(String type, String attitude);
    }
}
