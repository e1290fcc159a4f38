/*
 * Inflates the activity_order_pay layout, or wraps an already inflated view of it, and hands back
 * one object holding typed references to its root LinearLayout and thirty-two child views. Both
 * inflate overloads funnel into bind, which looks up every required child by ID in a fixed order
 * and builds the object through the private constructor only when all are found. A missing child
 * stops the lookup at once and raises a NullPointerException naming that ID, so a caller never
 * receives a partly filled binding. The root must be a LinearLayout, since bind casts it.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.ChoosePayType;
import com.fenbevel.plantmaster.weiget.shape.ShapeButton;
import com.fenbevel.plantmaster.weiget.shape.ShapeTextView;
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout;

public final class ActivityOrderPayBinding implements ViewBinding {
  /**
   * The view bind received, kept private so callers reach it only through getRoot; its
   * LinearLayout type comes from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is non-null in any instance, because bind throws before
   * construction if a lookup fails; the annotations restate that guarantee rather than enforce it
   * at runtime.
   */
  @NonNull
  public final ShapeButton btnPayOrder;

  @NonNull
  public final AppCompatCheckBox cbGreenScore;

  @NonNull
  public final AppCompatCheckBox cbRewardScore;

  @NonNull
  public final AppCompatCheckBox cbWelfareScore;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llContributeNum;

  @NonNull
  public final ShapeLinearLayout llDeductionType;

  @NonNull
  public final LinearLayout llGreen;

  @NonNull
  public final ShapeTextView llHint3;

  @NonNull
  public final LinearLayout llReward;

  @NonNull
  public final LinearLayout llWelfare;

  @NonNull
  public final ChoosePayType payChoose;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView tvContributeNum;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeductionGreen;

  @NonNull
  public final TextView tvDeductionPrice;

  @NonNull
  public final TextView tvDeductionReward;

  @NonNull
  public final TextView tvDeductionWelfare;

  @NonNull
  public final TextView tvGreenNum;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvOderPrice;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvPostage;

  @NonNull
  public final TextView tvRewardNum;

  @NonNull
  public final TextView tvUserGreen;

  @NonNull
  public final TextView tvUserReward;

  @NonNull
  public final TextView tvUserWelfare;

  @NonNull
  public final TextView tvWelfareNum;

  /**
   * vGreen, vReward and vWelfare are typed as plain View, so bind accepts a view of any class
   * under their IDs, and only View methods are available on them without a cast.
   */
  @NonNull
  public final View vGreen;

  @NonNull
  public final View vReward;

  @NonNull
  public final View vWelfare;

  /**
   * Private, so the only way to get an instance is bind, directly or through inflate. The argument
   * order in bind must match this parameter list exactly: many parameters share the type TextView,
   * so a swap would still compile but wire the wrong view to a field.
   */
  private ActivityOrderPayBinding(@NonNull LinearLayout rootView, @NonNull ShapeButton btnPayOrder,
      @NonNull AppCompatCheckBox cbGreenScore, @NonNull AppCompatCheckBox cbRewardScore,
      @NonNull AppCompatCheckBox cbWelfareScore, @NonNull ImageView imgBack,
      @NonNull LinearLayout llContributeNum, @NonNull ShapeLinearLayout llDeductionType,
      @NonNull LinearLayout llGreen, @NonNull ShapeTextView llHint3, @NonNull LinearLayout llReward,
      @NonNull LinearLayout llWelfare, @NonNull ChoosePayType payChoose,
      @NonNull RelativeLayout rlBack, @NonNull TextView tvContributeNum, @NonNull TextView tvDate,
      @NonNull TextView tvDeductionGreen, @NonNull TextView tvDeductionPrice,
      @NonNull TextView tvDeductionReward, @NonNull TextView tvDeductionWelfare,
      @NonNull TextView tvGreenNum, @NonNull TextView tvHint1, @NonNull TextView tvOderPrice,
      @NonNull TextView tvPayMoney, @NonNull TextView tvPostage, @NonNull TextView tvRewardNum,
      @NonNull TextView tvUserGreen, @NonNull TextView tvUserReward,
      @NonNull TextView tvUserWelfare, @NonNull TextView tvWelfareNum, @NonNull View vGreen,
      @NonNull View vReward, @NonNull View vWelfare) {
    this.rootView = rootView;
    this.btnPayOrder = btnPayOrder;
    this.cbGreenScore = cbGreenScore;
    this.cbRewardScore = cbRewardScore;
    this.cbWelfareScore = cbWelfareScore;
    this.imgBack = imgBack;
    this.llContributeNum = llContributeNum;
    this.llDeductionType = llDeductionType;
    this.llGreen = llGreen;
    this.llHint3 = llHint3;
    this.llReward = llReward;
    this.llWelfare = llWelfare;
    this.payChoose = payChoose;
    this.rlBack = rlBack;
    this.tvContributeNum = tvContributeNum;
    this.tvDate = tvDate;
    this.tvDeductionGreen = tvDeductionGreen;
    this.tvDeductionPrice = tvDeductionPrice;
    this.tvDeductionReward = tvDeductionReward;
    this.tvDeductionWelfare = tvDeductionWelfare;
    this.tvGreenNum = tvGreenNum;
    this.tvHint1 = tvHint1;
    this.tvOderPrice = tvOderPrice;
    this.tvPayMoney = tvPayMoney;
    this.tvPostage = tvPostage;
    this.tvRewardNum = tvRewardNum;
    this.tvUserGreen = tvUserGreen;
    this.tvUserReward = tvUserReward;
    this.tvUserWelfare = tvUserWelfare;
    this.tvWelfareNum = tvWelfareNum;
    this.vGreen = vGreen;
    this.vReward = vReward;
    this.vWelfare = vWelfare;
  }

  /**
   * Satisfies ViewBinding with a covariant LinearLayout return, so callers get the root as a
   * LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root comes back detached, and with no parent the
   * inflater ignores the layout_ attributes on the root element of the XML.
   */
  @NonNull
  public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater even when attachToParent is false, so the root gets
   * LayoutParams of the parent's type built from its XML; attachToParent true requires a non-null
   * parent, because addView is then called on it.
   */
  @NonNull
  public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment happens on the next lines instead;
    // with attachment requested, the inflater would return parent rather than the layout's own
    // root, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_order_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout's own root, never parent, so the lookups search the inflated
    // hierarchy only.
    return bind(root);
  }

  @NonNull
  public static ActivityOrderPayBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the ID of the lookup
    // that failed.
    int id;
    // The labeled block works as a forward jump: every failed lookup breaks out to the throw
    // below, while full success returns from inside, so the code after the block runs only on
    // failure.
    missingId: {
      // id is set before each lookup, so on a break it still holds the failing ID; for example, if
      // btn_pay_order and cb_green_score are found but cb_reward_score is not, id equals
      // R.id.cb_reward_score when the block exits and the later IDs are never checked.
      id = R.id.btn_pay_order;
      // findChildViewById searches the children of rootView and their descendants, skipping
      // rootView itself, and returns the first match in child order, or null when rootView is not
      // a ViewGroup. Its generic result is cast to ShapeButton on assignment, so a view of another
      // class under this ID fails with ClassCastException rather than the missing-view message.
      ShapeButton btnPayOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnPayOrder == null) {
        break missingId;
      }

      id = R.id.cb_green_score;
      AppCompatCheckBox cbGreenScore = ViewBindings.findChildViewById(rootView, id);
      if (cbGreenScore == null) {
        break missingId;
      }

      id = R.id.cb_reward_score;
      AppCompatCheckBox cbRewardScore = ViewBindings.findChildViewById(rootView, id);
      if (cbRewardScore == null) {
        break missingId;
      }

      id = R.id.cb_welfare_score;
      AppCompatCheckBox cbWelfareScore = ViewBindings.findChildViewById(rootView, id);
      if (cbWelfareScore == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ll_contribute_num;
      LinearLayout llContributeNum = ViewBindings.findChildViewById(rootView, id);
      if (llContributeNum == null) {
        break missingId;
      }

      id = R.id.ll_deduction_type;
      ShapeLinearLayout llDeductionType = ViewBindings.findChildViewById(rootView, id);
      if (llDeductionType == null) {
        break missingId;
      }

      id = R.id.ll_green;
      LinearLayout llGreen = ViewBindings.findChildViewById(rootView, id);
      if (llGreen == null) {
        break missingId;
      }

      id = R.id.ll_hint3;
      ShapeTextView llHint3 = ViewBindings.findChildViewById(rootView, id);
      if (llHint3 == null) {
        break missingId;
      }

      id = R.id.ll_reward;
      LinearLayout llReward = ViewBindings.findChildViewById(rootView, id);
      if (llReward == null) {
        break missingId;
      }

      id = R.id.ll_welfare;
      LinearLayout llWelfare = ViewBindings.findChildViewById(rootView, id);
      if (llWelfare == null) {
        break missingId;
      }

      id = R.id.pay_choose;
      ChoosePayType payChoose = ViewBindings.findChildViewById(rootView, id);
      if (payChoose == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.tv_contribute_num;
      TextView tvContributeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvContributeNum == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_deduction_green;
      TextView tvDeductionGreen = ViewBindings.findChildViewById(rootView, id);
      if (tvDeductionGreen == null) {
        break missingId;
      }

      id = R.id.tv_deduction_price;
      TextView tvDeductionPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDeductionPrice == null) {
        break missingId;
      }

      id = R.id.tv_deduction_reward;
      TextView tvDeductionReward = ViewBindings.findChildViewById(rootView, id);
      if (tvDeductionReward == null) {
        break missingId;
      }

      id = R.id.tv_deduction_welfare;
      TextView tvDeductionWelfare = ViewBindings.findChildViewById(rootView, id);
      if (tvDeductionWelfare == null) {
        break missingId;
      }

      id = R.id.tv_green_num;
      TextView tvGreenNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGreenNum == null) {
        break missingId;
      }

      id = R.id.tv_hint1;
      TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tv_oder_price;
      TextView tvOderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOderPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      TextView tvPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tv_postage;
      TextView tvPostage = ViewBindings.findChildViewById(rootView, id);
      if (tvPostage == null) {
        break missingId;
      }

      id = R.id.tv_reward_num;
      TextView tvRewardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardNum == null) {
        break missingId;
      }

      id = R.id.tv_user_green;
      TextView tvUserGreen = ViewBindings.findChildViewById(rootView, id);
      if (tvUserGreen == null) {
        break missingId;
      }

      id = R.id.tv_user_reward;
      TextView tvUserReward = ViewBindings.findChildViewById(rootView, id);
      if (tvUserReward == null) {
        break missingId;
      }

      id = R.id.tv_user_welfare;
      TextView tvUserWelfare = ViewBindings.findChildViewById(rootView, id);
      if (tvUserWelfare == null) {
        break missingId;
      }

      id = R.id.tv_welfare_num;
      TextView tvWelfareNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareNum == null) {
        break missingId;
      }

      id = R.id.v_green;
      View vGreen = ViewBindings.findChildViewById(rootView, id);
      if (vGreen == null) {
        break missingId;
      }

      id = R.id.v_reward;
      View vReward = ViewBindings.findChildViewById(rootView, id);
      if (vReward == null) {
        break missingId;
      }

      id = R.id.v_welfare;
      View vWelfare = ViewBindings.findChildViewById(rootView, id);
      if (vWelfare == null) {
        break missingId;
      }

      // Assumes the root element of the layout is a LinearLayout; a root of another class throws
      // ClassCastException here, after all the lookups have passed.
      return new ActivityOrderPayBinding((LinearLayout) rootView, btnPayOrder, cbGreenScore,
          cbRewardScore, cbWelfareScore, imgBack, llContributeNum, llDeductionType, llGreen,
          llHint3, llReward, llWelfare, payChoose, rlBack, tvContributeNum, tvDate,
          tvDeductionGreen, tvDeductionPrice, tvDeductionReward, tvDeductionWelfare, tvGreenNum,
          tvHint1, tvOderPrice, tvPayMoney, tvPostage, tvRewardNum, tvUserGreen, tvUserReward,
          tvUserWelfare, tvWelfareNum, vGreen, vReward, vWelfare);
    }
    // Turns the numeric ID into its full resource name, for example
    // "com.fenbevel.plantmaster:id/tv_date", so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; concat joins the fixed prefix and the resource name into the
    // exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
