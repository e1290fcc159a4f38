/*
 * Binds the item_goods_list layout to a LinearLayout root and eight required children. The
 * children are a ShapeImageView, a LinearLayout and six TextViews. The inflate overloads create
 * the tree and pass its root to bind. bind resolves the children one by one in a fixed order and
 * hands them to the private constructor. The result is a binding whose fields are all set, or, on
 * the first failed lookup, a NullPointerException carrying that view's resource name.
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

public final class ItemGoodsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeImageView imgGoods;

  @NonNull
  public final LinearLayout llGreenNum;

  @NonNull
  public final TextView tvGreenNum;

  @NonNull
  public final TextView tvMoneyCent;

  @NonNull
  public final TextView tvMoneyYuan;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvTitle;

  private ItemGoodsListBinding(@NonNull LinearLayout rootView, @NonNull ShapeImageView imgGoods,
      @NonNull LinearLayout llGreenNum, @NonNull TextView tvGreenNum, @NonNull TextView tvMoneyCent,
      @NonNull TextView tvMoneyYuan, @NonNull TextView tvOriginPrice, @NonNull TextView tvSales,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgGoods = imgGoods;
    this.llGreenNum = llGreenNum;
    this.tvGreenNum = tvGreenNum;
    this.tvMoneyCent = tvMoneyCent;
    this.tvMoneyYuan = tvMoneyYuan;
    this.tvOriginPrice = tvOriginPrice;
    this.tvSales = tvSales;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for inflating with no container: nothing is attached, and the root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, inflate returns the item's own root instead of the container, so bind
    // receives the right view. The parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_goods_list, parent, false);
    // Attaching is manual and dereferences parent, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsListBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The first null ends the block, and id then still holds that lookup's value. For example, if
    // ll_green_num and tv_sales are both absent, ll_green_num is the one reported.
    missingId: {
      id = R.id.img_goods;
      // A view with this id but the wrong class throws ClassCastException on this assignment, not
      // the missing-view exception.
      ShapeImageView imgGoods = ViewBindings.findChildViewById(rootView, id);
      if (imgGoods == null) {
        break missingId;
      }

      id = R.id.ll_green_num;
      LinearLayout llGreenNum = ViewBindings.findChildViewById(rootView, id);
      if (llGreenNum == null) {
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

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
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

      // The root is cast to LinearLayout; another root type throws ClassCastException.
      return new ItemGoodsListBinding((LinearLayout) rootView, imgGoods, llGreenNum, tvGreenNum,
          tvMoneyCent, tvMoneyYuan, tvOriginPrice, tvSales, tvTitle);
    }
    // For example, a missing tv_origin_price yields "com.fenbevel.plantmaster:id/tv_origin_price".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
