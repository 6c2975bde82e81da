/*
 * Binds category items into list rows: each row shows the item's title, shows the next-level
 * marker only when the item has children, and colours the title with the primary colour only for
 * the selected row. setCurrent moves the selection and redraws both rows, and convert reads
 * mSelectedPosition again each time a row is bound.
 */
package com.ixveria.microclass.adpater

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ixveria.microclass.R
import com.ixveria.microclass.bean.CateItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CateAdapter :
    BaseQuickAdapter<CateItemBean, BaseViewHolder>(R.layout.item_cate_layout) {

    /**
     * A value of -1 means no row is selected, because no adapter position is ever -1.
     */
    var mSelectedPosition: Int = -1

    override fun convert(holder: BaseViewHolder, item: CateItemBean) {
        val nameText = holder.getView<TextView>(R.id.cateNameTv)
        val nextText = holder.getView<TextView>(R.id.nextCateTv)
        val checkBox = holder.getView<CheckBox>(R.id.checkBox)
        checkBox.isClickable = false
        nameText.text = item.tc_title
        val children = item.children
        if (children.isNullOrEmpty()) {
            nextText.visibility = View.GONE
        } else {
            nextText.visibility = View.VISIBLE
        }
        if (holder.absoluteAdapterPosition == mSelectedPosition) {
            nameText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        } else {
            nameText.setTextColor(ContextCompat.getColor(context, R.color.lightTextColor))
        }
    }

    fun setCurrent(index: Int) {
        val lastIndex = mSelectedPosition
        mSelectedPosition = index
        notifyItemChanged(index)
        // The previous row must be rebound too, or its title keeps the primary colour after the
        // selection moves.
        notifyItemChanged(lastIndex)
    }
}
