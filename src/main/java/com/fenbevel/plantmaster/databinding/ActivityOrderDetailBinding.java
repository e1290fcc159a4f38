/*
 * Inflates or wraps the activity_order_detail layout and resolves fifty-two child views by id into
 * final fields, so callers get typed access without repeated lookups. An instance comes from
 * inflate, which inflates the layout and hands the new root to bind, or from calling bind directly
 * on a root that is already inflated. The constructor is private and only bind calls it, so every
 * instance has all views resolved. bind looks up each child in a fixed order and never builds a
 * partial binding: the first absent id stops it with an exception naming that resource. The root
 * itself must be a LinearLayout, because bind casts it before construction.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout;

public final class ActivityOrderDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the very view handed to bind, so every other field was
   * found in its subtree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final LinearLayout ll001;

  @NonNull
  public final LinearLayout ll002;

  @NonNull
  public final LinearLayout ll003;

  @NonNull
  public final LinearLayout ll004;

  @NonNull
  public final LinearLayout ll005;

  @NonNull
  public final LinearLayout ll008;

  @NonNull
  public final LinearLayout ll009;

  @NonNull
  public final LinearLayout ll01;

  @NonNull
  public final LinearLayout ll02;

  @NonNull
  public final LinearLayout ll03;

  /**
   * Unlike the other ll fields this is the app's ShapeLinearLayout, so the view carrying id ll1 in
   * the layout must be that class or a subclass.
   */
  @NonNull
  public final ShapeLinearLayout ll1;

  @NonNull
  public final LinearLayout llMyTakeInfo;

  /**
   * All seven buttons, okBtn through okBtn5, must be present in the layout for bind to succeed,
   * whether or not the caller later shows them.
   */
  @NonNull
  public final Button okBtn;

  @NonNull
  public final Button okBtn0;

  @NonNull
  public final Button okBtn1;

  @NonNull
  public final Button okBtn2;

  @NonNull
  public final Button okBtn3;

  @NonNull
  public final Button okBtn4;

  @NonNull
  public final Button okBtn5;

  /**
   * Found by id rv1 under this binding's own root; a field of the same name in another binding
   * refers to a different view.
   */
  @NonNull
  public final RecyclerView rv1;

  @NonNull
  public final TextView tv004;

  @NonNull
  public final TextView tv005;

  @NonNull
  public final TextView tv006;

  @NonNull
  public final TextView tv01;

  @NonNull
  public final TextView tv02;

  @NonNull
  public final TextView tv03;

  @NonNull
  public final TextView tv04;

  @NonNull
  public final TextView tv05;

  @NonNull
  public final TextView tv06;

  @NonNull
  public final TextView tv07;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCancelTime;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDeliverCompany;

  @NonNull
  public final TextView tvDeliverNum;

  @NonNull
  public final TextView tvDeliverStyle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvOrderNum;

  @NonNull
  public final TextView tvOrderRemark;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhone2;

  @NonNull
  public final TextView tvReceiptTime;

  @NonNull
  public final TextView tvShipTime;

  @NonNull
  public final TextView tvShouhou;

  @NonNull
  public final TextView tvType;

  /**
   * Only stores references. The argument order must match the call in bind exactly: most
   * parameters share a type, so a swapped pair would still compile but wire the wrong view to a
   * field.
   */
  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull LinearLayout ll001, @NonNull LinearLayout ll002,
      @NonNull LinearLayout ll003, @NonNull LinearLayout ll004, @NonNull LinearLayout ll005,
      @NonNull LinearLayout ll008, @NonNull LinearLayout ll009, @NonNull LinearLayout ll01,
      @NonNull LinearLayout ll02, @NonNull LinearLayout ll03, @NonNull ShapeLinearLayout ll1,
      @NonNull LinearLayout llMyTakeInfo, @NonNull Button okBtn, @NonNull Button okBtn0,
      @NonNull Button okBtn1, @NonNull Button okBtn2, @NonNull Button okBtn3,
      @NonNull Button okBtn4, @NonNull Button okBtn5, @NonNull RecyclerView rv1, @NonNull TextView tv004,
      @NonNull TextView tv005, @NonNull TextView tv006, @NonNull TextView tv01,
      @NonNull TextView tv02, @NonNull TextView tv03, @NonNull TextView tv04, @NonNull TextView tv05,
      @NonNull TextView tv06, @NonNull TextView tv07, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvAddress, @NonNull TextView tvCancelTime,
      @NonNull TextView tvCreateTime, @NonNull TextView tvDeliverCompany,
      @NonNull TextView tvDeliverNum, @NonNull TextView tvDeliverStyle, @NonNull TextView tvName,
      @NonNull TextView tvName2, @NonNull TextView tvOrderNum, @NonNull TextView tvOrderRemark,
      @NonNull TextView tvPayTime, @NonNull TextView tvPhone, @NonNull TextView tvPhone2,
      @NonNull TextView tvReceiptTime, @NonNull TextView tvShipTime, @NonNull TextView tvShouhou,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.ll001 = ll001;
    this.ll002 = ll002;
    this.ll003 = ll003;
    this.ll004 = ll004;
    this.ll005 = ll005;
    this.ll008 = ll008;
    this.ll009 = ll009;
    this.ll01 = ll01;
    this.ll02 = ll02;
    this.ll03 = ll03;
    this.ll1 = ll1;
    this.llMyTakeInfo = llMyTakeInfo;
    this.okBtn = okBtn;
    this.okBtn0 = okBtn0;
    this.okBtn1 = okBtn1;
    this.okBtn2 = okBtn2;
    this.okBtn3 = okBtn3;
    this.okBtn4 = okBtn4;
    this.okBtn5 = okBtn5;
    this.rv1 = rv1;
    this.tv004 = tv004;
    this.tv005 = tv005;
    this.tv006 = tv006;
    this.tv01 = tv01;
    this.tv02 = tv02;
    this.tv03 = tv03;
    this.tv04 = tv04;
    this.tv05 = tv05;
    this.tv06 = tv06;
    this.tv07 = tv07;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvAddress = tvAddress;
    this.tvCancelTime = tvCancelTime;
    this.tvCreateTime = tvCreateTime;
    this.tvDeliverCompany = tvDeliverCompany;
    this.tvDeliverNum = tvDeliverNum;
    this.tvDeliverStyle = tvDeliverStyle;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderRemark = tvOrderRemark;
    this.tvPayTime = tvPayTime;
    this.tvPhone = tvPhone;
    this.tvPhone2 = tvPhone2;
    this.tvReceiptTime = tvReceiptTime;
    this.tvShipTime = tvShipTime;
    this.tvShouhou = tvShouhou;
    this.tvType = tvType;
  }

  /**
   * Returns the same LinearLayout that bind received, typed as LinearLayout rather than View
   * through the covariant return.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout parameters from the XML are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout parameters and
    // the returned view is the layout's own root; with true, LayoutInflater would return the
    // parent instead, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    // parent must be non-null whenever attachToParent is true; addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a required view is absent the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, not only one returned by inflate; each lookup
   * goes through ViewBindings.findChildViewById, which searches the descendants of rootView.
   */
  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the throw below.
    // id always holds the id of the lookup just attempted, so after a break it names the absent
    // view. Example: img1 and img2 are found, ll001 is not; id equals R.id.ll001 when control
    // leaves the block.
    missingId: {
      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.ll001;
      LinearLayout ll001 = ViewBindings.findChildViewById(rootView, id);
      if (ll001 == null) {
        break missingId;
      }

      id = R.id.ll002;
      LinearLayout ll002 = ViewBindings.findChildViewById(rootView, id);
      if (ll002 == null) {
        break missingId;
      }

      id = R.id.ll003;
      LinearLayout ll003 = ViewBindings.findChildViewById(rootView, id);
      if (ll003 == null) {
        break missingId;
      }

      id = R.id.ll004;
      LinearLayout ll004 = ViewBindings.findChildViewById(rootView, id);
      if (ll004 == null) {
        break missingId;
      }

      id = R.id.ll005;
      LinearLayout ll005 = ViewBindings.findChildViewById(rootView, id);
      if (ll005 == null) {
        break missingId;
      }

      id = R.id.ll008;
      LinearLayout ll008 = ViewBindings.findChildViewById(rootView, id);
      if (ll008 == null) {
        break missingId;
      }

      id = R.id.ll009;
      LinearLayout ll009 = ViewBindings.findChildViewById(rootView, id);
      if (ll009 == null) {
        break missingId;
      }

      id = R.id.ll01;
      LinearLayout ll01 = ViewBindings.findChildViewById(rootView, id);
      if (ll01 == null) {
        break missingId;
      }

      id = R.id.ll02;
      LinearLayout ll02 = ViewBindings.findChildViewById(rootView, id);
      if (ll02 == null) {
        break missingId;
      }

      id = R.id.ll03;
      LinearLayout ll03 = ViewBindings.findChildViewById(rootView, id);
      if (ll03 == null) {
        break missingId;
      }

      id = R.id.ll1;
      // The assignment checks the found view's class, so a plain LinearLayout carrying id ll1
      // throws ClassCastException here instead of the missing-view exception.
      ShapeLinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      // Resource ids are snake_case while fields are camelCase, so ll_my_take_info fills
      // llMyTakeInfo; only the id has to match the layout XML.
      id = R.id.ll_my_take_info;
      LinearLayout llMyTakeInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMyTakeInfo == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.ok_btn0;
      Button okBtn0 = ViewBindings.findChildViewById(rootView, id);
      if (okBtn0 == null) {
        break missingId;
      }

      id = R.id.ok_btn1;
      Button okBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (okBtn1 == null) {
        break missingId;
      }

      id = R.id.ok_btn2;
      Button okBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (okBtn2 == null) {
        break missingId;
      }

      id = R.id.ok_btn3;
      Button okBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (okBtn3 == null) {
        break missingId;
      }

      id = R.id.ok_btn4;
      Button okBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (okBtn4 == null) {
        break missingId;
      }

      id = R.id.ok_btn5;
      Button okBtn5 = ViewBindings.findChildViewById(rootView, id);
      if (okBtn5 == null) {
        break missingId;
      }

      id = R.id.rv1;
      // As with every lookup, the declared type must fit the view found; a view with id rv1 that
      // is not a RecyclerView fails with ClassCastException at this line.
      RecyclerView rv1 = ViewBindings.findChildViewById(rootView, id);
      if (rv1 == null) {
        break missingId;
      }

      id = R.id.tv_004;
      TextView tv004 = ViewBindings.findChildViewById(rootView, id);
      if (tv004 == null) {
        break missingId;
      }

      id = R.id.tv_005;
      TextView tv005 = ViewBindings.findChildViewById(rootView, id);
      if (tv005 == null) {
        break missingId;
      }

      id = R.id.tv_006;
      TextView tv006 = ViewBindings.findChildViewById(rootView, id);
      if (tv006 == null) {
        break missingId;
      }

      id = R.id.tv_01;
      TextView tv01 = ViewBindings.findChildViewById(rootView, id);
      if (tv01 == null) {
        break missingId;
      }

      id = R.id.tv_02;
      TextView tv02 = ViewBindings.findChildViewById(rootView, id);
      if (tv02 == null) {
        break missingId;
      }

      id = R.id.tv_03;
      TextView tv03 = ViewBindings.findChildViewById(rootView, id);
      if (tv03 == null) {
        break missingId;
      }

      id = R.id.tv_04;
      TextView tv04 = ViewBindings.findChildViewById(rootView, id);
      if (tv04 == null) {
        break missingId;
      }

      id = R.id.tv_05;
      TextView tv05 = ViewBindings.findChildViewById(rootView, id);
      if (tv05 == null) {
        break missingId;
      }

      id = R.id.tv_06;
      TextView tv06 = ViewBindings.findChildViewById(rootView, id);
      if (tv06 == null) {
        break missingId;
      }

      id = R.id.tv_07;
      TextView tv07 = ViewBindings.findChildViewById(rootView, id);
      if (tv07 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_cancel_time;
      TextView tvCancelTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelTime == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_deliver_company;
      TextView tvDeliverCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverCompany == null) {
        break missingId;
      }

      id = R.id.tv_deliver_num;
      TextView tvDeliverNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverNum == null) {
        break missingId;
      }

      id = R.id.tv_deliver_style;
      TextView tvDeliverStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliverStyle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_order_num;
      TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_order_remark;
      TextView tvOrderRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderRemark == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone2;
      TextView tvPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone2 == null) {
        break missingId;
      }

      id = R.id.tv_receipt_time;
      TextView tvReceiptTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptTime == null) {
        break missingId;
      }

      id = R.id.tv_ship_time;
      TextView tvShipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShipTime == null) {
        break missingId;
      }

      id = R.id.tv_shouhou;
      TextView tvShouhou = ViewBindings.findChildViewById(rootView, id);
      if (tvShouhou == null) {
        break missingId;
      }

      // Last of the fifty-two lookups; reaching the return below means every required view was
      // found and has the declared type.
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, yet a root that is not a LinearLayout still
      // throws ClassCastException here, before any binding exists.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, img1, img2, ll001, ll002,
          ll003, ll004, ll005, ll008, ll009, ll01, ll02, ll03, ll1, llMyTakeInfo, okBtn, okBtn0,
          okBtn1, okBtn2, okBtn3, okBtn4, okBtn5, rv1, tv004, tv005, tv006, tv01, tv02, tv03, tv04,
          tv05, tv06, tv07, tv1, tv2, tv3, tvAddress, tvCancelTime, tvCreateTime, tvDeliverCompany,
          tvDeliverNum, tvDeliverStyle, tvName, tvName2, tvOrderNum, tvOrderRemark, tvPayTime,
          tvPhone, tvPhone2, tvReceiptTime, tvShipTime, tvShouhou, tvType);
    }
    // Reached only through a break, so id was set just before it. getResourceName turns the
    // integer into its full package:type/entry name; for an absent tv_type the message ends with a
    // name of the form package:id/tv_type.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither bind nor inflate declares it; a caller that wants to
    // recover from a layout lacking a view must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
