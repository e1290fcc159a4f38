/*
 * Binds the activity_real_turn_pay layout, a LinearLayout root with an ActionBar, a ShapeButton, a
 * ChoosePayType and two TextView children. inflate produces the hierarchy detached, attaches it to
 * parent only when asked, and passes the layout's own root to bind. bind resolves the five IDs in
 * a fixed order and builds the instance only if every one is found; the first absent ID ends the
 * search and is reported by name in a NullPointerException.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.ActionBar;
import com.fenbevel.plantmaster.weiget.ChoosePayType;
import com.fenbevel.plantmaster.weiget.shape.ShapeButton;

public final class ActivityRealTurnPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar acBar;

  @NonNull
  public final ShapeButton btnPay;

  @NonNull
  public final ChoosePayType payChoose;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvOderPrice;

  /**
   * tvIntroduce and tvOderPrice share a type, so swapping them here or in the call from bind would
   * still compile but point each field at the other view.
   */
  private ActivityRealTurnPayBinding(@NonNull LinearLayout rootView, @NonNull ActionBar acBar,
      @NonNull ShapeButton btnPay, @NonNull ChoosePayType payChoose,
      @NonNull TextView tvIntroduce, @NonNull TextView tvOderPrice) {
    this.rootView = rootView;
    this.acBar = acBar;
    this.btnPay = btnPay;
    this.payChoose = payChoose;
    this.tvIntroduce = tvIntroduce;
    this.tvOderPrice = tvOderPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealTurnPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealTurnPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is non-null, the inflater gives the root LayoutParams of the parent's type; with
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_real_turn_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealTurnPayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ac_bar;
      ActionBar acBar = ViewBindings.findChildViewById(rootView, id);
      if (acBar == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      ShapeButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.pay_choose;
      ChoosePayType payChoose = ViewBindings.findChildViewById(rootView, id);
      if (payChoose == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all five IDs were found under rootView.
      id = R.id.tv_oder_price;
      TextView tvOderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOderPrice == null) {
        break missingId;
      }

      return new ActivityRealTurnPayBinding((LinearLayout) rootView, acBar, btnPay, payChoose,
          tvIntroduce, tvOderPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The ID in the message is the one held when the block was left, since each lookup sets id
    // before searching.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
