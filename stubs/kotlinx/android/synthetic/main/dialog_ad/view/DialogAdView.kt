// Stand-in for the view accessors the removed kotlin-android-extensions plugin generated for layout dialog_ad (View).

package kotlinx.android.synthetic.main.dialog_ad.view

import android.view.View
import android.widget.TextView
import com.fenbevel.plantmaster.R

val View.tv_look: TextView get() = findViewById<TextView>(R.id.tv_look)!!
val View.tv_share: TextView get() = findViewById<TextView>(R.id.tv_share)!!
