/*
 * Holds typed references to the views of the activity_good_list layout so callers don't have to
 * look them up by ID again. Each inflate overload builds the view tree and hands it to bind. bind
 * resolves seven required child views by ID and only then calls the private constructor, so no
 * field can end up null. A missing view ends bind with a NullPointerException instead of a partly
 * filled object.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.ActionBar;
import com.fenbevel.plantmaster.weiget.shape.ShapeButton;

public final class ActivityGoodListBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and reached only through getRoot; its type is fixed by
   * the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar acBar;

  @NonNull
  public final ShapeButton btnClassify;

  @NonNull
  public final ShapeButton btnRecommend;

  @NonNull
  public final LinearLayout llClassify;

  @NonNull
  public final LinearLayout llClassifyType;

  @NonNull
  public final RecyclerView rvChooseType;

  @NonNull
  public final RecyclerView rvCpsGoods;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivityGoodListBinding(@NonNull LinearLayout rootView, @NonNull ActionBar acBar,
      @NonNull ShapeButton btnClassify, @NonNull ShapeButton btnRecommend,
      @NonNull LinearLayout llClassify, @NonNull LinearLayout llClassifyType,
      @NonNull RecyclerView rvChooseType, @NonNull RecyclerView rvCpsGoods) {
    this.rootView = rootView;
    this.acBar = acBar;
    this.btnClassify = btnClassify;
    this.btnRecommend = btnRecommend;
    this.llClassify = llClassify;
    this.llClassifyType = llClassifyType;
    this.rvChooseType = rvChooseType;
    this.rvCpsGoods = rvCpsGoods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no parent layout parameters and stays detached
    // until the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here: a given parent only supplies layout parameters, and the
    // inflater returns the layout's own root rather than the parent, which is the view bind
    // expects.
    View root = inflater.inflate(R.layout.activity_good_list, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.ac_bar;
      ActionBar acBar = ViewBindings.findChildViewById(rootView, id);
      if (acBar == null) {
        break missingId;
      }

      id = R.id.btn_classify;
      ShapeButton btnClassify = ViewBindings.findChildViewById(rootView, id);
      if (btnClassify == null) {
        break missingId;
      }

      id = R.id.btn_recommend;
      ShapeButton btnRecommend = ViewBindings.findChildViewById(rootView, id);
      if (btnRecommend == null) {
        break missingId;
      }

      id = R.id.ll_classify;
      LinearLayout llClassify = ViewBindings.findChildViewById(rootView, id);
      if (llClassify == null) {
        break missingId;
      }

      id = R.id.ll_classify_type;
      LinearLayout llClassifyType = ViewBindings.findChildViewById(rootView, id);
      if (llClassifyType == null) {
        break missingId;
      }

      id = R.id.rv_choose_type;
      RecyclerView rvChooseType = ViewBindings.findChildViewById(rootView, id);
      if (rvChooseType == null) {
        break missingId;
      }

      id = R.id.rv_cps_goods;
      RecyclerView rvCpsGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvCpsGoods == null) {
        break missingId;
      }

      return new ActivityGoodListBinding((LinearLayout) rootView, acBar, btnClassify, btnRecommend,
          llClassify, llClassifyType, rvChooseType, rvCpsGoods);
    }
    // The ID left by the last lookup becomes a resource name; a layout lacking only rv_cps_goods
    // passes the six earlier checks and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
