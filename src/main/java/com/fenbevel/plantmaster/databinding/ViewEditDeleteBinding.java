/*
 * Holds the EditText and ImageView inside the view_edit_delete layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, and bind returns an instance only when both
 * children are present. No listener links the image to the text field; that wiring must be done by
 * whoever uses the binding.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;

public final class ViewEditDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInfo;

  @NonNull
  public final ImageView imgDelete;

  private ViewEditDeleteBinding(@NonNull LinearLayout rootView, @NonNull EditText etInfo,
      @NonNull ImageView imgDelete) {
    this.rootView = rootView;
    this.etInfo = etInfo;
    this.imgDelete = imgDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_edit_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditDeleteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // et_info is checked before img_delete. If both are missing, the exception names et_info.
    missingId: {
      id = R.id.et_info;
      EditText etInfo = ViewBindings.findChildViewById(rootView, id);
      if (etInfo == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      // Both children were found; the root must be a LinearLayout for the cast to succeed.
      return new ViewEditDeleteBinding((LinearLayout) rootView, etInfo, imgDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
