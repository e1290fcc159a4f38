/*
 * Holds typed references to the views of the item_to_promote layout: a LinearLayout root plus nine
 * children, made up of image views, LinearLayouts and text views. The private constructor leaves
 * bind as the only way to get an instance. Callers either inflate the layout through an inflate
 * overload, which always finishes in bind, or hand an already inflated view straight to bind. bind
 * resolves each child id in a fixed order and builds the object only when all nine are found.
 * Every field is final, so an instance keeps pointing at the same views for its whole life.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.shape.ShapeImageView;
import com.fenbevel.plantmaster.weiget.shape.ShapeTextView;

public final class ItemToPromoteBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to LinearLayout, so a root of any other
   * type fails with ClassCastException before this field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeImageView imgHead;

  @NonNull
  public final ImageView imgLiveType;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout lvAddress;

  @NonNull
  public final ShapeTextView tvLiveStatus;

  @NonNull
  public final ShapeTextView tvLiveStatusNo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTheme;

  @NonNull
  public final TextView tvTime;

  private ItemToPromoteBinding(@NonNull LinearLayout rootView, @NonNull ShapeImageView imgHead,
      @NonNull ImageView imgLiveType, @NonNull LinearLayout llShare,
      @NonNull LinearLayout lvAddress, @NonNull ShapeTextView tvLiveStatus,
      @NonNull ShapeTextView tvLiveStatusNo, @NonNull TextView tvName, @NonNull TextView tvTheme,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.imgLiveType = imgLiveType;
    this.llShare = llShare;
    this.lvAddress = lvAddress;
    this.tvLiveStatus = tvLiveStatus;
    this.tvLiveStatusNo = tvLiveStatusNo;
    this.tvName = tvName;
    this.tvTheme = tvTheme;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToPromoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToPromoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params during
    // inflation and attaching happens through addView below. parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_to_promote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToPromoteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. If img_head and tv_time were both
      // absent, id would still hold img_head when the loop breaks, so the message names only that
      // one.
      id = R.id.img_head;
      ShapeImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_live_type;
      ImageView imgLiveType = ViewBindings.findChildViewById(rootView, id);
      if (imgLiveType == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.lv_address;
      LinearLayout lvAddress = ViewBindings.findChildViewById(rootView, id);
      if (lvAddress == null) {
        break missingId;
      }

      id = R.id.tv_live_status;
      ShapeTextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_live_status_no;
      ShapeTextView tvLiveStatusNo = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatusNo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_theme;
      TextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null views.
      return new ItemToPromoteBinding((LinearLayout) rootView, imgHead, imgLiveType, llShare,
          lvAddress, tvLiveStatus, tvLiveStatusNo, tvName, tvTheme, tvTime);
    }
    // Converts the numeric id left in id into its full resource name, so the exception text
    // identifies the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
