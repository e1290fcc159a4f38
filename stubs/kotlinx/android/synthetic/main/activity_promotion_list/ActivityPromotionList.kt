// Stand-in for the view accessors the removed kotlin-android-extensions plugin generated for layout activity_promotion_list (Activity).

package kotlinx.android.synthetic.main.activity_promotion_list

import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevel.plantmaster.weiget.ActionBar
import com.fenbevel.plantmaster.R

val Activity.ac_bar: ActionBar get() = findViewById<ActionBar>(R.id.ac_bar)!!
val Activity.img_promotion_top: ImageView get() = findViewById<ImageView>(R.id.img_promotion_top)!!
val Activity.rv_promotion: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_promotion)!!
