/*
 * Asks for a user name and a real name, checks them with the server, and then moves on to password
 * reset. Empty fields or a rejected reply show an inline error that shakes. Editing either field
 * hides that error again. When the reply has code "1", ResetPwdActivity opens with both names and
 * the password role taken from the response template.
 */
package com.ixveria.microclass.activity

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.ixveria.microclass.R
import com.ixveria.microclass.api.ApiManager
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import kotlinx.android.synthetic.main.activity_identify_layout.*
import me.hgj.jetpackmvvm.ext.view.afterTextChange
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 身份验证
 */

class IdentifyActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_identify_layout)
        initView()
    }

    fun initView(){
        loginBtn.setOnClickListener {
            // The input is not trimmed, so text made only of spaces passes the empty check.
            val userName = usernameEt!!.text.toString()
            val realname = realNameEt!!.text.toString()
            // The user name is checked first, so only its message shows when both fields are
            // empty.
            if(userName.isEmpty()){
                showErrorMsg("请输入用户名!")
                return@setOnClickListener
            }
            if(realname.isEmpty()){
                showErrorMsg("请输真实姓名!")
                return@setOnClickListener
            }
            check(userName,realname)

        }

        backImg.setOnClickListener {
            finish()
        }

        // Any edit hides the error, so a message stays visible only until the next change.
        usernameEt.afterTextChange{
            errorMsgTv.visibility = View.INVISIBLE
        }
        realNameEt.afterTextChange{
            errorMsgTv.visibility = View.INVISIBLE
        }
    }
    private fun showErrorMsg(msg: String) {
        errorMsgTv.visibility = View.VISIBLE
        errorMsgTv.text = msg
        // Each call plays a 700 ms shake on the error text, so the same message repeated still
        // draws attention.
        YoYo.with(Techniques.Shake)
            .duration(700)
            .repeatMode(ValueAnimator.RESTART)
            .playOn(errorMsgTv)
    }

    fun check(userName:String,realName:String){
        runCatching {
            val params = HashMap<String,String>()
            params["user_main[user_name]"] = userName
            params["user_main[user_realname]"] = realName
            ApiManager.getNewApi().checkUserInfo(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if(it.code == "1"){
                        // The fields are read again when the reply arrives, so text edited while
                        // the request was in flight is what gets passed on.
                        val userName = usernameEt!!.text.toString()
                        val realname = realNameEt!!.text.toString()
                        val checkUserInfoResponse = it.data
                        // Passes user_password_role from the response's template along with the
                        // names.
                        ResetPwdActivity.actionStart(this,userName, realname, checkUserInfoResponse.template.user_password_role)
                    }else{
                        showErrorMsg(it.msg)
                    }
                },{
                    // Network or stream failures show a toast instead of the inline error.
                    ToastUtils.showShort("身份认证异常")
                })
        }
    }
}
