/*
 * Shows a centered popup whose single button closes it and then notifies mListener, if
 * setMyListener supplied one.
 */
package com.ixveria.microclass.dialog

import android.content.Context
import android.widget.Button
import com.ixveria.microclass.R
import com.lxj.xpopup.core.CenterPopupView

class FeedbackDialog(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_feedback_layout
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<Button>(R.id.okBtn).setOnClickListener {
            // Dismiss is requested before the callback runs.
            dismiss()
            mListener?.onClick()
        }
    }

    fun interface MyListener {
        fun onClick()
    }

    var mListener: MyListener? = null

    fun setMyListener(listener: MyListener) {
        mListener = listener
    }
}
