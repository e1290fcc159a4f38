/*
 * Binds the dialog_update_app layout: two buttons under the app's own ids, plus a progress bar and
 * content text whose ids come from com.sdk.core.R. bind resolves them in order and reuses the
 * ShapeLinearLayout root as parentView. It either returns a complete binding or throws, naming the
 * first absent id. The inflate methods only produce the view tree and then delegate to bind.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.azhon.appupdate.view.NumberProgressBar;
import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.shape.ShapeButton;
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout;

public final class DialogUpdateAppBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeButton btnAgree;

  @NonNull
  public final ShapeButton btnCancel;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final ShapeLinearLayout parentView;

  /**
   * Typed as the library's NumberProgressBar, so the view under this id must be that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NumberProgressBar progressBar;

  @NonNull
  public final TextView tvContent;

  private DialogUpdateAppBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeButton btnAgree, @NonNull ShapeButton btnCancel,
      @NonNull ShapeLinearLayout parentView, @NonNull NumberProgressBar progressBar,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.parentView = parentView;
    this.progressBar = progressBar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters; addView below does any attaching, and parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateAppBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_agree;
      ShapeButton btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ShapeButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // No lookup here, so id still holds btn_cancel. Every later step reassigns id before it can
      // break, so the error message stays accurate.
      ShapeLinearLayout parentView = (ShapeLinearLayout) rootView;

      // This id and the next come from com.sdk.core.R rather than the app's R, so the layout's
      // views must carry ids declared there.
      id = com.sdk.core.R.id.progress_bar;
      NumberProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.sdk.core.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogUpdateAppBinding((ShapeLinearLayout) rootView, btnAgree, btnCancel,
          parentView, progressBar, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
