/*
 * Binds the activity_goods_search_list layout and exposes thirteen required child views through
 * public final fields. These include an EditText, two FlowLayouts, two RecyclerViews, a
 * NestedScrollView and several buttons, images and layouts. inflate builds the tree and passes it
 * to bind, which resolves the children in a fixed order and returns a binding only if every one is
 * present. Because lookup stops at the first null, the exception names the earliest missing ID in
 * that order, even when several views are absent.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nex3z.flowlayout.FlowLayout;
import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.shape.ShapeButton;
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout;

public final class ActivityGoodsSearchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btnSearch;

  @NonNull
  public final EditText etSearch;

  /**
   * flowFind and flowHistory share the FlowLayout type, so if their IDs were swapped in the
   * layout, bind would still succeed but each field would hold the other view.
   */
  @NonNull
  public final FlowLayout flowFind;

  @NonNull
  public final FlowLayout flowHistory;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivDeleteHistory;

  @NonNull
  public final LinearLayout llClearHistory;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final ShapeLinearLayout llSearch;

  @NonNull
  public final RelativeLayout rlBack;

  /**
   * Uses the same R.id.rv_cps_goods constant as the field of this name in ActivityGoodListBinding,
   * so both layouts mark their goods list with one ID value.
   */
  @NonNull
  public final RecyclerView rvCpsGoods;

  @NonNull
  public final RecyclerView rvSearchHot;

  @NonNull
  public final NestedScrollView svInitSearch;

  /**
   * Stores the fourteen views that bind has already checked. The argument order must match the
   * call in bind; since several parameters share a type, a misordered call would still compile.
   */
  private ActivityGoodsSearchListBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton btnSearch, @NonNull EditText etSearch, @NonNull FlowLayout flowFind,
      @NonNull FlowLayout flowHistory, @NonNull ImageView imgBack,
      @NonNull ImageView ivDeleteHistory, @NonNull LinearLayout llClearHistory,
      @NonNull LinearLayout llHistory, @NonNull ShapeLinearLayout llSearch,
      @NonNull RelativeLayout rlBack, @NonNull RecyclerView rvCpsGoods,
      @NonNull RecyclerView rvSearchHot, @NonNull NestedScrollView svInitSearch) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.flowFind = flowFind;
    this.flowHistory = flowHistory;
    this.imgBack = imgBack;
    this.ivDeleteHistory = ivDeleteHistory;
    this.llClearHistory = llClearHistory;
    this.llHistory = llHistory;
    this.llSearch = llSearch;
    this.rlBack = rlBack;
    this.rvCpsGoods = rvCpsGoods;
    this.rvSearchHot = rvSearchHot;
    this.svInitSearch = svInitSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodsSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached for the caller to place,
    // for example by passing getRoot() to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodsSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even with a parent, so the inflater returns this layout's root; parent must
    // be non-null whenever attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.activity_goods_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodsSearchListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_search;
      ShapeButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      // The lookup's return type is inferred from this variable, so a view with this ID that is
      // not an EditText throws ClassCastException on this assignment instead of being reported as
      // missing.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flow_find;
      FlowLayout flowFind = ViewBindings.findChildViewById(rootView, id);
      if (flowFind == null) {
        break missingId;
      }

      id = R.id.flow_history;
      FlowLayout flowHistory = ViewBindings.findChildViewById(rootView, id);
      if (flowHistory == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_delete_history;
      ImageView ivDeleteHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteHistory == null) {
        break missingId;
      }

      id = R.id.ll_clear_history;
      LinearLayout llClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (llClearHistory == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_search;
      ShapeLinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rv_cps_goods;
      RecyclerView rvCpsGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvCpsGoods == null) {
        break missingId;
      }

      id = R.id.rv_search_hot;
      RecyclerView rvSearchHot = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchHot == null) {
        break missingId;
      }

      id = R.id.sv_init_search;
      NestedScrollView svInitSearch = ViewBindings.findChildViewById(rootView, id);
      if (svInitSearch == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list, and the cast means a root that is
      // not a LinearLayout fails here.
      return new ActivityGoodsSearchListBinding((LinearLayout) rootView, btnSearch, etSearch,
          flowFind, flowHistory, imgBack, ivDeleteHistory, llClearHistory, llHistory, llSearch,
          rlBack, rvCpsGoods, rvSearchHot, svInitSearch);
    }
    // Example: if only sv_init_search is absent, the twelve earlier lookups pass, id still holds
    // R.id.sv_init_search, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
