/*
 * Holds typed references to the views of the layout_ad_control_view layout: a FrameLayout root
 * with two ShapeButtons, three ImageViews and three TextViews. The two inflate overloads both end
 * in bind, and bind is also the entry point for a view inflated elsewhere. bind checks the eight
 * child ids one after another and only constructs the object when every one resolves. The
 * constructor is private and every field is final, so each instance is fixed to one inflated tree.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.shape.ShapeButton;

public final class LayoutAdControlViewBinding implements ViewBinding {
  /**
   * Given back by getRoot. bind casts its argument to FrameLayout, so passing a root of another
   * view type ends in ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeButton adButtonShare;

  @NonNull
  public final ShapeButton adDetail;

  @NonNull
  public final TextView adTime;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final TextView tvAdContent;

  @NonNull
  public final TextView tvAdTitle;

  private LayoutAdControlViewBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeButton adButtonShare, @NonNull ShapeButton adDetail, @NonNull TextView adTime,
      @NonNull ImageView fullscreen, @NonNull ImageView ivPlay, @NonNull ImageView ivVolume,
      @NonNull TextView tvAdContent, @NonNull TextView tvAdTitle) {
    this.rootView = rootView;
    this.adButtonShare = adButtonShare;
    this.adDetail = adDetail;
    this.adTime = adTime;
    this.fullscreen = fullscreen;
    this.ivPlay = ivPlay;
    this.ivVolume = ivVolume;
    this.tvAdContent = tvAdContent;
    this.tvAdTitle = tvAdTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent and no attaching, so the returned root
    // has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the inflated root, because attachToRoot is passed as
    // false. Attaching, when asked, is done by addView. With attachToParent true, a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_ad_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdControlViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Children are looked up in the order of the fields. When ad_time is the first one missing, id
    // still equals R.id.ad_time at the break, and the later ids are never checked.
    missingId: {
      id = R.id.ad_button_share;
      ShapeButton adButtonShare = ViewBindings.findChildViewById(rootView, id);
      if (adButtonShare == null) {
        break missingId;
      }

      id = R.id.ad_detail;
      ShapeButton adDetail = ViewBindings.findChildViewById(rootView, id);
      if (adDetail == null) {
        break missingId;
      }

      id = R.id.ad_time;
      TextView adTime = ViewBindings.findChildViewById(rootView, id);
      if (adTime == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_volume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.tv_ad_content;
      TextView tvAdContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAdContent == null) {
        break missingId;
      }

      id = R.id.tv_ad_title;
      TextView tvAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitle == null) {
        break missingId;
      }

      // Only reachable once all eight children were found. The cast requires rootView to be a
      // FrameLayout.
      return new LayoutAdControlViewBinding((FrameLayout) rootView, adButtonShare, adDetail, adTime,
          fullscreen, ivPlay, ivVolume, tvAdContent, tvAdTitle);
    }
    // getResourceName maps the id of the first missing child to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
