/*
 * Turns the item_cps_commodity layout into a set of typed view fields. Both inflate overloads
 * build the view tree and hand its root to bind. bind looks up each required child by id and
 * passes them all to the private constructor. A binding is returned only when every child was
 * found, so callers can use the fields without null checks; otherwise bind throws.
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
import com.fenbevel.plantmaster.weiget.shape.ShapeImageView;

public final class ItemCpsCommodityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeImageView imgGoods;

  @NonNull
  public final TextView tvMoneyCent;

  @NonNull
  public final TextView tvMoneyYuan;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvTitle;

  private ItemCpsCommodityBinding(@NonNull LinearLayout rootView, @NonNull ShapeImageView imgGoods,
      @NonNull TextView tvMoneyCent, @NonNull TextView tvMoneyYuan, @NonNull TextView tvSales,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgGoods = imgGoods;
    this.tvMoneyCent = tvMoneyCent;
    this.tvMoneyYuan = tvMoneyYuan;
    this.tvSales = tvSales;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCpsCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCpsCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the root rather than the parent. The parent is still
    // passed so the root's layout params can be built from it. Attaching is done by hand just
    // below.
    View root = inflater.inflate(R.layout.item_cps_commodity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCpsCommodityBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The block is left at the first null lookup, so only the first missing view in this order is
    // reported. For example, if both tv_sales and tv_title are absent, the message names tv_sales.
    missingId: {
      id = R.id.img_goods;
      ShapeImageView imgGoods = ViewBindings.findChildViewById(rootView, id);
      if (imgGoods == null) {
        break missingId;
      }

      id = R.id.tv_money_cent;
      TextView tvMoneyCent = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyCent == null) {
        break missingId;
      }

      id = R.id.tv_money_yuan;
      TextView tvMoneyYuan = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyYuan == null) {
        break missingId;
      }

      id = R.id.tv_sales;
      TextView tvSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemCpsCommodityBinding((LinearLayout) rootView, imgGoods, tvMoneyCent,
          tvMoneyYuan, tvSales, tvTitle);
    }
    // The name has the form "package:id/entry", for example "com.fenbevel.plantmaster:id/tv_sales".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
