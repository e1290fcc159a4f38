/*
 * Maps the activity_confirm_order layout onto typed, final view fields so callers can reach each
 * control without their own lookups. inflate creates the tree from the layout and passes its root
 * to bind. bind walks the required IDs in a fixed order and stops at the first one not found;
 * otherwise it builds an instance through the private constructor. Because construction only
 * happens after every lookup succeeded, any instance a caller holds has all fields set, and the
 * fields never change afterwards. getRoot exposes the LinearLayout root for the caller to place in
 * the view hierarchy.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.ActionBar;
import com.fenbevel.plantmaster.weiget.shape.ShapeButton;
import com.fenbevel.plantmaster.weiget.shape.ShapeImageView;
import com.fenbevel.plantmaster.weiget.shape.ShapeTextView;
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout;

public final class ActivityConfirmOrderBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows ViewBinding's View return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar acBar;

  @NonNull
  public final ShapeButton btnPushOrder;

  /**
   * Typed as AppCompatEditText, so callers read and set its text directly. If the layout declares
   * a different widget class for this ID, bind fails with ClassCastException when assigning the
   * lookup result.
   */
  @NonNull
  public final AppCompatEditText etSinceName;

  @NonNull
  public final AppCompatEditText etSincePhone;

  /**
   * ShapeImageView here, while imgHint1 and imgSinceHint1 are plain ImageView. Each field's type
   * must match the class declared in the layout for bind to succeed, so changing one side alone
   * breaks binding.
   */
  @NonNull
  public final ShapeImageView imgGoods;

  @NonNull
  public final ImageView imgHint1;

  @NonNull
  public final ImageView imgSinceHint1;

  @NonNull
  public final ShapeLinearLayout llAddress;

  @NonNull
  public final ShapeLinearLayout llChooseMode;

  @NonNull
  public final LinearLayout llContributeNum;

  @NonNull
  public final LinearLayout llCpsHint;

  @NonNull
  public final LinearLayout llEditSinceAddress;

  @NonNull
  public final LinearLayout llGreenHint;

  @NonNull
  public final LinearLayout llGreenNum;

  @NonNull
  public final ShapeLinearLayout llSinceAddress;

  @NonNull
  public final TextView tvAddressDetail;

  @NonNull
  public final TextView tvContributeNum;

  @NonNull
  public final ShapeTextView tvCourier;

  @NonNull
  public final TextView tvFreightNum;

  @NonNull
  public final TextView tvGoodsTitle;

  @NonNull
  public final TextView tvGoodsType;

  @NonNull
  public final TextView tvGreenNum;

  @NonNull
  public final TextView tvHint2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvShopType;

  @NonNull
  public final TextView tvSinceAddressDetail;

  @NonNull
  public final TextView tvSinceName;

  @NonNull
  public final TextView tvSincePhone;

  @NonNull
  public final ShapeTextView tvSinceTake;

  /**
   * Declared as plain View, so the lookup accepts any widget class for v_choose_mode, and only its
   * presence is checked.
   */
  @NonNull
  public final View vChooseMode;

  /**
   * Private: instances come only from bind, which passes non-null views in the same order as the
   * parameters here. The argument list must stay in step with both the field list and the call in
   * bind.
   */
  private ActivityConfirmOrderBinding(@NonNull LinearLayout rootView, @NonNull ActionBar acBar,
      @NonNull ShapeButton btnPushOrder, @NonNull AppCompatEditText etSinceName,
      @NonNull AppCompatEditText etSincePhone, @NonNull ShapeImageView imgGoods,
      @NonNull ImageView imgHint1, @NonNull ImageView imgSinceHint1,
      @NonNull ShapeLinearLayout llAddress, @NonNull ShapeLinearLayout llChooseMode,
      @NonNull LinearLayout llContributeNum, @NonNull LinearLayout llCpsHint,
      @NonNull LinearLayout llEditSinceAddress, @NonNull LinearLayout llGreenHint,
      @NonNull LinearLayout llGreenNum, @NonNull ShapeLinearLayout llSinceAddress,
      @NonNull TextView tvAddressDetail, @NonNull TextView tvContributeNum,
      @NonNull ShapeTextView tvCourier, @NonNull TextView tvFreightNum,
      @NonNull TextView tvGoodsTitle, @NonNull TextView tvGoodsType, @NonNull TextView tvGreenNum,
      @NonNull TextView tvHint2, @NonNull TextView tvName, @NonNull TextView tvPayMoney,
      @NonNull TextView tvPhone, @NonNull TextView tvRemark, @NonNull TextView tvShopType,
      @NonNull TextView tvSinceAddressDetail, @NonNull TextView tvSinceName,
      @NonNull TextView tvSincePhone, @NonNull ShapeTextView tvSinceTake,
      @NonNull View vChooseMode) {
    this.rootView = rootView;
    this.acBar = acBar;
    this.btnPushOrder = btnPushOrder;
    this.etSinceName = etSinceName;
    this.etSincePhone = etSincePhone;
    this.imgGoods = imgGoods;
    this.imgHint1 = imgHint1;
    this.imgSinceHint1 = imgSinceHint1;
    this.llAddress = llAddress;
    this.llChooseMode = llChooseMode;
    this.llContributeNum = llContributeNum;
    this.llCpsHint = llCpsHint;
    this.llEditSinceAddress = llEditSinceAddress;
    this.llGreenHint = llGreenHint;
    this.llGreenNum = llGreenNum;
    this.llSinceAddress = llSinceAddress;
    this.tvAddressDetail = tvAddressDetail;
    this.tvContributeNum = tvContributeNum;
    this.tvCourier = tvCourier;
    this.tvFreightNum = tvFreightNum;
    this.tvGoodsTitle = tvGoodsTitle;
    this.tvGoodsType = tvGoodsType;
    this.tvGreenNum = tvGreenNum;
    this.tvHint2 = tvHint2;
    this.tvName = tvName;
    this.tvPayMoney = tvPayMoney;
    this.tvPhone = tvPhone;
    this.tvRemark = tvRemark;
    this.tvShopType = tvShopType;
    this.tvSinceAddressDetail = tvSinceAddressDetail;
    this.tvSinceName = tvSinceName;
    this.tvSincePhone = tvSincePhone;
    this.tvSinceTake = tvSinceTake;
    this.vChooseMode = vChooseMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the XML root are not turned into layout params.
   * Callers that need them should use the three-argument overload with a parent.
   */
  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here, and attaching is done separately
    // below. With attachToParent true, a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_confirm_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmOrderBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by ID.
    int id;
    // The labeled block lets each failed check jump straight past the return to the error path.
    // Meanwhile id keeps the ID that was being looked up.
    missingId: {
      id = R.id.ac_bar;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so an ID placed on the root element would never be found.
      ActionBar acBar = ViewBindings.findChildViewById(rootView, id);
      if (acBar == null) {
        break missingId;
      }

      id = R.id.btn_push_order;
      ShapeButton btnPushOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnPushOrder == null) {
        break missingId;
      }

      id = R.id.et_since_name;
      AppCompatEditText etSinceName = ViewBindings.findChildViewById(rootView, id);
      if (etSinceName == null) {
        break missingId;
      }

      id = R.id.et_since_phone;
      AppCompatEditText etSincePhone = ViewBindings.findChildViewById(rootView, id);
      if (etSincePhone == null) {
        break missingId;
      }

      id = R.id.img_goods;
      ShapeImageView imgGoods = ViewBindings.findChildViewById(rootView, id);
      if (imgGoods == null) {
        break missingId;
      }

      id = R.id.img_hint1;
      // If img_hint1 is missing, the checks for img_since_hint1 and every later ID are skipped.
      // Only this one name appears in the message even if several views are absent.
      ImageView imgHint1 = ViewBindings.findChildViewById(rootView, id);
      if (imgHint1 == null) {
        break missingId;
      }

      id = R.id.img_since_hint1;
      ImageView imgSinceHint1 = ViewBindings.findChildViewById(rootView, id);
      if (imgSinceHint1 == null) {
        break missingId;
      }

      id = R.id.ll_address;
      ShapeLinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_choose_mode;
      ShapeLinearLayout llChooseMode = ViewBindings.findChildViewById(rootView, id);
      if (llChooseMode == null) {
        break missingId;
      }

      id = R.id.ll_contribute_num;
      LinearLayout llContributeNum = ViewBindings.findChildViewById(rootView, id);
      if (llContributeNum == null) {
        break missingId;
      }

      id = R.id.ll_cps_hint;
      // Example: a layout lacking ll_cps_hint leaves id equal to R.id.ll_cps_hint at the break, so
      // the thrown message ends with id/ll_cps_hint.
      LinearLayout llCpsHint = ViewBindings.findChildViewById(rootView, id);
      if (llCpsHint == null) {
        break missingId;
      }

      id = R.id.ll_edit_since_address;
      LinearLayout llEditSinceAddress = ViewBindings.findChildViewById(rootView, id);
      if (llEditSinceAddress == null) {
        break missingId;
      }

      id = R.id.ll_green_hint;
      LinearLayout llGreenHint = ViewBindings.findChildViewById(rootView, id);
      if (llGreenHint == null) {
        break missingId;
      }

      id = R.id.ll_green_num;
      LinearLayout llGreenNum = ViewBindings.findChildViewById(rootView, id);
      if (llGreenNum == null) {
        break missingId;
      }

      id = R.id.ll_since_address;
      ShapeLinearLayout llSinceAddress = ViewBindings.findChildViewById(rootView, id);
      if (llSinceAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_detail;
      // Every TextView lookup here also accepts subclasses such as EditText, since the assignment
      // only checks that the found view is a TextView.
      TextView tvAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDetail == null) {
        break missingId;
      }

      id = R.id.tv_contribute_num;
      TextView tvContributeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvContributeNum == null) {
        break missingId;
      }

      id = R.id.tv_courier;
      // The lookup result is cast to ShapeTextView on assignment. A view with this ID of another
      // class throws ClassCastException here instead of reaching the missing-view message.
      ShapeTextView tvCourier = ViewBindings.findChildViewById(rootView, id);
      if (tvCourier == null) {
        break missingId;
      }

      id = R.id.tv_freight_num;
      TextView tvFreightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFreightNum == null) {
        break missingId;
      }

      id = R.id.tv_goods_title;
      TextView tvGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      id = R.id.tv_goods_type;
      TextView tvGoodsType = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsType == null) {
        break missingId;
      }

      id = R.id.tv_green_num;
      TextView tvGreenNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGreenNum == null) {
        break missingId;
      }

      id = R.id.tv_hint2;
      TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      TextView tvPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_shop_type;
      TextView tvShopType = ViewBindings.findChildViewById(rootView, id);
      if (tvShopType == null) {
        break missingId;
      }

      id = R.id.tv_since_address_detail;
      TextView tvSinceAddressDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSinceAddressDetail == null) {
        break missingId;
      }

      id = R.id.tv_since_name;
      TextView tvSinceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSinceName == null) {
        break missingId;
      }

      id = R.id.tv_since_phone;
      TextView tvSincePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSincePhone == null) {
        break missingId;
      }

      id = R.id.tv_since_take;
      ShapeTextView tvSinceTake = ViewBindings.findChildViewById(rootView, id);
      if (tvSinceTake == null) {
        break missingId;
      }

      id = R.id.v_choose_mode;
      // Last check; reaching the constructor below means all preceding lookups returned non-null.
      View vChooseMode = ViewBindings.findChildViewById(rootView, id);
      if (vChooseMode == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. Any other root class fails
      // here with ClassCastException, after all children were already found.
      return new ActivityConfirmOrderBinding((LinearLayout) rootView, acBar, btnPushOrder,
          etSinceName, etSincePhone, imgGoods, imgHint1, imgSinceHint1, llAddress, llChooseMode,
          llContributeNum, llCpsHint, llEditSinceAddress, llGreenHint, llGreenNum, llSinceAddress,
          tvAddressDetail, tvContributeNum, tvCourier, tvFreightNum, tvGoodsTitle, tvGoodsType,
          tvGreenNum, tvHint2, tvName, tvPayMoney, tvPhone, tvRemark, tvShopType,
          tvSinceAddressDetail, tvSinceName, tvSincePhone, tvSinceTake, vChooseMode);
    }
    // The String local may share the label's name because Java keeps labels and variables in
    // separate namespaces. getResourceName gives a package:id/name form and throws
    // Resources.NotFoundException if id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised rather than returning null, so callers of bind and inflate
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
