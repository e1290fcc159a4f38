/*
 * Binds the dialog_edit_head layout to two typed fields: a close container and a RecyclerView.
 * Inflating goes through bind, which checks both children in turn and only then builds the object.
 * The root is exposed as a ShapeLinearLayout.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout;

public final class DialogEditHeadBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RecyclerView rvHead;

  private DialogEditHeadBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull RelativeLayout rlClose, @NonNull RecyclerView rvHead) {
    this.rootView = rootView;
    this.rlClose = rlClose;
    this.rvHead = rvHead;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so root is the layout itself. Attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_edit_head, parent, false);
    if (attachToParent) {
      // parent has to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditHeadBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The close container's ID comes from com.sdk.core.R, while rv_head comes from the app's R.
      id = com.sdk.core.R.id.rl_close;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.rv_head;
      RecyclerView rvHead = ViewBindings.findChildViewById(rootView, id);
      if (rvHead == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ShapeLinearLayout.
      return new DialogEditHeadBinding((ShapeLinearLayout) rootView, rlClose, rvHead);
    }
    // The name reported is that of whichever of the two lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
