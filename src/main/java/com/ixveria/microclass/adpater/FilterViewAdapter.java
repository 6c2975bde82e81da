/*
 * Filter drop-down of plain strings, where each string is its own label and is compared unchanged
 * with the select name.
 */
package com.ixveria.microclass.adpater;

import android.content.Context;

public class FilterViewAdapter extends BaseFilterAdapter<String> {

    public FilterViewAdapter(Context context) {
        super(context);
    }

    @Override
    protected String label(String item) {
        return item;
    }
}
