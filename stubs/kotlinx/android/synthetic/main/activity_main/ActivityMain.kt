// Stand-in for the Kotlin Android Extensions views of layout activity_main.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import com.google.android.material.tabs.TabLayout
import com.ixveria.microclass.R
import com.ixveria.microclass.widget.NoScrollViewPager

/**
 * Looked up anew on every access, with no per-activity cache.
 */
val Activity.viewpager: NoScrollViewPager get() = findViewById(R.id.viewpager)
val Activity.tablayout: TabLayout get() = findViewById(R.id.tablayout)
