/*
 * Binds the activity_green_goods_detail layout and exposes twenty-six required child views:
 * buttons, shape-styled layouts, text fields, a RecyclerView and a WebView. bind resolves every
 * child by ID in the order the fields are declared and only then builds the object through the
 * private constructor. The first absent view stops the sequence and raises NullPointerException
 * with its resource name. inflate produces the tree and sends it through bind, so both entry
 * points apply the same checks.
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

import com.tencent.smtt.sdk.WebView;
import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.shape.ShapeButton;
import com.fenbevel.plantmaster.weiget.shape.ShapeImageView;
import com.fenbevel.plantmaster.weiget.shape.ShapeTextView;
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout;
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeRelativeLayout;

public final class ActivityGreenGoodsDetailBinding implements ViewBinding {
  /**
   * Root of the layout, private and exposed through getRoot; it is typed LinearLayout only because
   * bind casts the view it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btnBy;

  @NonNull
  public final ShapeButton btnByApp;

  @NonNull
  public final ShapeButton btnByTaobao;

  /**
   * ShapeImageView here, while the field of the same name in ActivityGoodsSearchListBinding is a
   * plain ImageView. Both look up R.id.img_back, so each layout decides the concrete type under
   * that one ID.
   */
  @NonNull
  public final ShapeImageView imgBack;

  @NonNull
  public final ShapeLinearLayout llContributeNum;

  @NonNull
  public final LinearLayout llCpsHint;

  @NonNull
  public final LinearLayout llGreenHint;

  @NonNull
  public final ShapeLinearLayout llGreenNum;

  @NonNull
  public final LinearLayout llIntentLive;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llTaobao;

  /**
   * Likewise a ShapeRelativeLayout here but a RelativeLayout in the search-list binding, both
   * found under R.id.rl_back.
   */
  @NonNull
  public final ShapeRelativeLayout rlBack;

  @NonNull
  public final RecyclerView rvTopPhoto;

  @NonNull
  public final TextView tvContributeNum;

  /**
   * ShapeTextView rather than TextView, so the view under this ID must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeTextView tvCount;

  @NonNull
  public final TextView tvGoodsTitle;

  @NonNull
  public final TextView tvGoodsType;

  @NonNull
  public final TextView tvGreenNum;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvShopType;

  @NonNull
  public final TextView tvStockNum;

  /**
   * Typed as the WebView from the imported com.tencent.smtt.sdk package, so the layout's web_html
   * view must be of that class for the lookup in bind to assign.
   */
  @NonNull
  public final WebView webHtml;

  /**
   * Twenty-seven parameters in a fixed order. Many share the TextView or LinearLayout type, so
   * swapping two of them in the call from bind would compile and assign views to the wrong fields.
   */
  private ActivityGreenGoodsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton btnBy, @NonNull ShapeButton btnByApp, @NonNull ShapeButton btnByTaobao,
      @NonNull ShapeImageView imgBack, @NonNull ShapeLinearLayout llContributeNum,
      @NonNull LinearLayout llCpsHint, @NonNull LinearLayout llGreenHint,
      @NonNull ShapeLinearLayout llGreenNum, @NonNull LinearLayout llIntentLive,
      @NonNull LinearLayout llService, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llTaobao, @NonNull ShapeRelativeLayout rlBack,
      @NonNull RecyclerView rvTopPhoto, @NonNull TextView tvContributeNum,
      @NonNull ShapeTextView tvCount, @NonNull TextView tvGoodsTitle,
      @NonNull TextView tvGoodsType, @NonNull TextView tvGreenNum,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvPrice, @NonNull TextView tvSales,
      @NonNull TextView tvService, @NonNull TextView tvShopType, @NonNull TextView tvStockNum,
      @NonNull WebView webHtml) {
    this.rootView = rootView;
    this.btnBy = btnBy;
    this.btnByApp = btnByApp;
    this.btnByTaobao = btnByTaobao;
    this.imgBack = imgBack;
    this.llContributeNum = llContributeNum;
    this.llCpsHint = llCpsHint;
    this.llGreenHint = llGreenHint;
    this.llGreenNum = llGreenNum;
    this.llIntentLive = llIntentLive;
    this.llService = llService;
    this.llShare = llShare;
    this.llTaobao = llTaobao;
    this.rlBack = rlBack;
    this.rvTopPhoto = rvTopPhoto;
    this.tvContributeNum = tvContributeNum;
    this.tvCount = tvCount;
    this.tvGoodsTitle = tvGoodsTitle;
    this.tvGoodsType = tvGoodsType;
    this.tvGreenNum = tvGreenNum;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvSales = tvSales;
    this.tvService = tvService;
    this.tvShopType = tvShopType;
    this.tvStockNum = tvStockNum;
    this.webHtml = webHtml;
  }

  /**
   * Returns the root stored by bind; adding it to a parent or passing it to setContentView is how
   * the bound views reach the screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGreenGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGreenGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns this layout's own root even when a parent
    // supplies layout parameters; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_green_goods_detail, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGreenGoodsDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_by;
      ShapeButton btnBy = ViewBindings.findChildViewById(rootView, id);
      if (btnBy == null) {
        break missingId;
      }

      id = R.id.btn_by_app;
      ShapeButton btnByApp = ViewBindings.findChildViewById(rootView, id);
      if (btnByApp == null) {
        break missingId;
      }

      id = R.id.btn_by_taobao;
      ShapeButton btnByTaobao = ViewBindings.findChildViewById(rootView, id);
      if (btnByTaobao == null) {
        break missingId;
      }

      id = R.id.img_back;
      ShapeImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ll_contribute_num;
      ShapeLinearLayout llContributeNum = ViewBindings.findChildViewById(rootView, id);
      if (llContributeNum == null) {
        break missingId;
      }

      id = R.id.ll_cps_hint;
      LinearLayout llCpsHint = ViewBindings.findChildViewById(rootView, id);
      if (llCpsHint == null) {
        break missingId;
      }

      id = R.id.ll_green_hint;
      LinearLayout llGreenHint = ViewBindings.findChildViewById(rootView, id);
      if (llGreenHint == null) {
        break missingId;
      }

      id = R.id.ll_green_num;
      ShapeLinearLayout llGreenNum = ViewBindings.findChildViewById(rootView, id);
      if (llGreenNum == null) {
        break missingId;
      }

      id = R.id.ll_intent_live;
      LinearLayout llIntentLive = ViewBindings.findChildViewById(rootView, id);
      if (llIntentLive == null) {
        break missingId;
      }

      id = R.id.ll_service;
      LinearLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_taobao;
      LinearLayout llTaobao = ViewBindings.findChildViewById(rootView, id);
      if (llTaobao == null) {
        break missingId;
      }

      id = R.id.rl_back;
      ShapeRelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rv_top_photo;
      RecyclerView rvTopPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvTopPhoto == null) {
        break missingId;
      }

      id = R.id.tv_contribute_num;
      TextView tvContributeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvContributeNum == null) {
        break missingId;
      }

      // The only lookup whose ID comes from com.sdk.core.R instead of this app's R class. The
      // layout must tag the view with that same ID; otherwise this lookup returns null and bind
      // reports tv_count as missing.
      id = com.sdk.core.R.id.tv_count;
      ShapeTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_goods_title;
      TextView tvGoodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      id = R.id.tv_goods_type;
      TextView tvGoodsType = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsType == null) {
        break missingId;
      }

      id = R.id.tv_green_num;
      TextView tvGreenNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGreenNum == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sales;
      TextView tvSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_shop_type;
      TextView tvShopType = ViewBindings.findChildViewById(rootView, id);
      if (tvShopType == null) {
        break missingId;
      }

      id = R.id.tv_stock_num;
      TextView tvStockNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStockNum == null) {
        break missingId;
      }

      id = R.id.web_html;
      // Last check in the chain, so a layout missing only web_html still runs all twenty-five
      // earlier lookups before failing.
      WebView webHtml = ViewBindings.findChildViewById(rootView, id);
      if (webHtml == null) {
        break missingId;
      }

      // The order must follow the constructor's parameter list exactly, and the root cast assumes
      // a LinearLayout top element.
      return new ActivityGreenGoodsDetailBinding((LinearLayout) rootView, btnBy, btnByApp,
          btnByTaobao, imgBack, llContributeNum, llCpsHint, llGreenHint, llGreenNum, llIntentLive,
          llService, llShare, llTaobao, rlBack, rvTopPhoto, tvContributeNum, tvCount, tvGoodsTitle,
          tvGoodsType, tvGreenNum, tvOriginPrice, tvPrice, tvSales, tvService, tvShopType,
          tvStockNum, webHtml);
    }
    // The failing ID's name, not its number, goes into the message. For example, a layout lacking
    // tv_price passes the twenty earlier checks and then reports the tv_price resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
