/*
 * Adapts CommentListBean.PageDataBean items through the project's BaseAdapter with the given
 * layout id; convert sets nothing, so no item data reaches the holder.
 */
package com.ixveria.microclass.adpater;

import android.content.Context;

import com.ixveria.microclass.base.BaseAdapter;
import com.ixveria.microclass.bean.CommentListBean;

import java.util.List;

public class CommentAdapter2 extends BaseAdapter<CommentListBean.PageDataBean> {

    public CommentAdapter2(Context context, List<CommentListBean.PageDataBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(BaseAdapter.BaseViewHolder holder, CommentListBean.PageDataBean comment, List<Object> payloads) {

    }
}
