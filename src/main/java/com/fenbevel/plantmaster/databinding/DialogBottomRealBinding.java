/*
 * Turns the dialog_bottom_real layout, or a view already inflated from it, into typed fields: a
 * commit button, two AppCompatEditText fields and a close container. The inflate overloads create
 * the view hierarchy and pass it to bind. bind resolves the four children in a fixed order and
 * throws on the first one that is absent. The root view must be a ShapeLinearLayout, and getRoot
 * returns it with that type.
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

public final class DialogBottomRealBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeButton btnCommit;

  @NonNull
  public final AppCompatEditText etIdCode;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final RelativeLayout rlClose;

  private DialogBottomRealBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeButton btnCommit, @NonNull AppCompatEditText etIdCode,
      @NonNull AppCompatEditText etName, @NonNull RelativeLayout rlClose) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etIdCode = etIdCode;
    this.etName = etName;
    this.rlClose = rlClose;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomRealBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomRealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. If it did, inflate would return the parent rather than the
    // layout root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.dialog_bottom_real, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at this call with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomRealBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnCommit;
      ShapeButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      // The two edit-text IDs are snake_case names from the app's R. They are separate from etName
      // and etIdCode only in their spelling.
      id = R.id.et_idCode;
      AppCompatEditText etIdCode = ViewBindings.findChildViewById(rootView, id);
      if (etIdCode == null) {
        break missingId;
      }

      id = R.id.et_name;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // rl_close is taken from com.sdk.core.R, so the shared close container has to carry the
      // library's ID.
      id = com.sdk.core.R.id.rl_close;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      // Only now is the root cast. A layout whose top element is not a ShapeLinearLayout throws
      // ClassCastException here.
      return new DialogBottomRealBinding((ShapeLinearLayout) rootView, btnCommit, etIdCode, etName,
          rlClose);
    }
    // id still holds the lookup that returned null, for example et_name when the name field is
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
