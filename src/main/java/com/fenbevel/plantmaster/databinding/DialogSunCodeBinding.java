/*
 * Binds the dialog_sun_code layout, whose RelativeLayout root doubles as rlPromoteCode and
 * contains one required ImageView. Either inflate method ends in bind. bind fails with a
 * NullPointerException naming img_sun_code if that child is missing.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;

public final class DialogSunCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSunCode;

  @NonNull
  public final RelativeLayout rlPromoteCode;

  private DialogSunCodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgSunCode,
      @NonNull RelativeLayout rlPromoteCode) {
    this.rootView = rootView;
    this.imgSunCode = imgSunCode;
    this.rlPromoteCode = rlPromoteCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSunCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSunCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the returned view is the inflated root, not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_sun_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSunCodeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // This is the only lookup, so whenever the exception fires its id is img_sun_code.
      id = R.id.img_sun_code;
      ImageView imgSunCode = ViewBindings.findChildViewById(rootView, id);
      if (imgSunCode == null) {
        break missingId;
      }

      // The root is reused rather than searched for, because the lookup helper only searches below
      // the root. Both fields end up holding the same object, and a root of another class fails
      // this cast.
      RelativeLayout rlPromoteCode = (RelativeLayout) rootView;

      return new DialogSunCodeBinding((RelativeLayout) rootView, imgSunCode, rlPromoteCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
