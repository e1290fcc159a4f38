/*
 * Binds the activity_promotion_list layout: a LinearLayout root holding the app's own ActionBar
 * class (not the platform one), an ImageView and a RecyclerView. Both inflate overloads end in
 * bind, which checks ac_bar, img_promotion_top and rv_promotion in that order and throws a
 * NullPointerException naming the first one missing, so a returned binding always holds all three.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.ActionBar;

public final class ActivityPromotionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar acBar;

  @NonNull
  public final ImageView imgPromotionTop;

  @NonNull
  public final RecyclerView rvPromotion;

  private ActivityPromotionListBinding(@NonNull LinearLayout rootView, @NonNull ActionBar acBar,
      @NonNull ImageView imgPromotionTop, @NonNull RecyclerView rvPromotion) {
    this.rootView = rootView;
    this.acBar = acBar;
    this.imgPromotionTop = imgPromotionTop;
    this.rvPromotion = rvPromotion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromotionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and the layout_ attributes
    // on its XML element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromotionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_promotion_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromotionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The view under ac_bar is cast to the imported ActionBar class on assignment; a view of
      // another class under that ID fails with ClassCastException.
      id = R.id.ac_bar;
      ActionBar acBar = ViewBindings.findChildViewById(rootView, id);
      if (acBar == null) {
        break missingId;
      }

      id = R.id.img_promotion_top;
      ImageView imgPromotionTop = ViewBindings.findChildViewById(rootView, id);
      if (imgPromotionTop == null) {
        break missingId;
      }

      id = R.id.rv_promotion;
      RecyclerView rvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (rvPromotion == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast assumes a LinearLayout at
      // the top of the layout.
      return new ActivityPromotionListBinding((LinearLayout) rootView, acBar, imgPromotionTop,
          rvPromotion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
