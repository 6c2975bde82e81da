/*
 * Filter drop-down of SchoolBean items, each row labelled with getSm_name and highlighted when
 * that name equals the select name.
 */
package com.ixveria.microclass.adpater;

import android.content.Context;

import com.ixveria.microclass.bean.SchoolBean;

public class FilterView3Adapter extends BaseFilterAdapter<SchoolBean> {

    public FilterView3Adapter(Context context) {
        super(context);
    }

    @Override
    protected String label(SchoolBean item) {
        return item.getSm_name();
    }
}
