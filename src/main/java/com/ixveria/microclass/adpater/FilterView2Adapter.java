/*
 * Filter drop-down of FilterBean options, each row labelled with getN and matched against the
 * select name by that label.
 */
package com.ixveria.microclass.adpater;

import android.content.Context;

import com.ixveria.microclass.bean.FilterBean;

public class FilterView2Adapter extends BaseFilterAdapter<FilterBean> {

    public FilterView2Adapter(Context context) {
        super(context);
    }

    @Override
    protected String label(FilterBean item) {
        return item.getN();
    }
}
