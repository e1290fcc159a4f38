// Stand-in for the view accessors the removed kotlin-android-extensions plugin generated for layout activity_bind_bankcard (Activity).

package kotlinx.android.synthetic.main.activity_bind_bankcard

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.fenbevel.plantmaster.weiget.ActionBar
import com.fenbevel.plantmaster.weiget.EditDeleteText
import com.fenbevel.plantmaster.R

/**
 * Each access finds the view anew and throws via !! when it is absent, whereas the plugin cached
 * views and gave null.
 */
val Activity.ac_bar: ActionBar get() = findViewById<ActionBar>(R.id.ac_bar)!!
val Activity.btn_save: TextView get() = findViewById<TextView>(R.id.btn_save)!!
val Activity.et_bankcard_num: EditDeleteText get() = findViewById<EditDeleteText>(R.id.et_bankcard_num)!!
val Activity.et_phone: EditDeleteText get() = findViewById<EditDeleteText>(R.id.et_phone)!!
val Activity.ll_delete: View get() = findViewById<View>(R.id.ll_delete)!!
val Activity.tv_bank_name: TextView get() = findViewById<TextView>(R.id.tv_bank_name)!!
val Activity.tv_instructions: TextView get() = findViewById<TextView>(R.id.tv_instructions)!!
val Activity.tv_name: TextView get() = findViewById<TextView>(R.id.tv_name)!!
val Activity.tv_open_bank: EditText get() = findViewById<EditText>(R.id.tv_open_bank)!!
val Activity.tv_service: TextView get() = findViewById<TextView>(R.id.tv_service)!!
val Activity.v_hold: View get() = findViewById<View>(R.id.v_hold)!!
