/*
 * Binds the activity_choose_area layout's action bar and three RecyclerView lists to typed fields.
 * inflate creates the root and passes it to bind, which looks up each view by id. bind builds the
 * holder only if all four views are found; otherwise it throws NullPointerException naming the
 * first missing id.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.ActionBar;

public final class ActivityChooseAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar acBar;

  @NonNull
  public final RecyclerView rvArea;

  @NonNull
  public final RecyclerView rvCity;

  @NonNull
  public final RecyclerView rvProvince;

  private ActivityChooseAreaBinding(@NonNull LinearLayout rootView, @NonNull ActionBar acBar,
      @NonNull RecyclerView rvArea, @NonNull RecyclerView rvCity,
      @NonNull RecyclerView rvProvince) {
    this.rootView = rootView;
    this.acBar = acBar;
    this.rvArea = rvArea;
    this.rvCity = rvCity;
    this.rvProvince = rvProvince;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view, so attachToParent set to true with a null parent fails at
    // addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_choose_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseAreaBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order ac_bar, rv_area, rv_city, rv_province, and only the first
    // absent one is reported.
    missingId: {
      id = R.id.ac_bar;
      ActionBar acBar = ViewBindings.findChildViewById(rootView, id);
      if (acBar == null) {
        break missingId;
      }

      id = R.id.rv_area;
      RecyclerView rvArea = ViewBindings.findChildViewById(rootView, id);
      if (rvArea == null) {
        break missingId;
      }

      id = R.id.rv_city;
      RecyclerView rvCity = ViewBindings.findChildViewById(rootView, id);
      if (rvCity == null) {
        break missingId;
      }

      id = R.id.rv_province;
      RecyclerView rvProvince = ViewBindings.findChildViewById(rootView, id);
      if (rvProvince == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws ClassCastException for any other root
      // type.
      return new ActivityChooseAreaBinding((LinearLayout) rootView, acBar, rvArea, rvCity,
          rvProvince);
    }
    // Reached only through a break, so id holds the missing view's id; getResourceName turns it
    // into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
