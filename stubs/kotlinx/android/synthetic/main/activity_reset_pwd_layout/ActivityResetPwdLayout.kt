// Stand-in for the Kotlin Android Extensions views of layout activity_reset_pwd_layout.
package kotlinx.android.synthetic.main.activity_reset_pwd_layout

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixveria.microclass.R

/**
 * Every read repeats findViewById, because nothing is cached as the Kotlin plugin would cache it.
 */
val Activity.tipsTv: TextView get() = findViewById(R.id.tipsTv)
val Activity.loginBtn: View get() = findViewById(R.id.loginBtn)
val Activity.passwordEt: EditText get() = findViewById(R.id.passwordEt)
val Activity.confirmPasswordEt: EditText get() = findViewById(R.id.confirmPasswordEt)
val Activity.backImg: View get() = findViewById(R.id.backImg)
val Activity.errorMsgTv: TextView get() = findViewById(R.id.errorMsgTv)
