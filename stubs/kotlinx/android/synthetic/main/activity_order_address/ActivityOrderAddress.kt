// Stand-in for the view accessors the removed kotlin-android-extensions plugin generated for layout activity_order_address (Activity).

package kotlinx.android.synthetic.main.activity_order_address

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbevel.plantmaster.weiget.ActionBar
import com.fenbevel.plantmaster.R

val Activity.ac_bar: ActionBar get() = findViewById<ActionBar>(R.id.ac_bar)!!
val Activity.btn_add_address: View get() = findViewById<View>(R.id.btn_add_address)!!
val Activity.rv_shop_address: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_shop_address)!!
