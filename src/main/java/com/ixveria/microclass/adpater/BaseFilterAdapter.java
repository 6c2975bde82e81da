/*
 * Supplies the row handling for filter drop-downs: subclasses give only the label of an item, and
 * getView draws that label in colorPrimary when it equals selectName and in lightTextColor
 * otherwise. Item ids are positions. Neither setter redraws anything, so callers follow
 * setSelectName or setStrings with notifyDataSetChanged.
 */
package com.ixveria.microclass.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixveria.microclass.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a filter drop-down; the row whose label equals the select name is highlighted.
 */
public abstract class BaseFilterAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> strings = new ArrayList<>();
    /**
     * With no name set, TextUtils.equals treats two nulls as equal, so a row whose label is null
     * would be highlighted.
     */
    private String selectName;

    public BaseFilterAdapter(Context context) {
        this.context = context;
    }

    public void setSelectName(String selectName) {
        this.selectName = selectName;
    }

    public List<T> getStrings() {
        return strings;
    }

    /**
     * Keeps the caller's list, not a copy; call notifyDataSetChanged afterwards.
     */
    public void setStrings(List<T> strings) {
        this.strings = strings;
    }

    @Override
    public int getCount() {
        return strings.size();
    }

    @Override
    public Object getItem(int position) {
        return strings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.filter_item, parent, false);
        }
        // Rows are used as TextViews directly, so the root of filter_item must be a TextView.
        TextView name = (TextView) convertView;
        String label = label(strings.get(position));
        name.setText(label);
        // The color is set on every bind because a recycled row may still carry the highlight of
        // the item it showed before.
        name.setTextColor(ContextCompat.getColor(context,
                TextUtils.equals(label, selectName) ? R.color.colorPrimary : R.color.lightTextColor));
        return convertView;
    }

    /** The text a row shows for its item. */
    protected abstract String label(T item);
}
