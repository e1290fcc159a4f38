/*
 * Binds the activity_choose_bank layout's action bar, search field, search container and bank list
 * to typed fields. inflate creates the root and passes it to bind. bind finds each view by id, in
 * the order ac_bar, et_search, ll_search, rv_bank. It builds the holder only when all four exist;
 * otherwise it throws NullPointerException naming the first missing id.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.ActionBar;
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout;

public final class ActivityChooseBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar acBar;

  @NonNull
  public final EditText etSearch;

  /**
   * Declared as ShapeLinearLayout, so the ll_search view must be that class or a subclass; a plain
   * LinearLayout there fails in bind with ClassCastException.
   */
  @NonNull
  public final ShapeLinearLayout llSearch;

  @NonNull
  public final RecyclerView rvBank;

  private ActivityChooseBankBinding(@NonNull LinearLayout rootView, @NonNull ActionBar acBar,
      @NonNull EditText etSearch, @NonNull ShapeLinearLayout llSearch,
      @NonNull RecyclerView rvBank) {
    this.rootView = rootView;
    this.acBar = acBar;
    this.etSearch = etSearch;
    this.llSearch = llSearch;
    this.rvBank = rvBank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters and never attaches. addView below does
    // the attaching, so a null parent with attachToParent set to true throws.
    View root = inflater.inflate(R.layout.activity_choose_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseBankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ac_bar;
      ActionBar acBar = ViewBindings.findChildViewById(rootView, id);
      if (acBar == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      ShapeLinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rv_bank;
      RecyclerView rvBank = ViewBindings.findChildViewById(rootView, id);
      if (rvBank == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root is any other
      // type.
      return new ActivityChooseBankBinding((LinearLayout) rootView, acBar, etSearch, llSearch,
          rvBank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
