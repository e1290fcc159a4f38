// Stand-in for the view accessors the removed kotlin-android-extensions plugin generated for layout dialog_announcement (View).

package kotlinx.android.synthetic.main.dialog_announcement.view

import android.view.View
import android.widget.TextView
import com.fenbevel.plantmaster.R

val View.btn_agree: View get() = findViewById<View>(R.id.btn_agree)!!
val View.btn_cancel: View get() = findViewById<View>(R.id.btn_cancel)!!
val View.tv_content: TextView get() = findViewById<TextView>(R.id.tv_content)!!
val View.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)!!
