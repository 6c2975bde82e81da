// Stand-in for the Kotlin Android Extensions views of layout activity_feedback.
package kotlinx.android.synthetic.main.activity_feedback

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixveria.microclass.R
import com.ixveria.microclass.widget.TopBar

/**
 * Each access calls findViewById again, while the Kotlin plugin caches each view per activity.
 */
val Activity.topBar: TopBar get() = findViewById(R.id.topBar)
val Activity.commitBtn: View get() = findViewById(R.id.commitBtn)
val Activity.contentEt: EditText get() = findViewById(R.id.contentEt)
val Activity.contactEt: EditText get() = findViewById(R.id.contactEt)
val Activity.contactTv: TextView get() = findViewById(R.id.contactTv)
