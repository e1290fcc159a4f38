/*
 * Binds the activity_promote layout, whose root is a RelativeLayout, to typed references for three
 * ImageView children, a ViewPager and two RelativeLayout children. inflate creates the hierarchy
 * without letting the inflater attach it, adds it to the parent itself when asked, and hands the
 * root to bind. bind looks up the six IDs in order and returns an instance only when all six
 * exist; otherwise it throws a NullPointerException naming the first ID it could not find.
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
import androidx.viewpager.widget.ViewPager;

import com.fenbevel.plantmaster.R;

public final class ActivityPromoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ViewPager pagerPromote;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlRight;

  private ActivityPromoteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBg,
      @NonNull ImageView imgLeft, @NonNull ImageView imgRight, @NonNull ViewPager pagerPromote,
      @NonNull RelativeLayout rlLeft, @NonNull RelativeLayout rlRight) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.pagerPromote = pagerPromote;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout type rather than View, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityPromoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_promote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoteBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the throw; a successful run
    // leaves the block only by returning.
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_left;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.pager_promote;
      // The found view is cast to the androidx ViewPager on assignment, so a view of another class
      // under pager_promote raises ClassCastException instead of the missing-view message.
      ViewPager pagerPromote = ViewBindings.findChildViewById(rootView, id);
      if (pagerPromote == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, since it is cast here after the child checks
      // pass; the lookups never examine the root's own ID.
      return new ActivityPromoteBinding((RelativeLayout) rootView, imgBg, imgLeft, imgRight,
          pagerPromote, rlLeft, rlRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
