/*
 * Holds typed references to the views of the dialog_setting layout, so callers can reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods or wrap an already inflated view with bind. Both routes end in bind, which resolves each
 * required child once and hands them to the private constructor. A binding therefore exists only
 * when every required child was found, and getRoot returns the LinearLayout at the top of the
 * tree.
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
import com.fenbevel.plantmaster.weiget.shape.ShapeButton;

/**
 * Fields are final and set once in the constructor, so a binding always points at the same view
 * objects for its whole life. Re-inflating the layout needs a new binding.
 */
public final class DialogSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btnLogout;

  @NonNull
  public final LinearLayout llAgreementStandard;

  @NonNull
  public final LinearLayout llBindBank;

  @NonNull
  public final LinearLayout llBindingCounty;

  @NonNull
  public final LinearLayout llBindingMember;

  @NonNull
  public final LinearLayout llBindingZfb;

  @NonNull
  public final LinearLayout llCheckUpdate;

  @NonNull
  public final LinearLayout llCleanCache;

  @NonNull
  public final LinearLayout llDeleteUser;

  @NonNull
  public final LinearLayout llUpdatePhone;

  @NonNull
  public final LinearLayout llUserAgreement;

  @NonNull
  public final LinearLayout llYinSiXieYi;

  @NonNull
  public final TextView tvIdText;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Held as a plain View, so bind accepts any view class under v_bar.
   */
  @NonNull
  public final View vBar;

  /**
   * Private so that bind is the only caller, which means no argument is null by the time it runs.
   */
  private DialogSettingBinding(@NonNull LinearLayout rootView, @NonNull ShapeButton btnLogout,
      @NonNull LinearLayout llAgreementStandard, @NonNull LinearLayout llBindBank,
      @NonNull LinearLayout llBindingCounty, @NonNull LinearLayout llBindingMember,
      @NonNull LinearLayout llBindingZfb, @NonNull LinearLayout llCheckUpdate,
      @NonNull LinearLayout llCleanCache, @NonNull LinearLayout llDeleteUser,
      @NonNull LinearLayout llUpdatePhone, @NonNull LinearLayout llUserAgreement,
      @NonNull LinearLayout llYinSiXieYi, @NonNull TextView tvIdText,
      @NonNull TextView tvVersionName, @NonNull View vBar) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.llAgreementStandard = llAgreementStandard;
    this.llBindBank = llBindBank;
    this.llBindingCounty = llBindingCounty;
    this.llBindingMember = llBindingMember;
    this.llBindingZfb = llBindingZfb;
    this.llCheckUpdate = llCheckUpdate;
    this.llCleanCache = llCleanCache;
    this.llDeleteUser = llDeleteUser;
    this.llUpdatePhone = llUpdatePhone;
    this.llUserAgreement = llUserAgreement;
    this.llYinSiXieYi = llYinSiXieYi;
    this.tvIdText = tvIdText;
    this.tvVersionName = tvVersionName;
    this.vBar = vBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from the XML are not turned into layout
    // parameters, because there is no container to build them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller asked to attach. The parent then only supplies layout
    // parameters, and the call returns the inflated root rather than the parent. Attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.dialog_setting, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Each step assigns id before the lookup, so when a child is null the break leaves id naming
    // exactly that child. Lookups run in a fixed order, so only the first missing one is reported.
    // For example, with ll_bind_bank and tv_id_text both absent, the message names ll_bind_bank.
    missingId: {
      id = R.id.btn_logout;
      // The generic result is assigned to the declared type, so a view of another class under this
      // id throws ClassCastException instead of the missing-view error.
      ShapeButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.ll_agreement_standard;
      LinearLayout llAgreementStandard = ViewBindings.findChildViewById(rootView, id);
      if (llAgreementStandard == null) {
        break missingId;
      }

      id = R.id.ll_bind_bank;
      LinearLayout llBindBank = ViewBindings.findChildViewById(rootView, id);
      if (llBindBank == null) {
        break missingId;
      }

      id = R.id.ll_binding_county;
      LinearLayout llBindingCounty = ViewBindings.findChildViewById(rootView, id);
      if (llBindingCounty == null) {
        break missingId;
      }

      id = R.id.ll_binding_member;
      LinearLayout llBindingMember = ViewBindings.findChildViewById(rootView, id);
      if (llBindingMember == null) {
        break missingId;
      }

      id = R.id.ll_binding_zfb;
      LinearLayout llBindingZfb = ViewBindings.findChildViewById(rootView, id);
      if (llBindingZfb == null) {
        break missingId;
      }

      id = R.id.ll_check_update;
      LinearLayout llCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llCheckUpdate == null) {
        break missingId;
      }

      id = R.id.ll_clean_cache;
      LinearLayout llCleanCache = ViewBindings.findChildViewById(rootView, id);
      if (llCleanCache == null) {
        break missingId;
      }

      id = R.id.ll_delete_user;
      LinearLayout llDeleteUser = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteUser == null) {
        break missingId;
      }

      id = R.id.ll_update_phone;
      LinearLayout llUpdatePhone = ViewBindings.findChildViewById(rootView, id);
      if (llUpdatePhone == null) {
        break missingId;
      }

      id = R.id.ll_user_agreement;
      LinearLayout llUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llUserAgreement == null) {
        break missingId;
      }

      id = R.id.ll_yinSiXieYi;
      LinearLayout llYinSiXieYi = ViewBindings.findChildViewById(rootView, id);
      if (llYinSiXieYi == null) {
        break missingId;
      }

      id = R.id.tv_id_text;
      TextView tvIdText = ViewBindings.findChildViewById(rootView, id);
      if (tvIdText == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.v_bar;
      View vBar = ViewBindings.findChildViewById(rootView, id);
      if (vBar == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast requires the root itself to be a
      // LinearLayout.
      return new DialogSettingBinding((LinearLayout) rootView, btnLogout, llAgreementStandard,
          llBindBank, llBindingCounty, llBindingMember, llBindingZfb, llCheckUpdate, llCleanCache,
          llDeleteUser, llUpdatePhone, llUserAgreement, llYinSiXieYi, tvIdText, tvVersionName,
          vBar);
    }
    // Converts the numeric id back to its full resource name, so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces a missing layout child as an immediate failure at bind time rather than as a null
    // field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
