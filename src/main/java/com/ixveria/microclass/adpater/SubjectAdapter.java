/*
 * Binds KeMuBean subjects to rows of com.ixveria.microclass.base.BaseAdapter, each shown as a
 * checkbox carrying the subject's name and selection.
 */
package com.ixveria.microclass.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.ixveria.microclass.R;
import com.ixveria.microclass.base.BaseAdapter;
import com.ixveria.microclass.bean.KeMuBean;

import java.util.List;

public class SubjectAdapter extends BaseAdapter<KeMuBean> {

    public SubjectAdapter(Context mContext, List<KeMuBean> mDatas, int mLayoutId) {
        super(mContext, mDatas, mLayoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, KeMuBean subject, List<Object> payloads) {
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_subject);
        // TextUtils.isEmpty treats null and "" alike, so either leaves the checkbox's existing
        // text in place; the checked state is set every time from isSelect.
        if (!TextUtils.isEmpty(subject.getName()))
            checkBox.setText(subject.getName());
        checkBox.setChecked(subject.isSelect());
    }
}
