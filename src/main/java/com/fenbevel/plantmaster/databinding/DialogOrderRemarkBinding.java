/*
 * Binds the dialog_order_remark layout: a commit button, one AppCompatEditText for the remark and
 * a close container. The inflate overloads build the view tree and delegate to bind. bind checks
 * all three children in order before it constructs the binding, and it requires a
 * ShapeLinearLayout root.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.shape.ShapeButton;
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout;

public final class DialogOrderRemarkBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeButton btnCommit;

  @NonNull
  public final AppCompatEditText etRemark;

  @NonNull
  public final RelativeLayout rlClose;

  private DialogOrderRemarkBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeButton btnCommit, @NonNull AppCompatEditText etRemark,
      @NonNull RelativeLayout rlClose) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etRemark = etRemark;
    this.rlClose = rlClose;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params from a container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that root is the ShapeLinearLayout itself. Any
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.dialog_order_remark, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderRemarkBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnCommit;
      ShapeButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.et_remark;
      AppCompatEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      // The close container uses the shared rl_close ID from com.sdk.core.R, unlike the two IDs
      // above.
      id = com.sdk.core.R.id.rl_close;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      // The cast happens only after all three lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new DialogOrderRemarkBinding((ShapeLinearLayout) rootView, btnCommit, etRemark,
          rlClose);
    }
    // For example, when et_remark is absent, id still holds et_remark and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
