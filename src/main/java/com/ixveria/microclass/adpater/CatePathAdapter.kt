/*
 * Binds each CateItemBean into an item_cate_path_layout row, with BaseQuickAdapter calling convert
 * once per row. A null tc_title is rendered by the Kotlin string template as "null >".
 */
package com.ixveria.microclass.adpater

import com.ixveria.microclass.R
import com.ixveria.microclass.bean.CateItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The opened categories as path steps, e.g. "名称 >".
 */
class CatePathAdapter :
    BaseQuickAdapter<CateItemBean, BaseViewHolder>(R.layout.item_cate_path_layout) {

    override fun convert(holder: BaseViewHolder, item: CateItemBean) {
        holder.setText(R.id.catePathTv, "${item.tc_title} >")
    }
}
