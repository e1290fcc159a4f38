/*
 * Binds the activity_good_list_top layout: its LinearLayout root plus two required children, a
 * ShapeImageView and a RelativeLayout. The inflate overloads create the tree and pass it to bind.
 * bind checks img before rl_top and builds the object only when both exist; otherwise it throws
 * with the missing view's resource name.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.shape.ShapeImageView;

public final class ActivityGoodListTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeImageView img;

  @NonNull
  public final RelativeLayout rlTop;

  private ActivityGoodListTopBinding(@NonNull LinearLayout rootView, @NonNull ShapeImageView img,
      @NonNull RelativeLayout rlTop) {
    this.rootView = rootView;
    this.img = img;
    this.rlTop = rlTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodListTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodListTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, then adds the root by hand;
    // passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_good_list_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodListTopBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.img;
      ShapeImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the top of activity_good_list_top; any other root type
      // throws ClassCastException here rather than the missing-view exception.
      return new ActivityGoodListTopBinding((LinearLayout) rootView, img, rlTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
