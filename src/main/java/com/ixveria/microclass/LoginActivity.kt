/*
 * Drives the sign-in screen: it restores the saved user name and, when the remember flag is set,
 * the saved password, checks the input, and posts the credentials to the API. When the response
 * code is "1", it stores the returned user fields through SPUtils, writes the token as a WebView
 * cookie, sets a push alias, then asks the update endpoint whether a newer build exists. From
 * there it either shows an update dialog or routes by the first role_system code, or to
 * SelectDialog when several systems apply. EventBus delivers install and password-reset events
 * between registration in onCreate and unregistration in onDestroy.
 */
package com.ixveria.microclass

import android.Manifest
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import butterknife.ButterKnife

import cn.jpush.android.api.JPushInterface
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.api.BasicCallback

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.ixveria.microclass.activity.DeyuActivity
import com.ixveria.microclass.activity.FeedbackActivity
import com.ixveria.microclass.activity.IdentifyActivity
import com.ixveria.microclass.activity.MainActivity
import com.ixveria.microclass.activity.SelectSubjectActivity
import com.ixveria.microclass.activity.TianYuLoginActivity
import com.ixveria.microclass.api.ApiManager
import com.ixveria.microclass.bean.EventBean
import com.ixveria.microclass.bean.ShixunRequestBean
import com.ixveria.microclass.bean.UserBean
import com.ixveria.microclass.bean.UserRequestBean
import com.ixveria.microclass.constants.Constants
import com.ixveria.microclass.dialog.DownloadDialog
import com.ixveria.microclass.observice.DownloadChangeObserver
import com.ixveria.microclass.shishun.SelectDialog
import com.ixveria.microclass.shishun.ShixunHomeActivity
import com.ixveria.microclass.utils.EventBusUtil
import com.ixveria.microclass.utils.PackageUtil
import com.ixveria.microclass.utils.SPUtils
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.lxj.xpopup.XPopup
import com.tbruyelle.rxpermissions.RxPermissions
import com.xiasuhuei321.loadingdialog.view.LoadingDialog

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import me.hgj.jetpackmvvm.ext.view.afterTextChange

import org.greenrobot.eventbus.Subscribe

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 登录界面
 */
class LoginActivity : AppCompatActivity() {


    /**
     * Assigned only by a successful login response; update and jumpActivity dereference it with
     * !!, so they must run only after login has set it.
     */
    private var mUserBean: UserBean? = null//用户登录成功后返回的实体
    /**
     * Created in onCreate before any click can reach login, which uses it with !!.
     */
    private var mLoadingDialog: LoadingDialog? = null
    /**
     * Copy of the role list from the last successful login; jumpActivity reads this field, while
     * jump reads the list from its argument.
     */
    private var mRoleSystem: List<UserBean.RoleSystemBean>? = null
    /**
     * Starts false to match the masked password field; only showPwd flips it.
     */
    var isShowPwd = false
    private var mDownloadObserver: DownloadChangeObserver? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //处理状态栏
        initWindow()
        setContentView(R.layout.layout)
        // Binding needs the inflated views, so it comes after setContentView.
        ButterKnife.bind(this)
        mLoadingDialog = LoadingDialog(this).setLoadingText("登录中...")

        // 记住密码
        val userName = SPUtils.get(this, "user_name", "") as String
        // The saved user name is always restored; only the password depends on the remember flag.
        val edtUserName = this.findViewById<EditText>(R.id.usernameEt)
        edtUserName.setText(userName)
        // The default decides the returned type, so a missing key yields false and the password
        // field stays empty.
        val rememberPwd = SPUtils.get(this, "remember_password", false) as Boolean
        if (rememberPwd) { // 如果勾选了记住密码
            val userPwd = SPUtils.get(this, "user_password", "") as String
            val edtPwd = this.findViewById<EditText>(R.id.passwordEt)
            edtPwd.setText(userPwd)
            val rememberCb = this.findViewById<CheckBox>(R.id.rememberCb)
            rememberCb.isChecked = true
        }

