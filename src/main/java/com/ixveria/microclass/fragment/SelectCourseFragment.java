/*
 * A full-screen dialog that lists subjects as radio buttons and reports the one the user picks.
 * newInstance stores a type that chooses between two layouts, and onCreateView inflates that
 * layout, binds the views and requests the subject list. When the list arrives, initGroup adds one
 * button per subject, checks the one matching dc_subject_id, and only then starts listening for
 * changes. A change hands the subject to coureseSelectListener and closes the dialog. The caller
 * sets dc_subject_id and the listener before show, as OadSubFragment does.
 */
package com.ixveria.microclass.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixveria.microclass.R;
import com.ixveria.microclass.api.ApiManager;
import com.ixveria.microclass.bean.ResponseBean;
import com.ixveria.microclass.bean.SubjectBean;
import com.ixveria.microclass.widget.FlowRadioGroup;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SelectCourseFragment extends DialogFragment {


    /**
     * Defaults to 1 and is overwritten from the arguments in onCreateView.
     */
    private int type = 1;
    Unbinder unbinder;
    /**
     * Held so that onDestroyView can cancel the subject request.
     */
    private Subscription subscription;
    @BindView(R.id.select_close)
    TextView selectClose;
    @BindView(R.id.select_radioGroup)
    FlowRadioGroup selectRadioGroup;

    /**
     * Value of the subject to show as checked; initGroup compares it against each subject's
     * getV().
     */
    private String dc_subject_id;

    public String getDc_subject_id() {
        return dc_subject_id;
    }

    public void setDc_subject_id(String dc_subject_id) {
        this.dc_subject_id = dc_subject_id;
    }

    public interface CoureseSelectListener {
        void courseSelect(SubjectBean.SubjectMainBean subjectMainBean);
    }

    public CoureseSelectListener getCoureseSelectListener() {
        return coureseSelectListener;
    }

    public void setCoureseSelectListener(CoureseSelectListener coureseSelectListener) {
        this.coureseSelectListener = coureseSelectListener;
    }

    private CoureseSelectListener coureseSelectListener;

    public SelectCourseFragment() {

    }

    public static SelectCourseFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        SelectCourseFragment fragment = new SelectCourseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        type = getArguments().getInt("type");
        // Type 1 uses select_course_layout and any other value uses select_course_layout2. Both
        // layouts must contain the close view and the FlowRadioGroup that bind looks up.
        if (type == 1) {
            view = inflater.inflate(R.layout.select_course_layout, null);
        } else {
            view = inflater.inflate(R.layout.select_course_layout2, null);
        }
        unbinder = ButterKnife.bind(this, view);
        loadSubject();
        return view;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.ActionSheetDialogStyle);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //设置全屏显示, 状态栏填充透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, the status and navigation bars are made translucent so the dialog
            // can draw under them.
            Window window = getDialog().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window is stretched to the full screen in both directions on every version.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A subject list that arrives after the dialog closed is dropped, not drawn on unbound
        // views.
        subscription.unsubscribe();
        unbinder.unbind();
    }

    @OnClick(R.id.select_close)
    public void onClick() {
        // Closing reports the stored subject again only if one was picked; the dialog closes
        // either way.
        if (coureseSelectListener != null && subjectMainBean != null)
            coureseSelectListener.courseSelect(subjectMainBean);
        dismiss();
    }

    /**
     * get subject
     */
    private void loadSubject() {
        subscription = ApiManager.getApiService().getSubjectList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBean<SubjectBean>>() {
                    @Override
                    public void call(ResponseBean<SubjectBean> subjectBeanResponseBean) {
                        // Buttons are only built for code "1". On any other code, or on an error,
                        // the group stays empty.
                        if (subjectBeanResponseBean.getCode().equals("1")) {
                            initGroup(subjectBeanResponseBean.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void initGroup(SubjectBean subjectBean) {
        final List<SubjectBean.SubjectMainBean> subjectMainBeanList = subjectBean.getSubject_main();
        for (int i = 0; i < subjectMainBeanList.size(); i++) {
            SubjectBean.SubjectMainBean subjectMainBean = subjectMainBeanList.get(i);
            RadioButton rb = new RadioButton(getActivity());
            rb.setText(subjectMainBean.getN());
            rb.setTextSize(14);
            rb.setButtonDrawable(android.R.color.transparent);//去掉radio样式
            rb.setGravity(Gravity.CENTER);
            rb.setPadding((int) getResources().getDimension(R.dimen.line18), (int) getResources().getDimension(R.dimen.line4)
                    , (int) getResources().getDimension(R.dimen.line18), (int) getResources().getDimension(R.dimen.line4));
            // Each button's id is its list index, which onCheckedChanged uses to look the subject
            // up again.
            rb.setId(i);
            rb.setTextColor(getResources().getColorStateList(R.color.select_course_text));
            rb.setBackground(getResources().getDrawable(R.drawable.select_course_bg));
            selectRadioGroup.addView(rb);
            // This runs while no listener is set yet, so checking the current subject neither
            // reports it nor closes the dialog.
            if (subjectMainBean.getV().equals(dc_subject_id))
                selectRadioGroup.check(i);
        }
        selectRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Kept so that the close button can report the same subject.
                subjectMainBean = subjectMainBeanList.get(checkedId);
                // With a listener set, a pick is reported at once and the dialog closes; without
                // one, only the stored subject changes.
                if (coureseSelectListener != null && subjectMainBeanList.get(checkedId) != null) {
                    coureseSelectListener.courseSelect(subjectMainBeanList.get(checkedId));
                    dismiss();
                }
            }
        });
    }


    private SubjectBean.SubjectMainBean subjectMainBean;

}
