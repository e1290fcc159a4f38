/*
 * Binds the item_green_commodity layout to a LinearLayout root and eight required children: a
 * ShapeImageView, two LinearLayouts and five TextViews. Both inflate overloads produce the view
 * tree and hand the root to bind. bind fetches each child by id in a fixed order and passes them
 * to the private constructor. It either returns a binding with every field set, or throws a
 * NullPointerException naming the first id that could not be found.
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

public final class ItemGreenCommodityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeImageView imgGoods;

  @NonNull
  public final LinearLayout llGreenNum;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView tvGreenNum;

  @NonNull
  public final TextView tvMoneyCent;

  @NonNull
  public final TextView tvMoneyYuan;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvTitle;

  private ItemGreenCommodityBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeImageView imgGoods, @NonNull LinearLayout llGreenNum,
      @NonNull LinearLayout llPrice, @NonNull TextView tvGreenNum, @NonNull TextView tvMoneyCent,
      @NonNull TextView tvMoneyYuan, @NonNull TextView tvSales, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgGoods = imgGoods;
    this.llGreenNum = llGreenNum;
    this.llPrice = llPrice;
    this.tvGreenNum = tvGreenNum;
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
  public static ItemGreenCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGreenCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the item's root instead of the container, which is what bind
    // expects. The parent argument still lets layout params be generated for the root.
    View root = inflater.inflate(R.layout.item_green_commodity, parent, false);
    // A true flag calls addView on parent directly, so the parent must not be null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGreenCommodityBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null, leaving id at that view. For example, if ll_price and
    // tv_title are both missing, only ll_price appears in the message.
    missingId: {
      id = R.id.img_goods;
      // A view found under this id must be a ShapeImageView, or the assignment throws
      // ClassCastException.
      ShapeImageView imgGoods = ViewBindings.findChildViewById(rootView, id);
      if (imgGoods == null) {
        break missingId;
      }

      id = R.id.ll_green_num;
      LinearLayout llGreenNum = ViewBindings.findChildViewById(rootView, id);
      if (llGreenNum == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tv_green_num;
      TextView tvGreenNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGreenNum == null) {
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

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new ItemGreenCommodityBinding((LinearLayout) rootView, imgGoods, llGreenNum, llPrice,
          tvGreenNum, tvMoneyCent, tvMoneyYuan, tvSales, tvTitle);
    }
    // For example, a missing ll_price yields "com.fenbevel.plantmaster:id/ll_price".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