        //请求存储、相机和录音权限
        val rxPermissions = RxPermissions.getInstance(this)
        // Nothing is done with the grant result here; the call only raises the system prompt for
        // storage, camera and microphone.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO)
                .subscribe {

                }
        // Pairs with unRegister in onDestroy; onEvent receives events only between the two calls.
        EventBusUtil.register(this)


        // 登录按钮添加点击事件
        findViewById<Button>(R.id.loginBtn).setOnClickListener {
            // Both fields are read at click time, so edits made after the restore in onCreate are
            // what get sent. isEmpty rejects only zero length, so a name of spaces still reaches
            // login.
            val userName = this.findViewById<EditText>(R.id.usernameEt).text.toString()
            val password = this.findViewById<EditText>(R.id.passwordEt).text.toString()
            if (userName.isEmpty()) {
                showErrorMsg("请输入用户名!")
                return@setOnClickListener
            }
            if (password.isEmpty()) {
                showErrorMsg("请输入密码!")
                return@setOnClickListener
            }
            // Validation failures return before this call, so the loading dialog appears only for
            // a real request.
            login(userName, password)
        }

        //添跳转到天御的点击事件
        findViewById<ImageView>(R.id.tianyuImg).setOnClickListener {
            startActivity(Intent(this@LoginActivity, TianYuLoginActivity::class.java))
        }

        //用户名添加变化监听
        findViewById<EditText>(R.id.usernameEt).afterTextChange {
            // Any edit hides the error line that showErrorMsg made visible; the password field
            // does the same below.
            findViewById<TextView>(R.id.error_msg).visibility = View.INVISIBLE
        }

        //密码添加变化监听
        findViewById<EditText>(R.id.passwordEt).afterTextChange {
            findViewById<TextView>(R.id.error_msg).visibility = View.INVISIBLE
        }

        //添加反馈图标点击事件
        findViewById<TextView>(R.id.feedbackTv).setOnClickListener {
            ActivityUtils.startActivity(FeedbackActivity::class.java)
        }

        //密码明文转换
        findViewById<ImageView>(R.id.pwdShowImg).setOnClickListener {
            showPwd()
        }

        //忘记密码
        findViewById<TextView>(R.id.forgetPwdTv).setOnClickListener {
            ActivityUtils.startActivity(IdentifyActivity::class.java)
        }

