/*
 * Binds the dialog_set_meal layout: a buy button, a FlowLayout from the nex3z flowlayout library,
 * a ShapeImageView, two RelativeLayouts and three TextViews. The inflate overloads create the view
 * tree and call bind. bind checks the eight children in declaration order and breaks out at the
 * first one that is null. The private constructor runs only when all eight exist. The root is cast
 * to ShapeLinearLayout, and getRoot exposes it with that type.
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

import com.nex3z.flowlayout.FlowLayout;
import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.shape.ShapeButton;
import com.fenbevel.plantmaster.weiget.shape.ShapeImageView;
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout;

public final class DialogSetMealBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeButton btnBy;

  /**
   * A com.nex3z.flowlayout.FlowLayout. The view with ID flowType must be of that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final FlowLayout flowType;

  /**
   * An app ShapeImageView rather than a plain ImageView, so the layout must declare that class for
   * this ID.
   */
  @NonNull
  public final ShapeImageView imgGoods;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout rlPay;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSales;

  private DialogSetMealBinding(@NonNull ShapeLinearLayout rootView, @NonNull ShapeButton btnBy,
      @NonNull FlowLayout flowType, @NonNull ShapeImageView imgGoods,
      @NonNull RelativeLayout rlClose, @NonNull RelativeLayout rlPay,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvPrice, @NonNull TextView tvSales) {
    this.rootView = rootView;
    this.btnBy = btnBy;
    this.flowType = flowType;
    this.imgGoods = imgGoods;
    this.rlClose = rlClose;
    this.rlPay = rlPay;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvSales = tvSales;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetMealBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetMealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's own top view. Attaching to the parent is a
    // separate step below.
    View root = inflater.inflate(R.layout.dialog_set_meal, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetMealBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnBy;
      ShapeButton btnBy = ViewBindings.findChildViewById(rootView, id);
      if (btnBy == null) {
        break missingId;
      }

      id = R.id.flowType;
      // Each result is assigned straight to a typed local, so a view with the right ID but the
      // wrong class throws ClassCastException rather than taking the missing-view path.
      FlowLayout flowType = ViewBindings.findChildViewById(rootView, id);
      if (flowType == null) {
        break missingId;
      }

      id = R.id.img_goods;
      ShapeImageView imgGoods = ViewBindings.findChildViewById(rootView, id);
      if (imgGoods == null) {
        break missingId;
      }

      // rl_close is the only ID here from com.sdk.core.R. The other seven come from the app's R.
      id = com.sdk.core.R.id.rl_close;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      // rl_pay is a second RelativeLayout, separate from rl_close, and it is checked after it.
      id = R.id.rl_pay;
      RelativeLayout rlPay = ViewBindings.findChildViewById(rootView, id);
      if (rlPay == null) {
        break missingId;
      }

      // tv_origin_price, tv_price and tv_sales are checked in that order, so if two are missing
      // only the earlier one is reported.
      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sales;
      TextView tvSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported ahead of a wrong root type.
      return new DialogSetMealBinding((ShapeLinearLayout) rootView, btnBy, flowType, imgGoods,
          rlClose, rlPay, tvOriginPrice, tvPrice, tvSales);
    }
    // id holds the ID of the first failed lookup. For example, with btnBy and flowType present but
    // img_goods absent, the message names img_goods.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
