/*
 * Binds the five child views of the activity_bind_zfbactivity layout to typed fields. inflate
 * produces the root and passes it to bind, which finds each view by id in a fixed order. bind
 * either builds the holder or throws NullPointerException for the first id that is missing.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;

public final class ActivityBindZfbactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView tvKeFu;

  @NonNull
  public final TextView tvRemark;

  private ActivityBindZfbactivityBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull EditText etPhone, @NonNull Button okBtn, @NonNull TextView tvKeFu,
      @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.etName = etName;
    this.etPhone = etPhone;
    this.okBtn = okBtn;
    this.tvKeFu = tvKeFu;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindZfbactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindZfbactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the view; addView below does that, so parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bind_zfbactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindZfbactivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every search, so after a break it names the missing view. Example: etName
      // and etPhone are found but ok_btn is absent, so the message carries the resource name of
      // ok_btn.
      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      // ok_btn must be a Button or a subclass; another view type with that id ends in
      // ClassCastException, not the missing-view error.
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.tvKeFu;
      TextView tvKeFu = ViewBindings.findChildViewById(rootView, id);
      if (tvKeFu == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      return new ActivityBindZfbactivityBinding((LinearLayout) rootView, etName, etPhone, okBtn,
          tvKeFu, tvRemark);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
