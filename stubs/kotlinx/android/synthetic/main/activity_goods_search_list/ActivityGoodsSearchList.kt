// Stand-in for the view accessors the removed kotlin-android-extensions plugin generated for layout activity_goods_search_list (Activity).

package kotlinx.android.synthetic.main.activity_goods_search_list

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.nex3z.flowlayout.FlowLayout
import com.fenbevel.plantmaster.R

/**
 * Looks the view up on each access and throws via !! if it is absent; the plugin cached it and
 * gave null.
 */
val Activity.btn_search: View get() = findViewById<View>(R.id.btn_search)!!
val Activity.et_search: EditText get() = findViewById<EditText>(R.id.et_search)!!
val Activity.flow_find: FlowLayout get() = findViewById<FlowLayout>(R.id.flow_find)!!
val Activity.flow_history: FlowLayout get() = findViewById<FlowLayout>(R.id.flow_history)!!
val Activity.ll_clear_history: View get() = findViewById<View>(R.id.ll_clear_history)!!
val Activity.rl_back: View get() = findViewById<View>(R.id.rl_back)!!
val Activity.rv_cps_goods: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_cps_goods)!!
val Activity.rv_search_hot: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_search_hot)!!
val Activity.sv_init_search: View get() = findViewById<View>(R.id.sv_init_search)!!
