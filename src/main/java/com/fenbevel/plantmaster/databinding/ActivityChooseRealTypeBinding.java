/*
 * Connects the activity_choose_real_type layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which finds each required child by ID. Only if every child is present
 * does bind store them in a new instance. A missing child ends binding with a NullPointerException
 * naming it, so any returned object has every field set.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.ActionBar;
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout;

public final class ActivityChooseRealTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar acBar;

  @NonNull
  public final ShapeLinearLayout llRealFace;

  @NonNull
  public final ShapeLinearLayout llRealWechat;

  @NonNull
  public final ShapeLinearLayout llRealZhi;

  @NonNull
  public final TextView tvRealRemark;

  /**
   * Private, so bind is the only source of instances, and every argument was null-checked before
   * it gets here.
   */
  private ActivityChooseRealTypeBinding(@NonNull LinearLayout rootView, @NonNull ActionBar acBar,
      @NonNull ShapeLinearLayout llRealFace, @NonNull ShapeLinearLayout llRealWechat,
      @NonNull ShapeLinearLayout llRealZhi, @NonNull TextView tvRealRemark) {
    this.rootView = rootView;
    this.acBar = acBar;
    this.llRealFace = llRealFace;
    this.llRealWechat = llRealWechat;
    this.llRealZhi = llRealZhi;
    this.tvRealRemark = tvRealRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseRealTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseRealTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params for the root. addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_choose_real_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseRealTypeBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      id = R.id.ac_bar;
      // The lookup searches the children of rootView and their descendants, not rootView itself. A
      // found view of another class throws ClassCastException on assignment instead of taking the
      // missing-view path.
      ActionBar acBar = ViewBindings.findChildViewById(rootView, id);
      if (acBar == null) {
        break missingId;
      }

      id = R.id.ll_real_face;
      ShapeLinearLayout llRealFace = ViewBindings.findChildViewById(rootView, id);
      if (llRealFace == null) {
        break missingId;
      }

      id = R.id.ll_real_wechat;
      ShapeLinearLayout llRealWechat = ViewBindings.findChildViewById(rootView, id);
      if (llRealWechat == null) {
        break missingId;
      }

      id = R.id.ll_real_zhi;
      ShapeLinearLayout llRealZhi = ViewBindings.findChildViewById(rootView, id);
      if (llRealZhi == null) {
        break missingId;
      }

      id = R.id.tv_real_remark;
      TextView tvRealRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRealRemark == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityChooseRealTypeBinding((LinearLayout) rootView, acBar, llRealFace,
          llRealWechat, llRealZhi, tvRealRemark);
    }
    // Example: if ll_real_wechat is absent, id still holds R.id.ll_real_wechat, so the message
    // names it, and ll_real_zhi is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
