/*
 * Shows a feedback form that the user fills in and submits, along with a hint line listing
 * contacts that is loaded from the server. onCreate sets up the back and submit buttons and then
 * starts the contact request. A submit checks both fields before commit sends them. A reply with
 * code "1" opens a dialog, and that dialog's listener clears both inputs. Both requests run on the
 * io scheduler and handle their results on the main thread, so it is safe to update views there.
 */
package com.ixveria.microclass.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.ixveria.microclass.Config
import com.ixveria.microclass.ContactResponse
import com.ixveria.microclass.R
import com.ixveria.microclass.api.ApiManager
import com.ixveria.microclass.dialog.FeedbackDialog
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_feedback.*
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 问题反馈页面
 */
class FeedbackActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        topBar.setTitle("问题反馈")
        topBar.setLeftButtonListener(R.drawable.ic_back){
            finish()
        }
        commitBtn.setOnClickListener {
            val content = contentEt.text.toString().trim()
            val contact = contactEt.text.toString().trim()
            // The contact field is checked before the content field, so when both are empty only
            // the contact prompt is shown.
            if(contact.isEmpty()){
                ToastUtils.showShort("请输入联系方式！")
                return@setOnClickListener
            }
            if(content.isEmpty()){
                ToastUtils.showShort("请输入反馈内容！")
                return@setOnClickListener
            }
            commit(content,contact)
        }
        // The contact request runs again every time onCreate runs, including when the activity is
        // recreated.
        getContact()
    }

    /**
     * 获取联系方式
     */
    fun getContact() {
        // runCatching only catches exceptions thrown while the request is built and subscribed.
        // Errors that arrive later through the stream go to the error callback instead.
        runCatching {
            val url = Config.BASE_URL_NEW + "common/sjzd/option"
            val params = HashMap<String, String>()
            params["cs_code"] = "WTFKLXDH"
            params["api"] = "json"
            ApiManager.getApiService().getContact(url,params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // The code is compared as the string "1". Any other value shows the server's
                    // msg.
                    if (it.code == "1") {
                        showContact(it.data)
                    } else{
                        ToastUtils.showShort(it.msg)
                    }
                }, {
                    ToastUtils.showShort("获取联系电话异常")
                })
        }
    }

    fun showContact(contactResponse: ContactResponse) {
        var contactTel = ""
        // Only each option's n is used, and v is ignored. For example, names A and B build "A、B、".
        contactResponse.option.forEach {
            contactTel += it.n + "、"
        }
        // The trailing separator is removed, so "A、B、" becomes "A、B". An empty option list leaves
        // the names blank after the prefix.
        if (contactTel.endsWith("、")) {
            contactTel = contactTel.substringBeforeLast("、")
        }
        contactTv.text = "如有急事请联系$contactTel"
    }

    /**
     * 显示提交成功dialog
     */
    fun showSuccessDialog(){
        val dialog = FeedbackDialog(this)
        // Clears both inputs when the dialog invokes the listener, ready for a fresh entry.
        dialog.setMyListener {
            contentEt.setText("")
            contactEt.setText("")
        }
        XPopup.Builder(this).asCustom(dialog).show()
    }

    /**
     * 提交问题反馈
     */
    fun commit(content:String,contact: String){
        val url = Config.BASE_URL_NEW + "txwx/wtfk/add"
        val params = HashMap<String, String>()
        params["issubmit"] = "1"
        params["api"] = "json"
        // Receives the trimmed values that the click handler has already checked are non-empty.
        params["txwx_wtfk[tw_content]"] = content
        params["txwx_wtfk[tw_contact]"] = contact
        // This call is not inside runCatching, so a synchronous exception here propagates out of
        // the click handler.
        ApiManager.getApiService().feedback(url,params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if (it.code == "1") {
                    showSuccessDialog()
                } else{
                    ToastUtils.showShort(it.msg)
                }
            }, {
                ToastUtils.showShort("提交失败！请检查网络是否异常")
            })
    }
}
