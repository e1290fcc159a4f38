/*
 * Holds typed references to the controls of the activity_delete_user layout so callers use fields
 * instead of lookups. inflate builds the tree from that layout and hands the root to bind, which
 * resolves each required child in order. An instance is constructed only when all children are
 * present; otherwise bind throws NullPointerException naming the first missing ID.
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
import com.fenbevel.plantmaster.weiget.ActionBar;
import com.fenbevel.plantmaster.weiget.EtInfo;
import com.fenbevel.plantmaster.weiget.shape.ShapeButton;
import com.fenbevel.plantmaster.weiget.shape.ShapeTextView;

public final class ActivityDeleteUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar acBar;

  @NonNull
  public final ShapeButton btnTrue;

  /**
   * Typed as EtInfo; the view found under et_msm_code must be that class or a subclass, or bind
   * throws ClassCastException on assignment.
   */
  @NonNull
  public final EtInfo etMsmCode;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final ShapeTextView tvSmsCode;

  /**
   * Private, so bind is the only way to obtain an instance, and every field it receives was
   * already checked for null.
   */
  private ActivityDeleteUserBinding(@NonNull LinearLayout rootView, @NonNull ActionBar acBar,
      @NonNull ShapeButton btnTrue, @NonNull EtInfo etMsmCode, @NonNull TextView tvInstructions,
      @NonNull TextView tvPhone, @NonNull TextView tvService, @NonNull ShapeTextView tvSmsCode) {
    this.rootView = rootView;
    this.acBar = acBar;
    this.btnTrue = btnTrue;
    this.etMsmCode = etMsmCode;
    this.tvInstructions = tvInstructions;
    this.tvPhone = tvPhone;
    this.tvService = tvService;
    this.tvSmsCode = tvSmsCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_delete_user, parent, false);
    // attachToParent is applied here by hand rather than by the inflater. A true value with a null
    // parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteUserBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      id = R.id.ac_bar;
      ActionBar acBar = ViewBindings.findChildViewById(rootView, id);
      if (acBar == null) {
        break missingId;
      }

      id = R.id.btn_true;
      ShapeButton btnTrue = ViewBindings.findChildViewById(rootView, id);
      if (btnTrue == null) {
        break missingId;
      }

      id = R.id.et_msm_code;
      // If et_msm_code is missing, id holds R.id.et_msm_code at the break and the message names
      // it; tv_instructions and later IDs are never looked up.
      EtInfo etMsmCode = ViewBindings.findChildViewById(rootView, id);
      if (etMsmCode == null) {
        break missingId;
      }

      id = R.id.tv_instructions;
      TextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_sms_code;
      ShapeTextView tvSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsCode == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout, else
      // ClassCastException.
      return new ActivityDeleteUserBinding((LinearLayout) rootView, acBar, btnTrue, etMsmCode,
          tvInstructions, tvPhone, tvService, tvSmsCode);
    }
    // getResourceName throws Resources.NotFoundException if id has no resource name, in place of
    // the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
