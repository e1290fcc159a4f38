/*
 * Gives typed access to the views of the dialog_share layout, built either by inflating the layout
 * or by wrapping an inflated view. Both inflate methods funnel into bind. bind finds five children
 * by id, reuses the root as rlPromoteCode, and throws if any child is absent. The root is a
 * ShapeLinearLayout, so getRoot and rlPromoteCode return the same object.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.shape.ShapeButton;
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeButton btnCancel;

  @NonNull
  public final ImageView imgShareWechat;

  @NonNull
  public final ImageView imgShareWefriends;

  @NonNull
  public final LinearLayout llShareFriends;

  @NonNull
  public final LinearLayout llShareWechat;

  /**
   * Same object as rootView; bind fills both from the one root.
   */
  @NonNull
  public final ShapeLinearLayout rlPromoteCode;

  private DialogShareBinding(@NonNull ShapeLinearLayout rootView, @NonNull ShapeButton btnCancel,
      @NonNull ImageView imgShareWechat, @NonNull ImageView imgShareWefriends,
      @NonNull LinearLayout llShareFriends, @NonNull LinearLayout llShareWechat,
      @NonNull ShapeLinearLayout rlPromoteCode) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.imgShareWechat = imgShareWechat;
    this.imgShareWefriends = imgShareWefriends;
    this.llShareFriends = llShareFriends;
    this.llShareWechat = llShareWechat;
    this.rlPromoteCode = rlPromoteCode;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens below, so the method can
    // return the inflated root instead of the parent.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    // Calling with attachToParent true and a null parent fails at addView, so a parent is required
    // in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // The break carries out whichever id was assigned last, so the message names the first missing
    // child in lookup order.
    missingId: {
      id = R.id.btn_cancel;
      ShapeButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.img_share_wechat;
      ImageView imgShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (imgShareWechat == null) {
        break missingId;
      }

      id = R.id.img_share_wefriends;
      ImageView imgShareWefriends = ViewBindings.findChildViewById(rootView, id);
      if (imgShareWefriends == null) {
        break missingId;
      }

      id = R.id.ll_share_friends;
      LinearLayout llShareFriends = ViewBindings.findChildViewById(rootView, id);
      if (llShareFriends == null) {
        break missingId;
      }

      id = R.id.ll_share_wechat;
      LinearLayout llShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (llShareWechat == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so the root's own view is taken by cast
      // instead. A root that is not a ShapeLinearLayout throws ClassCastException here.
      ShapeLinearLayout rlPromoteCode = (ShapeLinearLayout) rootView;

      return new DialogShareBinding((ShapeLinearLayout) rootView, btnCancel, imgShareWechat,
          imgShareWefriends, llShareFriends, llShareWechat, rlPromoteCode);
    }
    // Turns the int id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
