/*
 * Holds typed references to the view_choose_pay layout: a LinearLayout root, two LinearLayout rows
 * and two AppCompatRadioButtons. The inflate overloads always finish in bind, which can also wrap
 * a view inflated elsewhere. bind finds the four children in field order and constructs the object
 * only if all of them exist. Nothing here links the two radio buttons to each other; any exclusive
 * selection has to come from elsewhere.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;

public final class ViewChoosePayBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPayWx;

  @NonNull
  public final LinearLayout llPayZhi;

  @NonNull
  public final AppCompatRadioButton rbPayTypeWx;

  @NonNull
  public final AppCompatRadioButton rbPayTypeZhi;

  private ViewChoosePayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPayWx,
      @NonNull LinearLayout llPayZhi, @NonNull AppCompatRadioButton rbPayTypeWx,
      @NonNull AppCompatRadioButton rbPayTypeZhi) {
    this.rootView = rootView;
    this.llPayWx = llPayWx;
    this.llPayZhi = llPayZhi;
    this.rbPayTypeWx = rbPayTypeWx;
    this.rbPayTypeZhi = rbPayTypeZhi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChoosePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChoosePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation borrows the parent's layout params without attaching, and addView performs the
    // attach. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_choose_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChoosePayBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookups stop at the first miss. For example, if ll_pay_zhi is absent, the exception
      // names it and the radio buttons are never searched.
      id = R.id.ll_pay_wx;
      LinearLayout llPayWx = ViewBindings.findChildViewById(rootView, id);
      if (llPayWx == null) {
        break missingId;
      }

      id = R.id.ll_pay_zhi;
      LinearLayout llPayZhi = ViewBindings.findChildViewById(rootView, id);
      if (llPayZhi == null) {
        break missingId;
      }

      id = R.id.rb_pay_type_wx;
      AppCompatRadioButton rbPayTypeWx = ViewBindings.findChildViewById(rootView, id);
      if (rbPayTypeWx == null) {
        break missingId;
      }

      id = R.id.rb_pay_type_zhi;
      AppCompatRadioButton rbPayTypeZhi = ViewBindings.findChildViewById(rootView, id);
      if (rbPayTypeZhi == null) {
        break missingId;
      }

      // Reached only with all four children found; the root must be a LinearLayout or the cast
      // throws.
      return new ViewChoosePayBinding((LinearLayout) rootView, llPayWx, llPayZhi, rbPayTypeWx,
          rbPayTypeZhi);
    }
    // Turns the last id tried, which is the missing one, into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
