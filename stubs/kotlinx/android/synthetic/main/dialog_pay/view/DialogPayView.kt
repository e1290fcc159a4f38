// Stand-in for the view accessors the removed kotlin-android-extensions plugin generated for layout dialog_pay (View).

package kotlinx.android.synthetic.main.dialog_pay.view

import android.view.View
import android.widget.TextView
import com.fenbevel.plantmaster.weiget.ChoosePayType
import com.fenbevel.plantmaster.R

val View.btn_pay: View get() = findViewById<View>(R.id.btn_pay)!!
val View.pay_choose: ChoosePayType get() = findViewById<ChoosePayType>(R.id.pay_choose)!!
val View.rl_close: View get() = findViewById<View>(R.id.rl_close)!!
val View.tv_introduce: TextView get() = findViewById<TextView>(R.id.tv_introduce)!!
val View.tv_oder_price: TextView get() = findViewById<TextView>(R.id.tv_oder_price)!!
