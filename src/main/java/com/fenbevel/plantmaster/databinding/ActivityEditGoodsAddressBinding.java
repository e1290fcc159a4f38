/*
 * Exposes the views of the activity_edit_goods_address layout as final typed fields. inflate turns
 * that layout into a view tree and delegates to bind, which looks up each required child by ID in
 * declaration order. bind throws NullPointerException naming the first child that is absent;
 * otherwise it builds the instance through its private constructor.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.ActionBar;
import com.fenbevel.plantmaster.weiget.shape.ShapeButton;

public final class ActivityEditGoodsAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar acBar;

  @NonNull
  public final ShapeButton btnSave;

  @NonNull
  public final LinearLayout llChooseArea;

  @NonNull
  public final LinearLayout llDelete;

  /**
   * The view under rb_pay_type_wx must be an AppCompatCheckBox or a subclass; a different class
   * makes bind throw ClassCastException on assignment.
   */
  @NonNull
  public final AppCompatCheckBox rbPayTypeWx;

  /**
   * Typed as EditText, so callers get editable text from it; the layout element for tv_address
   * must be an EditText or a subclass.
   */
  @NonNull
  public final EditText tvAddress;

  @NonNull
  public final TextView tvCity;

  /**
   * AppCompatEditText, like tvPhone, while tvCity is a plain TextView. Each field type follows the
   * class in the layout, and changing one side alone breaks bind.
   */
  @NonNull
  public final AppCompatEditText tvName;

  @NonNull
  public final AppCompatEditText tvPhone;

  /**
   * Plain View, so any widget class with the v_hold ID satisfies the lookup.
   */
  @NonNull
  public final View vHold;

  private ActivityEditGoodsAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBar acBar, @NonNull ShapeButton btnSave, @NonNull LinearLayout llChooseArea,
      @NonNull LinearLayout llDelete, @NonNull AppCompatCheckBox rbPayTypeWx,
      @NonNull EditText tvAddress, @NonNull TextView tvCity, @NonNull AppCompatEditText tvName,
      @NonNull AppCompatEditText tvPhone, @NonNull View vHold) {
    this.rootView = rootView;
    this.acBar = acBar;
    this.btnSave = btnSave;
    this.llChooseArea = llChooseArea;
    this.llDelete = llDelete;
    this.rbPayTypeWx = rbPayTypeWx;
    this.tvAddress = tvAddress;
    this.tvCity = tvCity;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.vHold = vHold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so layout_ attributes on the XML root are not turned into layout params
   * until the caller adds the root with its own.
   */
  @NonNull
  public static ActivityEditGoodsAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditGoodsAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only provides layout params. addView below requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_goods_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root was added, so a missing child throws with the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditGoodsAddressBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      id = R.id.ac_bar;
      ActionBar acBar = ViewBindings.findChildViewById(rootView, id);
      if (acBar == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ShapeButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ll_choose_area;
      LinearLayout llChooseArea = ViewBindings.findChildViewById(rootView, id);
      if (llChooseArea == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.rb_pay_type_wx;
      AppCompatCheckBox rbPayTypeWx = ViewBindings.findChildViewById(rootView, id);
      if (rbPayTypeWx == null) {
        break missingId;
      }

      id = R.id.tv_address;
      // Example: if tv_address is missing, the break leaves id as R.id.tv_address. tv_city and
      // later IDs are never looked up, and the message names tv_address.
      EditText tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatEditText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatEditText tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.v_hold;
      View vHold = ViewBindings.findChildViewById(rootView, id);
      if (vHold == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, else ClassCastException.
      return new ActivityEditGoodsAddressBinding((LinearLayout) rootView, acBar, btnSave,
          llChooseArea, llDelete, rbPayTypeWx, tvAddress, tvCity, tvName, tvPhone, vHold);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
