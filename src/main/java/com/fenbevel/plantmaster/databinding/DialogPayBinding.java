/*
 * Binds the dialog_pay layout: a pay button, a ChoosePayType view, a close container and two
 * TextViews. Both inflate overloads inflate without attaching, optionally add the root to a
 * parent, and then call bind. bind looks up the five children in a fixed order and stops at the
 * first missing one. It builds the binding only after all five are found, with the root cast to
 * ShapeLinearLayout.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.ChoosePayType;
import com.fenbevel.plantmaster.weiget.shape.ShapeButton;
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout;

public final class DialogPayBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeButton btnPay;

  /**
   * Typed as the app's ChoosePayType, so the view with ID pay_choose must be that class or a
   * subclass.
   */
  @NonNull
  public final ChoosePayType payChoose;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvOderPrice;

  private DialogPayBinding(@NonNull ShapeLinearLayout rootView, @NonNull ShapeButton btnPay,
      @NonNull ChoosePayType payChoose, @NonNull RelativeLayout rlClose,
      @NonNull TextView tvIntroduce, @NonNull TextView tvOderPrice) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.payChoose = payChoose;
    this.rlClose = rlClose;
    this.tvIntroduce = tvIntroduce;
    this.tvOderPrice = tvOderPrice;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params reach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated layout. With true, inflate would return
    // the parent.
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    if (attachToParent) {
      // parent must be non-null if attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnPay;
      ShapeButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.pay_choose;
      // The lookup result is assigned without a checked cast. A view with this ID but of another
      // type fails with ClassCastException at this point, not with the missing-view error.
      ChoosePayType payChoose = ViewBindings.findChildViewById(rootView, id);
      if (payChoose == null) {
        break missingId;
      }

      // Of the five IDs, only rl_close comes from com.sdk.core.R.
      id = com.sdk.core.R.id.rl_close;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      // The field name tvOderPrice matches the tv_oder_price ID as it is spelled.
      id = R.id.tv_oder_price;
      TextView tvOderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOderPrice == null) {
        break missingId;
      }

      // The root must be a ShapeLinearLayout, otherwise this cast throws.
      return new DialogPayBinding((ShapeLinearLayout) rootView, btnPay, payChoose, rlClose,
          tvIntroduce, tvOderPrice);
    }
    // For example, if everything up to tv_introduce is found but tv_oder_price is not, id holds
    // tv_oder_price and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
