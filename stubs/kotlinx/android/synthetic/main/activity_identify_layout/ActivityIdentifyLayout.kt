// Stand-in for the Kotlin Android Extensions views of layout activity_identify_layout.
package kotlinx.android.synthetic.main.activity_identify_layout

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixveria.microclass.R

/**
 * Looked up anew on every access, with no per-activity view cache.
 */
val Activity.loginBtn: View get() = findViewById(R.id.loginBtn)
val Activity.usernameEt: EditText get() = findViewById(R.id.usernameEt)
val Activity.realNameEt: EditText get() = findViewById(R.id.realNameEt)
val Activity.backImg: View get() = findViewById(R.id.backImg)
val Activity.errorMsgTv: TextView get() = findViewById(R.id.errorMsgTv)
