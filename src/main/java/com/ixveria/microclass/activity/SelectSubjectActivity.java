/*
 * Loads a two-level choice from the school API: a list of type2 entries, each carrying its own
 * type1 subject list, shown in two four-column grids. The first type2 entry starts selected, and
 * the subject grid always has an added catch-all entry at index 0. Taps update the select flags on
 * the shared KeMuBean lists and record subject picks in mSubjectIdMap. The confirm button turns
 * that state into a comma-separated type1 string plus the selected type2 id and posts it, going to
 * MainActivity on success. Skip goes straight to MainActivity.
 */
package com.ixveria.microclass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixveria.microclass.R;
import com.ixveria.microclass.adpater.SubjectAdapter;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.base.BaseAdapter;
import com.ixveria.microclass.bean.KeMuBean;
import com.ixveria.microclass.bean.RequestBean;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.bean.SelectBean;
import com.ixveria.microclass.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SelectSubjectActivity extends AppCompatActivity {

    @BindView(R.id.rv_subject)
    RecyclerView rvSubject;
    @BindView(R.id.rv_date)
    RecyclerView rvDate;

    /**
     * Maps a subject id to its checkbox state and is written on every tap on a real subject.
     * Unchecked subjects stay in the map as false, and an empty map means the catch-all entry is
     * in effect.
     */
    private Map<String, Boolean> mSubjectIdMap = new ArrayMap<>();
    /**
     * Backs the subject grid. Index 0 is always the catch-all entry, so real subjects start at
     * index 1.
     */
    private List<KeMuBean> mSubjectList = new ArrayList<>();
    /**
     * The type2 entries from the response. After any tap exactly one of them is selected.
     */
    private List<KeMuBean> mDateList;

    private String mUserId;
    private String mToken;
    /**
     * Id of the selected type2 entry, sent as type2 on confirm.
     */
    private String mDateId;
    private CompositeSubscription compositeSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_select_subject);
        ButterKnife.bind(this);
        // init must run first because initData reads mUserId and mToken.
        init();
        initData();
    }

    private void init() {
        compositeSubscription = new CompositeSubscription();
        mUserId = (String) SPUtils.get(this, "user_id", "");
        mToken = (String) SPUtils.get(this, "token", "");
    }

    private void initData() {
        RequestBean requestBean = new RequestBean();
        requestBean.setUser_id(mUserId);
        requestBean.setToken(mToken);
        Subscription subscription = ApiManager.schoolApi().getSelectSubject(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<SelectBean>>() {
                    @Override
                    public void call(ResponseBean<SelectBean> selectResponseBean) {
                        // Only a "1" code builds the grids. Other codes and errors leave the
                        // screen empty.
                        if (TextUtils.equals("1",selectResponseBean.getCode())){
                            bindData(selectResponseBean.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        compositeSubscription.add(subscription);
    }
    /**
     * Posts the chosen ids. On a "1" code it shows the server message and replaces this screen
     * with MainActivity; otherwise the screen stays as it is.
     */
    private void isSelectOrUpload(RequestBean requestBean) {
        Subscription subscription = ApiManager.schoolApi().isSelectSubject(requestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean>() {
                    @Override
                    public void call(ResponseBean selectResponseBean) {
                        if (TextUtils.equals("1",selectResponseBean.getCode())){
                            Toast.makeText(SelectSubjectActivity.this,selectResponseBean.getMsg(),Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(SelectSubjectActivity.this,MainActivity.class));
                            finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        compositeSubscription.add(subscription);
    }

    /**
     * Needs at least one type2 entry, because index 0 is selected by default and its subjects fill
     * the grid.
     */
    private void bindData(SelectBean data) {
        mDateList = data.getType2();
        mDateList.get(0).setSelect(true);
        mDateId = mDateList.get(0).getId();
        mSubjectList.addAll(mDateList.get(0).getType1());
        // The catch-all entry has no id and starts selected.
        KeMuBean allSubject = new KeMuBean();
        allSubject.setName("全部");
        allSubject.setSelect(true);
        mSubjectList.add(0, allSubject);

        rvSubject.setLayoutManager(new GridLayoutManager(this, 4));
        SubjectAdapter subjectAdapter = new SubjectAdapter(this, mSubjectList, R.layout.item_subject);
        subjectAdapter.setOnViewClickListener(R.id.cb_subject, new BaseAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                CheckBox checkBox = (CheckBox) view;

                // Tapping the catch-all forces it on, so it cannot be unchecked. If any subject
                // was tapped before, it also clears the map and unchecks every real subject.
                if (position == 0) {
                    mSubjectList.get(position).setSelect(true);
                    if (mSubjectIdMap.size() > 0) {
                        mSubjectIdMap.clear();
                        for (int i = 1; i < mSubjectList.size(); i++) {
                            mSubjectList.get(i).setSelect(false);
                        }
                    }
                } else {
                    // Tapping a real subject turns the catch-all off and records the checkbox's
                    // new state. For example, tapping id "7" twice leaves "7" mapped to false.
                    mSubjectList.get(0).setSelect(false);
                    mSubjectList.get(position).setSelect(checkBox.isChecked());
                    mSubjectIdMap.put(mSubjectList.get(position).getId(), mSubjectList.get(position).isSelect());
                }
                // A full refresh is needed so the change to the catch-all at index 0 is drawn as
                // well.
                subjectAdapter.notifyDataSetChanged();
            }
        });
        rvSubject.setAdapter(subjectAdapter);

        rvDate.setLayoutManager(new GridLayoutManager(this, 4));
        SubjectAdapter dateAdapter = new SubjectAdapter(this, mDateList, R.layout.item_subject);
        dateAdapter.setOnViewClickListener(R.id.cb_subject, new BaseAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                // Single choice: the tapped entry is selected and all others are cleared.
                mDateList.get(position).setSelect(true);
                for (int i = 0; i < mDateList.size(); i++) {
                    if (position != i) {
                        mDateList.get(i).setSelect(false);
                    }
                }
                mDateId = mDateList.get(position).getId();
                List<KeMuBean> type1 = mDateList.get(position).getType1();
                // Switching type2 drops earlier subject picks. It rebuilds the subject list from
                // the new entry's type1 list with a fresh, selected catch-all.
                mSubjectList.clear();
                mSubjectIdMap.clear();
                mSubjectList.addAll(type1);

                KeMuBean allSubject = new KeMuBean();
                allSubject.setName("全部");
                allSubject.setSelect(true);
                mSubjectList.add(0, allSubject);
                dateAdapter.notifyDataSetChanged();
                // subjectAdapter holds mSubjectList itself, so the in-place clear and refill
                // appear after this notify.
                subjectAdapter.notifyDataSetChanged();
            }
        });
        rvDate.setAdapter(dateAdapter);
    }

    @OnClick({R.id.btn_subject_skip, R.id.btn_subject_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_subject_yes:
                StringBuilder subjectId = new StringBuilder();
                // If subjects were tapped, only ids still mapped to true are sent, in the map's
                // iteration order. With no taps, every real subject from index 1 onward is sent.
                if (mSubjectIdMap.size() > 0) {
                    // 循环取出map key值
                    for (String key : mSubjectIdMap.keySet()) {
                        if (mSubjectIdMap.get(key)) {
                            subjectId.append(key).append(",");
                        }
                    }
                } else {
                    for (int i = 1; i < mSubjectList.size(); i++) {
                        subjectId.append(mSubjectList.get(i).getId()).append(",");
                    }
                }

                // The string is empty when every recorded subject was unchecked, or when the
                // chosen type2 entry has no subjects.
                if (TextUtils.isEmpty(subjectId)) {
                    Toast.makeText(SelectSubjectActivity.this, "请选择学科", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Drops the trailing comma. For example, ids "3" and "5" build "3,5," and send
                // "3,5".
                String subject = subjectId.substring(0, subjectId.length() - 1);

                RequestBean requestBean = new RequestBean();
                requestBean.setUser_id(mUserId);
                requestBean.setData_type("post");
                requestBean.setType1(subject);
                requestBean.setType2(mDateId);
                isSelectOrUpload(requestBean);
                break;
            // Skip sends nothing to the server.
            case R.id.btn_subject_skip:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending requests so their callbacks do not act on this finished screen.
        compositeSubscription.unsubscribe();
    }
}
