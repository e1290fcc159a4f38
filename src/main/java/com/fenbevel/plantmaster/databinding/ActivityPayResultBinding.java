/*
 * Binds the activity_pay_result layout: inflate builds the hierarchy and passes its root to bind,
 * which finds the two ShapeButton children btn_back_home and btn_look_order and wraps them
 * together with the root LinearLayout. If either is absent, bind throws a NullPointerException
 * naming the first missing ID, so any returned instance holds both buttons.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.shape.ShapeButton;

public final class ActivityPayResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btnBackHome;

  @NonNull
  public final ShapeButton btnLookOrder;

  private ActivityPayResultBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton btnBackHome, @NonNull ShapeButton btnLookOrder) {
    this.rootView = rootView;
    this.btnBackHome = btnBackHome;
    this.btnLookOrder = btnLookOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so this call yields the layout's own root; parent, if given,
    // only supplies layout params, and attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back_home;
      ShapeButton btnBackHome = ViewBindings.findChildViewById(rootView, id);
      if (btnBackHome == null) {
        break missingId;
      }

      // Checked only after btn_back_home was found, so when both are absent the message names
      // btn_back_home.
      id = R.id.btn_look_order;
      ShapeButton btnLookOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnLookOrder == null) {
        break missingId;
      }

      return new ActivityPayResultBinding((LinearLayout) rootView, btnBackHome, btnLookOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
