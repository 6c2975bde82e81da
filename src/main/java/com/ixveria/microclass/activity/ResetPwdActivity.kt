/*
 * Lets a user set a new password. actionStart passes a tip text, user name and real name as
 * extras, and onCreate copies them into fields that are later sent with the new password. The
 * button checks both fields before calling reset, which posts a form request on an IO thread and
 * handles the reply on the main thread. On success it broadcasts a reset_pwd event and closes
 * every activity above LoginActivity. The activity is registered with EventBus only while it is
 * started.
 */
package com.ixveria.microclass.activity

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.ixveria.microclass.LoginActivity
import com.ixveria.microclass.R
import com.ixveria.microclass.api.ApiManager
import com.ixveria.microclass.bean.EventBean
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import kotlinx.android.synthetic.main.activity_reset_pwd_layout.*
import me.hgj.jetpackmvvm.ext.view.afterTextChange
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ResetPwdActivity : AppCompatActivity() {

    private var mLoadingDialog: LoadingDialog? = null

    var mTips: String? = null
    var mUserName: String? = null
    var mRealName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_pwd_layout)

        // The extras come from actionStart; a missing key leaves its field null.
        mTips = getIntent().getStringExtra("tips");
        mUserName = getIntent().getStringExtra("userName");
        mRealName = getIntent().getStringExtra("realName");

        tipsTv.text = mTips
        loginBtn.setOnClickListener {

            val password = passwordEt.text.toString()
            val confirmPassword = confirmPasswordEt.text.toString()

            // The checks run in order and stop at the first failure: empty new password, empty
            // confirmation, then mismatch; for example, abc and abd reach the third message.
            if (password.isEmpty()) {

                showErrorMsg("提示：请输入新密码!")

                return@setOnClickListener

            }

            if (confirmPassword.isEmpty()) {

                showErrorMsg("提示：请确认密码!")

                return@setOnClickListener

            }

            if (confirmPassword != password) {

                showErrorMsg("提示：两次密码输入不匹配，请重新输入!")

                return@setOnClickListener

            }

            reset(password)

        }

        backImg.setOnClickListener {

            finish()

        }

        // Editing either field hides the previous error so that a stale message does not stay on
        // screen.
        passwordEt.afterTextChange {

            errorMsgTv.visibility = View.INVISIBLE

        }

        confirmPasswordEt.afterTextChange {

            errorMsgTv.visibility = View.INVISIBLE

        }

    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)

    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)

    }

    private fun showErrorMsg(msg: String) {

        errorMsgTv.visibility = View.VISIBLE

        errorMsgTv.text = msg

        // Shakes the message for 700 ms so that a repeated failure stands out even when the text
        // is unchanged.
        YoYo.with(Techniques.Shake).duration(700).repeatMode(ValueAnimator.RESTART).playOn(errorMsgTv)

    }

    fun reset(password: String) {

        try {

            mLoadingDialog = LoadingDialog(this).setLoadingText("登录中...")

            mLoadingDialog?.show()

            val hashMap = HashMap<String, String>()

            // Calling toString on a null field sends the text null instead of leaving the key out.
            hashMap.put("user_main[user_name]", mUserName.toString())

            hashMap.put("user_main[user_realname]", mRealName.toString())

            hashMap.put("user_main[user_password]", password)

            // The request runs on an IO thread and both callbacks run on the main thread, so they
            // may touch views and the dialog.
            ApiManager.getNewApi().resetPwd(hashMap).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())

                .subscribe({

                    // A code of 1 marks success; any other code shows the server's msg in the
                    // inline error text.
                    if (it.code == "1") {

                        ToastUtils.showShort("重置成功！")

                        EventBus.getDefault().post(EventBean("reset_pwd", ""))

                        // Passing false finishes every activity above LoginActivity while keeping
                        // LoginActivity itself open.
                        ActivityUtils.finishToActivity(LoginActivity::class.java, false)

                    } else {

                        showErrorMsg(it.msg)

                    }

                    mLoadingDialog?.close()

                }, {

                    // Network and parsing failures arrive here, not in the catch below, which only
                    // sees exceptions thrown while the request is built and subscribed.
                    mLoadingDialog?.close()

                    ToastUtils.showShort("重置密码异常")

                })

        } catch (e: Throwable) {

            // 发起请求时的异常被忽略

        }

    }

    @Subscribe

    fun onEvent(event: EventBean) {



    }

    companion object {

        /**
         * Starts this screen with the three extras that onCreate reads back under the same keys.
         */
        fun actionStart(context: Context, userName: String, realName: String, tips: String) {

            context.startActivity(Intent(context, ResetPwdActivity::class.java)

                    .apply {

                        putExtra("tips", tips)

                        putExtra("userName", userName)

                        putExtra("realName", realName)

                    })

        }

    }

}
