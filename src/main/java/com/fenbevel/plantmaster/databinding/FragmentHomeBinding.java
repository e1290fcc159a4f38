/*
 * Holds typed references for the fragment_home layout. Its RelativeLayout root contains a
 * BannerViewPager, a ShapeLinearLayout, a MarqueeTextView, two ShapeImageViews, two ShapeButtons
 * and three RecyclerViews. Both inflate methods build the tree and pass it to bind, which finds
 * the ten children one at a time and throws, naming the first absent id. The binding stores only
 * view references; adapters, banner pages and text are left to whoever holds it.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.MarqueeTextView;
import com.fenbevel.plantmaster.weiget.shape.ShapeButton;
import com.fenbevel.plantmaster.weiget.shape.ShapeImageView;
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout;
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view under banner_view must be a BannerViewPager from the com.zhpan.bannerview library, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final ShapeButton btnCpsMore;

  @NonNull
  public final ShapeButton btnGreenMore;

  @NonNull
  public final ShapeImageView imgBottom;

  @NonNull
  public final ShapeImageView imgCenter;

  @NonNull
  public final ShapeLinearLayout llSearch;

  /**
   * rvCpsGoods, rvGreenGoods and rvMovingGoods are three distinct RecyclerViews; none of them is
   * configured by the binding.
   */
  @NonNull
  public final RecyclerView rvCpsGoods;

  @NonNull
  public final RecyclerView rvGreenGoods;

  @NonNull
  public final RecyclerView rvMovingGoods;

  /**
   * Typed as the app's MarqueeTextView, so a view of another class under tv_notice would fail the
   * assignment in bind.
   */
  @NonNull
  public final MarqueeTextView tvNotice;

  /**
   * Private, so every instance comes from bind with all ten children non-null.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull ShapeButton btnCpsMore,
      @NonNull ShapeButton btnGreenMore, @NonNull ShapeImageView imgBottom,
      @NonNull ShapeImageView imgCenter, @NonNull ShapeLinearLayout llSearch,
      @NonNull RecyclerView rvCpsGoods, @NonNull RecyclerView rvGreenGoods,
      @NonNull RecyclerView rvMovingGoods, @NonNull MarqueeTextView tvNotice) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.btnCpsMore = btnCpsMore;
    this.btnGreenMore = btnGreenMore;
    this.imgBottom = imgBottom;
    this.imgCenter = imgCenter;
    this.llSearch = llSearch;
    this.rvCpsGoods = rvCpsGoods;
    this.rvGreenGoods = rvGreenGoods;
    this.rvMovingGoods = rvMovingGoods;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root gets no layout parameters from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root. The parent, if any, only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A true flag with a null parent fails at addView, so the two arguments must be given
    // together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // id is set before every lookup, so the break carries the exact failing id. When several
    // children are missing, the one earliest in this order, starting with banner_view, is
    // reported.
    missingId: {
      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.btn_cps_more;
      ShapeButton btnCpsMore = ViewBindings.findChildViewById(rootView, id);
      if (btnCpsMore == null) {
        break missingId;
      }

      id = R.id.btn_green_more;
      ShapeButton btnGreenMore = ViewBindings.findChildViewById(rootView, id);
      if (btnGreenMore == null) {
        break missingId;
      }

      id = R.id.img_bottom;
      ShapeImageView imgBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgBottom == null) {
        break missingId;
      }

      id = R.id.img_center;
      ShapeImageView imgCenter = ViewBindings.findChildViewById(rootView, id);
      if (imgCenter == null) {
        break missingId;
      }

      id = R.id.ll_search;
      ShapeLinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rv_cps_goods;
      RecyclerView rvCpsGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvCpsGoods == null) {
        break missingId;
      }

      id = R.id.rv_green_goods;
      RecyclerView rvGreenGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGreenGoods == null) {
        break missingId;
      }

      id = R.id.rv_moving_goods;
      RecyclerView rvMovingGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvMovingGoods == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      MarqueeTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast requires the inflated root to be a
      // RelativeLayout.
      return new FragmentHomeBinding((RelativeLayout) rootView, bannerView, btnCpsMore,
          btnGreenMore, imgBottom, imgCenter, llSearch, rvCpsGoods, rvGreenGoods, rvMovingGoods,
          tvNotice);
    }
    // Maps the int id back to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps a partially bound layout from ever being returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