        // 记住密码
        findViewById<CheckBox>(R.id.rememberCb).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Only the flag is written on toggle; the password itself is saved or cleared
                // later, when a login succeeds.
                SPUtils.put(this, "remember_password", true)
            } else {
                SPUtils.put(this, "remember_password", false)
            }
        }
    }


    /**
     * 设置密码明文
     */
    private fun showPwd() {
        // Flip first, then apply: true shows plain text with the show icon, false masks the text
        // with the hide icon.
        isShowPwd = !isShowPwd
        val passwordEt = findViewById<EditText>(R.id.passwordEt)
        if (isShowPwd) {

            passwordEt.transformationMethod = HideReturnsTransformationMethod.getInstance()
            // Puts the cursor back at the end of the text after the transformation changes.
            passwordEt.setSelection(passwordEt.text.length)
            findViewById<ImageView>(R.id.pwdShowImg).setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.login_pwd_show))
        } else {
            passwordEt.transformationMethod = PasswordTransformationMethod.getInstance()
            passwordEt.setSelection(passwordEt.text.length)
            findViewById<ImageView>(R.id.pwdShowImg).setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.login_pwd_hide))

        }
    }

    //显示错误提示信息
    fun showErrorMsg(msg: String) {
        // Shares one error line for all messages; the shake lasts 700 ms, and the text listeners
        // hide the line on the next edit.
        val errorMsg = findViewById<TextView>(R.id.error_msg)
        errorMsg.visibility = View.VISIBLE
        errorMsg.text = msg
        YoYo.with(Techniques.Shake).duration(700).repeatMode(ValueAnimator.RESTART).playOn(errorMsg)
    }

    //处理状态栏
    private fun initWindow() {
        // A translucent status bar lets the layout draw beneath it; below KitKat the window is
        // left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * Clears every cookie in the WebView store before setting the given one, so afterwards only
     * this cookie exists. Returns true when reading back the cookies for url gives a non-empty
     * string.
     */
    fun syncCookie(url: String?, cookie: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Before Lollipop the sync manager has to exist before CookieManager is used.
            CookieSyncManager.createInstance(this)
        }
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookie()

        Log.e("chengcl", "--Cookie length==${cookie.length}")
        try {
            URLEncoder.encode(cookie, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        cookieManager.setCookie(url, cookie)
        val newCookies = cookieManager.getCookie(url)
        Log.e("chengcl", "--new Cookie empty==${TextUtils.isEmpty(newCookies)}")
        return !TextUtils.isEmpty(newCookies)
    }

    //进行极光IM登录
    private fun loginIM(userName: String, password: String) {
        // Callback routing: code 0 continues with login, 801003 goes to registerIM, and any other
        // code only shows a toast.
        JMessageClient.login(userName, "IM_PASSWORD_PLACEHOLDER", object : BasicCallback() {
            override fun gotResult(responseCode: Int, responseMessage: String) {
                when (responseCode) {
                    0 -> {
                        //登录
                        login(userName, password)
                    }
                    801003 -> {
                        //注册
                        registerIM(userName, password)
                    }
                    else -> {
                        Toast.makeText(this@LoginActivity, "IM登陆失败", Toast.LENGTH_SHORT).show()
                    }
                }

            }
        })
    }

    //进行极光IM注册
    private fun registerIM(userName: String, password: String) {
        // A successful registration goes back to loginIM, so the sign-in is retried once the
        // account exists; any failure code shows a toast and stops.
        JMessageClient.register(userName, "IM_PASSWORD_PLACEHOLDER", object : BasicCallback() {
            override fun gotResult(responseCode: Int, responseMessage: String) {
                if (responseCode == 0) {//注册成功
                    loginIM(userName, password)
                } else {
                    Toast.makeText(this@LoginActivity, "IM注册失败", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * 用户登录请求
     */
    private fun login(username: String, password: String) {
        // The dialog stays up until one of the subscribe callbacks closes it, whether the result
        // is success, a server error or a network failure.
        mLoadingDialog!!.show()
        val requestBean = UserRequestBean(username, password)
        // Every request asks for role system "1", whatever the user picks later.
        requestBean.role_system = "1"
        // The request runs on the IO scheduler and results arrive on the main thread, so the
        // callbacks can touch views and show dialogs.
        ApiManager.getApiService()
                .login(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                   mLoadingDialog!!.close()
                    // The server marks success with the string code "1"; any other code shows the
                    // server's msg on the error line.
                    if ("1" == it.code) {
                        //登录成功
                        findViewById<TextView>(R.id.error_msg).visibility = View.INVISIBLE
                        mUserBean = it.data
                        // The alias is the user id; the result is only logged and does not affect
                        // the login flow.
                        JPushInterface.setAlias(applicationContext, mUserBean!!.user_id, { responseCode, alias, _ -> Log.e("chengcl", "String==$alias,,,,i==$responseCode") })

                        val baseWebUrl = ApiManager.BaseWebUrl
                        // The page path is appended with no separator, so the cookie URL is
                        // correct only when BaseWebUrl ends with a slash.
                        val baseUrl = baseWebUrl + "boz_deyulife/deyulife.html"
                        Log.e("LoginActivity", "call: baseUrl=$baseUrl")
                        // The cookie text is "token=" plus the token; for example, token abc
                        // becomes "token=abc", set for the page URL above.
                        val token = "token=" + mUserBean!!.token
                        syncCookie(baseUrl, token)

                        // 保存用户信息
                        if (!TextUtils.isEmpty(mUserBean!!.token)) {
                            SPUtils.put(this, "token", mUserBean!!.token)
                        }

                        if (!TextUtils.isEmpty(mUserBean!!.origin_user_role_id)) {
                            SPUtils.put(this, "origin_user_role_id", mUserBean!!.origin_user_role_id)
                        }
                        if (!TextUtils.isEmpty(mUserBean!!.user_realname)) {
                            SPUtils.put(this, "real_name", mUserBean!!.user_realname)
                        }
                        if (!TextUtils.isEmpty(mUserBean!!.sm_name)) {
                            SPUtils.put(this, "sm_name", mUserBean!!.sm_name)
                        }
                        if (!TextUtils.isEmpty(mUserBean!!.user_name)) {
                            SPUtils.put(this, "user_name", mUserBean!!.user_name)
                        }
                        // The password is kept only if the box is checked at the moment of
                        // success; otherwise an empty string overwrites any earlier one, and
                        // onCreate then restores an empty field.
                        SPUtils.put(this, "user_password", if (findViewById<CheckBox>(R.id.rememberCb).isChecked) password else "")
                        if (!TextUtils.isEmpty(mUserBean!!.user_id)) {
                            SPUtils.put(this, "user_id", mUserBean!!.user_id)
                        }
                        if (!TextUtils.isEmpty(mUserBean!!.user_avatar)) {
                            SPUtils.put(this, "user_avatar", mUserBean!!.user_avatar)
                        }
                        if (!TextUtils.isEmpty(mUserBean!!.sm_id)) {
                            SPUtils.put(this, "sm_id", mUserBean!!.sm_id)
                        }
                        if (!TextUtils.isEmpty(mUserBean!!.user_phone)) {
                            SPUtils.put(this, "user_phone", mUserBean!!.user_phone)
                        }
                        if (!TextUtils.isEmpty(mUserBean!!.user_role_id)) {
                            SPUtils.put(this, "rold_id", mUserBean!!.user_role_id)
                        }
                        // Both keys receive the deyu value and are written without an empty check.
                        SPUtils.put(this, "deyu", mUserBean!!.deyu)
                        SPUtils.put(this, "jtjy", mUserBean!!.deyu)

                        // Saved before update runs, so the role list is in place by the time
                        // routing happens.
                        mRoleSystem = mUserBean!!.role_system
                        //检查更新
                        update()

                    } else {
                        mLoadingDialog!!.close()
                        showErrorMsg(it.msg)
                    }
                }, {
                    // Transport or parsing errors end here: the dialog closes and a generic
                    // message is shown.
                    mLoadingDialog!!.close()
                    showErrorMsg("网络拼命加载中")
                })
    }

    /**
     * 登录完成后的跳转
     */
    private fun jumpActivity() {
        // With a null role list nothing happens and the activity stays open.
        if (mRoleSystem != null) {
            Constants.userBean = mUserBean
            // For example, a single entry with code "ydjy" opens ShixunHomeActivity and then
            // finishes. A single code outside the four starts nothing but still finishes.
            if (mUserBean!!.role_system.size == 1) {//不需要选择，直接跳转
                when {
                    "kzkt" == mRoleSystem!![0].code -> {
                        //跳转到课中课堂
                        startActivity(Intent(this, MainActivity::class.java))
                    }
                    "ydjy" == mRoleSystem!![0].code -> {
                        //跳转到顶岗实训
                        startActivity(Intent(this, ShixunHomeActivity::class.java))
                    }
                    "szpj" == mRoleSystem!![0].code -> {
                        startActivity(Intent(this, DeyuActivity::class.java))
                    }
                    "ydbg" == mRoleSystem!![0].code -> {
                        //移动办公，提示等待
                        Toast.makeText(this, "请等待", Toast.LENGTH_LONG).show()
                    }
                }
                finish()
            } else {//需要选择
                // Any size other than one, including an empty list, hands the whole user bean to
                // SelectDialog.
                val intent = Intent(this, SelectDialog::class.java)
                intent.putExtra("userBean", mUserBean)
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * 登录完成后的跳转
     */
    private fun jump(userBean: UserBean) {
        // Same routing as jumpActivity, but it reads everything from the argument and adds a
        // subject check for the kzkt case.
        if (userBean.role_system != null) {
            Constants.userBean = userBean
            if (userBean.role_system.size == 1) {//不需要选择，直接跳转
                when {
                    "kzkt" == userBean.role_system[0].code -> {
                        //跳转到课中课堂

                        val userRoleId = userBean.user_role_id
                        // Role id "20" with no subject chosen goes to SelectSubjectActivity first;
                        // a null role id fails TextUtils.equals and goes to MainActivity.
                        if (TextUtils.equals("20", userRoleId) && !userBean.isSelectSubject) {
                            //选择科目
                            startActivity(Intent(this, SelectSubjectActivity::class.java))
                        } else {
                            startActivity(Intent(this, MainActivity::class.java))
                        }
                    }
                    "ydjy" == userBean.role_system[0].code -> {

                        //跳转到顶岗实训
                        startActivity(Intent(this, ShixunHomeActivity::class.java))
                    }
                    "szpj" == userBean.role_system[0].code -> {
                        startActivity(Intent(this, DeyuActivity::class.java))
                    }
                    "ydbg" == userBean.role_system[0].code -> {
                        //移动办公，提示等待
                        Toast.makeText(this, "请等待", Toast.LENGTH_LONG).show()
                    }
                }
                finish()
            } else {//需要选择
                val intent = Intent(this, SelectDialog::class.java)
                intent.putExtra("userBean", userBean)
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Runs only after a successful login. Every outcome except the update dialog ends in jump, so
     * routing happens when there is no newer version, when the code is not "1", or when the
     * request fails.
     */
    private fun update() {
        ApiManager.getApiService()
                .update(ShixunRequestBean())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if ("1" == it.code) {
                        val apkUpdateBean = it.data
                        //保存白名单
                        SPUtils.put(this, "whitelist", apkUpdateBean.whitelist)
                        val versionCode = PackageUtil.getVersionCode(this)
                        val version = apkUpdateBean.version
                        // For example, server version "12" against installed version 11 shows the
                        // dialog, while "11" or lower goes straight to jump.
                        val newVersionCode = Integer.parseInt(version)
                        //进行apk版本判断
                        if (newVersionCode > versionCode) {//有新版本可进行升级
                            val dialog = DownloadDialog(this, apkUpdateBean)
                            // Back presses and outside touches cannot dismiss the dialog, so the
                            // user stays there until the dialog itself acts.
                            XPopup.Builder(this)
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(dialog)
                                    .show()
                        } else {
                            jump(mUserBean!!)
                        }

                    } else {
                        jump(mUserBean!!)
                    }
                }, {
                    jump(mUserBean!!)
                })
    }

    private fun startInstallPermissionSettingActivity() {
        // Opens the system screen for allowing installs from this app; the action exists from API
        // 26.
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }


    /**
     * The event key decides the action: "install_apk" must carry a Uri in value for the cast to
     * succeed, and "reset_pwd" clears the password field; other keys are ignored.
     */
    @Subscribe
    public fun onEvent(event: EventBean) {
        if (TextUtils.equals("install_apk", event.key)) {
            val uri = event.value as Uri
            AppUtils.installApp(uri)
        } else if (TextUtils.equals("reset_pwd", event.key)) {
            findViewById<EditText>(R.id.passwordEt).setText("")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the content observer only if one was set, then removes this activity from
        // EventBus.
        mDownloadObserver?.let {
            contentResolver.unregisterContentObserver(it)
        }
        EventBusUtil.unRegister(this)
    }
}
