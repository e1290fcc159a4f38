// Stand-in for the view accessors the removed kotlin-android-extensions plugin generated for layout fragment_my (Fragment).

package kotlinx.android.synthetic.main.fragment_my

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fenbevel.plantmaster.weiget.shape.ShapeTextView
import com.fenbevel.plantmaster.R

/**
 * requireView() throws IllegalStateException when the fragment has no view, before onCreateView
 * returns or after onDestroyView, where the plugin's accessor gave null from getView(); a view
 * missing from the layout also throws here through !!. Each access searches the view tree again,
 * while the plugin kept found views in a per-fragment cache, so reading these properties
 * repeatedly costs more here.
 */
val Fragment.img_center: ImageView get() = requireView().findViewById<ImageView>(R.id.img_center)!!
val Fragment.img_distribution: ImageView get() = requireView().findViewById<ImageView>(R.id.img_distribution)!!
val Fragment.img_join_center: ImageView get() = requireView().findViewById<ImageView>(R.id.img_join_center)!!
val Fragment.img_my_new: ImageView get() = requireView().findViewById<ImageView>(R.id.img_my_new)!!
val Fragment.img_service: ImageView get() = requireView().findViewById<ImageView>(R.id.img_service)!!
val Fragment.img_speed_edition: ImageView get() = requireView().findViewById<ImageView>(R.id.img_speed_edition)!!
val Fragment.img_sun_code: ImageView get() = requireView().findViewById<ImageView>(R.id.img_sun_code)!!
val Fragment.img_welfare: ImageView get() = requireView().findViewById<ImageView>(R.id.img_welfare)!!
val Fragment.iv_head: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_head)!!
val Fragment.iv_setting: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_setting)!!
val Fragment.ll_address: View get() = requireView().findViewById<View>(R.id.ll_address)!!
val Fragment.ll_certification_no: View get() = requireView().findViewById<View>(R.id.ll_certification_no)!!
val Fragment.ll_certification_ok: View get() = requireView().findViewById<View>(R.id.ll_certification_ok)!!
val Fragment.ll_community_store: View get() = requireView().findViewById<View>(R.id.ll_community_store)!!
val Fragment.ll_contribute: View get() = requireView().findViewById<View>(R.id.ll_contribute)!!
val Fragment.ll_county_apply: View get() = requireView().findViewById<View>(R.id.ll_county_apply)!!
val Fragment.ll_customer_service: View get() = requireView().findViewById<View>(R.id.ll_customer_service)!!
val Fragment.ll_distribution: View get() = requireView().findViewById<View>(R.id.ll_distribution)!!
val Fragment.ll_green: View get() = requireView().findViewById<View>(R.id.ll_green)!!
val Fragment.ll_join_center: View get() = requireView().findViewById<View>(R.id.ll_join_center)!!
val Fragment.ll_merchant: View get() = requireView().findViewById<View>(R.id.ll_merchant)!!
val Fragment.ll_reward: View get() = requireView().findViewById<View>(R.id.ll_reward)!!
val Fragment.ll_small_program: View get() = requireView().findViewById<View>(R.id.ll_small_program)!!
val Fragment.ll_sun_code: View get() = requireView().findViewById<View>(R.id.ll_sun_code)!!
val Fragment.ll_to_promote_code: View get() = requireView().findViewById<View>(R.id.ll_to_promote_code)!!
val Fragment.ll_welfare: View get() = requireView().findViewById<View>(R.id.ll_welfare)!!
val Fragment.ly_user_id: View get() = requireView().findViewById<View>(R.id.ly_user_id)!!
val Fragment.rl1: View get() = requireView().findViewById<View>(R.id.rl1)!!
val Fragment.rl2: View get() = requireView().findViewById<View>(R.id.rl2)!!
val Fragment.rl3: View get() = requireView().findViewById<View>(R.id.rl3)!!
val Fragment.rl4: View get() = requireView().findViewById<View>(R.id.rl4)!!
val Fragment.rl_user: View get() = requireView().findViewById<View>(R.id.rl_user)!!
val Fragment.tv_dedication_num: TextView get() = requireView().findViewById<TextView>(R.id.tv_dedication_num)!!
val Fragment.tv_deliver_num: ShapeTextView get() = requireView().findViewById<ShapeTextView>(R.id.tv_deliver_num)!!
val Fragment.tv_distribution: TextView get() = requireView().findViewById<TextView>(R.id.tv_distribution)!!
val Fragment.tv_go_login: TextView get() = requireView().findViewById<TextView>(R.id.tv_go_login)!!
val Fragment.tv_green_num: TextView get() = requireView().findViewById<TextView>(R.id.tv_green_num)!!
val Fragment.tv_join_center: TextView get() = requireView().findViewById<TextView>(R.id.tv_join_center)!!
val Fragment.tv_pay_num: ShapeTextView get() = requireView().findViewById<ShapeTextView>(R.id.tv_pay_num)!!
val Fragment.tv_reward_num: TextView get() = requireView().findViewById<TextView>(R.id.tv_reward_num)!!
val Fragment.tv_sun_code: TextView get() = requireView().findViewById<TextView>(R.id.tv_sun_code)!!
val Fragment.tv_take_num: ShapeTextView get() = requireView().findViewById<ShapeTextView>(R.id.tv_take_num)!!
val Fragment.tv_user_id: TextView get() = requireView().findViewById<TextView>(R.id.tv_user_id)!!
val Fragment.tv_user_name: TextView get() = requireView().findViewById<TextView>(R.id.tv_user_name)!!
val Fragment.tv_welfare_num: TextView get() = requireView().findViewById<TextView>(R.id.tv_welfare_num)!!
