/*
 * Gives typed access to the views of the fragment_good_thing layout, found once and held in final
 * fields. inflate builds the tree from the layout and passes it to bind; code that already has the
 * inflated view can call bind directly. bind looks the seven children up in a fixed order. It
 * either returns a binding holding all of them or throws, naming the first missing id, before any
 * binding exists.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.shape.ShapeButton;

public final class FragmentGoodThingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btnRecommend;

  @NonNull
  public final LinearLayout llClassify;

  @NonNull
  public final LinearLayout llClassifyType;

  /**
   * Declared as a LinearLayout, so the view with this id must be one or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rlActionbarContainer;

  /**
   * rvChooseType and rvCpsGoods are separate RecyclerView instances. The binding holds only the
   * views and sets no adapter or layout manager on either.
   */
  @NonNull
  public final RecyclerView rvChooseType;

  @NonNull
  public final RecyclerView rvCpsGoods;

  @NonNull
  public final TextView tvActionbarTitle;

  /**
   * Private; bind is the only caller, so each argument has already passed its null check.
   */
  private FragmentGoodThingBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton btnRecommend, @NonNull LinearLayout llClassify,
      @NonNull LinearLayout llClassifyType, @NonNull LinearLayout rlActionbarContainer,
      @NonNull RecyclerView rvChooseType, @NonNull RecyclerView rvCpsGoods,
      @NonNull TextView tvActionbarTitle) {
    this.rootView = rootView;
    this.btnRecommend = btnRecommend;
    this.llClassify = llClassify;
    this.llClassifyType = llClassifyType;
    this.rlActionbarContainer = rlActionbarContainer;
    this.rvChooseType = rvChooseType;
    this.rvCpsGoods = rvCpsGoods;
    this.tvActionbarTitle = tvActionbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoodThingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not converted to layout parameters until
    // something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoodThingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forced to false so the call returns the new root; the parent only shapes its layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_good_thing, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoodThingBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // The block returns on success, so code after it runs only through a break, with id set to the
    // failing lookup.
    missingId: {
      id = R.id.btn_recommend;
      ShapeButton btnRecommend = ViewBindings.findChildViewById(rootView, id);
      if (btnRecommend == null) {
        break missingId;
      }

      id = R.id.ll_classify;
      LinearLayout llClassify = ViewBindings.findChildViewById(rootView, id);
      if (llClassify == null) {
        break missingId;
      }

      id = R.id.ll_classify_type;
      LinearLayout llClassifyType = ViewBindings.findChildViewById(rootView, id);
      if (llClassifyType == null) {
        break missingId;
      }

      id = R.id.rl_actionbar_container;
      // Assigned to LinearLayout, so a view of another class under this id throws
      // ClassCastException rather than reaching the null check.
      LinearLayout rlActionbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlActionbarContainer == null) {
        break missingId;
      }

      id = R.id.rv_choose_type;
      RecyclerView rvChooseType = ViewBindings.findChildViewById(rootView, id);
      if (rvChooseType == null) {
        break missingId;
      }

      id = R.id.rv_cps_goods;
      RecyclerView rvCpsGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvCpsGoods == null) {
        break missingId;
      }

      id = R.id.tv_actionbar_title;
      TextView tvActionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionbarTitle == null) {
        break missingId;
      }

      // Reached with all seven children found; the root must itself be a LinearLayout for the
      // cast.
      return new FragmentGoodThingBinding((LinearLayout) rootView, btnRecommend, llClassify,
          llClassifyType, rlActionbarContainer, rvChooseType, rvCpsGoods, tvActionbarTitle);
    }
    // Resolves the failing id to its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
