/*
 * Binds the dialog_member layout: two ShapeButtons, one TextView, and the root ShapeLinearLayout,
 * which is exposed twice. bind finds the children in order and hands all of them to the private
 * constructor, and both inflate overloads delegate to it. parentView and getRoot return the same
 * object, because parentView is the root view cast rather than a looked-up child.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.shape.ShapeButton;
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout;

public final class DialogMemberBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeButton btnAgree;

  @NonNull
  public final ShapeButton btnCancel;

  /**
   * parentView is the same instance as rootView, set in bind by casting the root.
   */
  @NonNull
  public final ShapeLinearLayout parentView;

  @NonNull
  public final TextView tvContent;

  private DialogMemberBinding(@NonNull ShapeLinearLayout rootView, @NonNull ShapeButton btnAgree,
      @NonNull ShapeButton btnCancel, @NonNull ShapeLinearLayout parentView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.parentView = parentView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. That keeps root as the layout's top view, which bind then casts to
    // ShapeLinearLayout.
    View root = inflater.inflate(R.layout.dialog_member, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnAgree;
      ShapeButton btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ShapeButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // parentView is not looked up. ViewBindings.findChildViewById searches only the root's
      // descendants, so the root itself is cast instead. If the root is not a ShapeLinearLayout,
      // this throws ClassCastException before tv_content is checked.
      ShapeLinearLayout parentView = (ShapeLinearLayout) rootView;

      // tv_content is a shared ID from com.sdk.core.R.
      id = com.sdk.core.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogMemberBinding((ShapeLinearLayout) rootView, btnAgree, btnCancel, parentView,
          tvContent);
    }
    // Only btnAgree, btnCancel or tv_content can be named here, because parentView never takes
    // part in a lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
