/*
 * Maps the item_down_order_list layout onto eight final fields: a ShapeLinearLayout root, two
 * LinearLayouts, an ImageView and four TextViews. Both inflate overloads build the tree, then call
 * bind. bind resolves the seven children in a fixed order and builds the binding only when every
 * lookup succeeds. If any lookup fails, it throws a NullPointerException naming the first missing
 * id. There is no partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout;

public final class ItemDownOrderListBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView itemImg2;

  @NonNull
  public final LinearLayout itemLl1;

  @NonNull
  public final LinearLayout itemLl2;

  @NonNull
  public final TextView itemTv;

  @NonNull
  public final TextView itemTvContent;

  @NonNull
  public final TextView itemTvName;

  @NonNull
  public final TextView itemTvNum;

  private ItemDownOrderListBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ImageView itemImg2, @NonNull LinearLayout itemLl1, @NonNull LinearLayout itemLl2,
      @NonNull TextView itemTv, @NonNull TextView itemTvContent, @NonNull TextView itemTvName,
      @NonNull TextView itemTvNum) {
    this.rootView = rootView;
    this.itemImg2 = itemImg2;
    this.itemLl1 = itemLl1;
    this.itemLl2 = itemLl2;
    this.itemTv = itemTv;
    this.itemTvContent = itemTvContent;
    this.itemTvName = itemTvName;
    this.itemTvNum = itemTvNum;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the item root, which bind
    // needs. Passing the parent still lets the root's layout params come from that container.
    View root = inflater.inflate(R.layout.item_down_order_list, parent, false);
    // When this flag is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownOrderListBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first null. If item_ll1 and item_tv are
    // both missing, only item_ll1 is reported, and the later lookups never run.
    missingId: {
      id = R.id.item_img2;
      // The generic lookup is assigned to the declared type. A view that has this id but is not an
      // ImageView throws ClassCastException here rather than breaking out of the block.
      ImageView itemImg2 = ViewBindings.findChildViewById(rootView, id);
      if (itemImg2 == null) {
        break missingId;
      }

      id = R.id.item_ll1;
      LinearLayout itemLl1 = ViewBindings.findChildViewById(rootView, id);
      if (itemLl1 == null) {
        break missingId;
      }

      id = R.id.item_ll2;
      LinearLayout itemLl2 = ViewBindings.findChildViewById(rootView, id);
      if (itemLl2 == null) {
        break missingId;
      }

      id = R.id.item_tv;
      TextView itemTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTv == null) {
        break missingId;
      }

      id = R.id.item_tv_content;
      TextView itemTvContent = ViewBindings.findChildViewById(rootView, id);
      if (itemTvContent == null) {
        break missingId;
      }

      id = R.id.item_tv_name;
      TextView itemTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvName == null) {
        break missingId;
      }

      id = R.id.item_tv_num;
      TextView itemTvNum = ViewBindings.findChildViewById(rootView, id);
      if (itemTvNum == null) {
        break missingId;
      }

      // The root must be a ShapeLinearLayout, or this cast throws ClassCastException.
      return new ItemDownOrderListBinding((ShapeLinearLayout) rootView, itemImg2, itemLl1, itemLl2,
          itemTv, itemTvContent, itemTvName, itemTvNum);
    }
    // For example, a layout missing item_tv_num yields "com.fenbevel.plantmaster:id/item_tv_num".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
