// Stand-in for the view accessors the removed kotlin-android-extensions plugin generated for layout dialog_agreement (View).

package kotlinx.android.synthetic.main.dialog_agreement.view

import android.view.View
import android.widget.TextView
import com.fenbevel.plantmaster.R

val View.btn_agree: View get() = findViewById<View>(R.id.btn_agree)!!
val View.btn_refused: View get() = findViewById<View>(R.id.btn_refused)!!
val View.parent_view: View get() = findViewById<View>(R.id.parent_view)!!
val View.tv_Agreement: TextView get() = findViewById<TextView>(R.id.tv_Agreement)!!
