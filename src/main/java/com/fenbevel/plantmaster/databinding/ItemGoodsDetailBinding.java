/*
 * Binds the item_goods_detail layout: a RelativeLayout root holding an ImageView and a VideoView
 * from the doikki video player library. The inflate overloads create the views and pass the root
 * to bind. bind finds both children by id before building the binding. If either child is missing,
 * it throws a NullPointerException with that id's resource name.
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

import xyz.doikki.videoplayer.player.VideoView;

public final class ItemGoodsDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final VideoView player;

  private ItemGoodsDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull VideoView player) {
    this.rootView = rootView;
    this.img = img;
    this.player = player;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself. The optional parent only shapes its layout
    // params until addView below attaches it.
    View root = inflater.inflate(R.layout.item_goods_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsDetailBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // img is checked before player, so if both are missing, the message names img.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.player;
      // The found view must be this VideoView class, or the assignment throws ClassCastException.
      VideoView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new ItemGoodsDetailBinding((RelativeLayout) rootView, img, player);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
