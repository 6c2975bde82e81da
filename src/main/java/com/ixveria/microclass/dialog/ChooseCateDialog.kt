/*
 * Shows a drop-down for walking the category tree in map. Tapping an entry with children opens it
 * one level deeper and appends it to the path row. Tapping a leaf marks it selected, and tapping a
 * path entry returns to that level. cateList and catePathList back the two adapters and are
 * refilled on every level change. The OK button reports the opened path plus any selected leaf to
 * mListener.
 */
package com.ixveria.microclass.dialog

import android.content.Context
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixveria.microclass.R
import com.ixveria.microclass.adpater.CateAdapter
import com.ixveria.microclass.adpater.CatePathAdapter
import com.ixveria.microclass.bean.CateItemBean
import com.ixveria.microclass.widget.MaxHeightRecyclerView
import com.lxj.xpopup.impl.PartShadowPopupView

class ChooseCateDialog(context: Context, val map: MutableMap<String, CateItemBean>) :
    PartShadowPopupView(context) {
    /**
     * Entries of the level currently shown; each level change clears and refills it before passing
     * it to mAdapter.setList.
     */
    val cateList = mutableListOf<CateItemBean>()
    /**
     * Opened ancestors, root first, so path position i is depth i.
     */
    val catePathList = mutableListOf<CateItemBean>()
    private val mAdapter: CateAdapter by lazy { CateAdapter() }
    private val mPathAdapter: CatePathAdapter by lazy { CatePathAdapter() }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_choose_cate_layout
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.allCateTv).setOnClickListener {
            showAll()
            // The old selected index would point into the top-level list.
            mAdapter.setCurrent(-1)
            catePathList.clear()
            mPathAdapter.setList(catePathList)
        }
        findViewById<MaxHeightRecyclerView>(R.id.recyclerView).adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, i ->
            // A leaf is selected; a node with children is opened one level deeper
            if (mAdapter.data[i].children?.isEmpty() != false) {
                mAdapter.setCurrent(i)
            } else {
                catePathList.add(mAdapter.data[i])
                mPathAdapter.setList(catePathList)
                cateList.clear()
                mAdapter.data[i].children?.forEach {
                    cateList.add(it.value)
                }
                mAdapter.setList(cateList)
                mAdapter.setCurrent(-1)
            }
        }
        findViewById<RecyclerView>(R.id.catePathRecyclerView).adapter = mPathAdapter
        mPathAdapter.setOnItemClickListener { adapter, view, i ->
            mAdapter.setCurrent(-1)
            // Cut the path back to the clicked level
            while (catePathList.size > (i + 1)) {
                catePathList.removeLast()
            }
            mPathAdapter.setList(catePathList)
            // After trimming, the clicked entry is last in the path and its children become the
            // shown level.
            if (mPathAdapter.data[i].children?.isNotEmpty() == true) {
                cateList.clear()
                mPathAdapter.data[i].children?.forEach {
                    cateList.add(it.value)
                }
                mAdapter.setList(cateList)
            }
        }
        findViewById<Button>(R.id.okBtn).setOnClickListener {
            // A new list is built, holding the opened path followed by the selected leaf when
            // there is one; the popup is not dismissed here.
            val list = mutableListOf<CateItemBean>()
            list.addAll(catePathList)
            if (mAdapter.mSelectedPosition >= 0) {
                list.add(mAdapter.data[mAdapter.mSelectedPosition])
            }
            mListener?.onSelect(list)
        }
        showAll()
    }

    fun showAll() {
        cateList.clear()
        map.forEach {
            cateList.add(it.value)
        }
        mAdapter.setList(cateList)
    }

    fun interface OnSelectListener {
        fun onSelect(catePathList: MutableList<CateItemBean>)
    }

    /**
     * When null, OK builds the list and nothing receives it.
     */
    var mListener: OnSelectListener?=null

    fun setOnSelectListener(listener: OnSelectListener) {
        mListener = listener
    }
}
