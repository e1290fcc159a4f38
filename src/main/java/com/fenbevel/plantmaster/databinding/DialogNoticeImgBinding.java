/*
 * Binds the dialog_notice_img layout to an ImageView and to its root RelativeLayout. bind makes
 * only one lookup; the second field is the root itself. Both inflate overloads call bind on the
 * inflated root.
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

public final class DialogNoticeImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgNotice;

  /**
   * This is the root view, the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlPromoteCode;

  private DialogNoticeImgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgNotice,
      @NonNull RelativeLayout rlPromoteCode) {
    this.rootView = rootView;
    this.imgNotice = imgNotice;
    this.rlPromoteCode = rlPromoteCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticeImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is the RelativeLayout from the layout and not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_notice_img, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticeImgBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.img_notice;
      ImageView imgNotice = ViewBindings.findChildViewById(rootView, id);
      if (imgNotice == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById checks only descendants.
      // A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlPromoteCode = (RelativeLayout) rootView;

      return new DialogNoticeImgBinding((RelativeLayout) rootView, imgNotice, rlPromoteCode);
    }
    // img_notice is the only ID that can appear in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
