/*
 * Binds the views of the activity_bind_bankcard layout to typed fields on an immutable holder.
 * inflate creates the layout, can add it to a parent, and passes the root to bind. bind looks up
 * each of the twelve child views by id and builds the holder only when every one is found. An
 * absent view stops the lookup at once and produces a NullPointerException naming that id.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.ActionBar;
import com.fenbevel.plantmaster.weiget.EditDeleteText;
import com.fenbevel.plantmaster.weiget.shape.ShapeButton;

public final class ActivityBindBankcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar acBar;

  @NonNull
  public final ShapeButton btnSave;

  @NonNull
  public final EditDeleteText etBankcardNum;

  @NonNull
  public final EditDeleteText etPhone;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final TextView tvName;

  /**
   * The id tv_open_bank must resolve to an EditText, not a plain TextView; otherwise the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final EditText tvOpenBank;

  @NonNull
  public final TextView tvService;

  /**
   * Typed as plain View, so a view of any class with id v_hold is accepted.
   */
  @NonNull
  public final View vHold;

  private ActivityBindBankcardBinding(@NonNull LinearLayout rootView, @NonNull ActionBar acBar,
      @NonNull ShapeButton btnSave, @NonNull EditDeleteText etBankcardNum,
      @NonNull EditDeleteText etPhone, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llInfo, @NonNull TextView tvBankName, @NonNull TextView tvInstructions,
      @NonNull TextView tvName, @NonNull EditText tvOpenBank, @NonNull TextView tvService,
      @NonNull View vHold) {
    this.rootView = rootView;
    this.acBar = acBar;
    this.btnSave = btnSave;
    this.etBankcardNum = etBankcardNum;
    this.etPhone = etPhone;
    this.llDelete = llDelete;
    this.llInfo = llInfo;
    this.tvBankName = tvBankName;
    this.tvInstructions = tvInstructions;
    this.tvName = tvName;
    this.tvOpenBank = tvOpenBank;
    this.tvService = tvService;
    this.vHold = vHold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindBankcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindBankcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView attaches afterwards. A true attachToParent
    // with a null parent therefore throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_bind_bankcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindBankcardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so after a break, id holds the first missing view
    // in this order. Example: if ac_bar and btn_save are present but et_bankcard_num is absent,
    // the error names et_bankcard_num and et_phone is never searched.
    missingId: {
      id = R.id.ac_bar;
      // ViewBindings.findChildViewById searches the children of rootView, so the root's own id
      // does not count as a match.
      ActionBar acBar = ViewBindings.findChildViewById(rootView, id);
      if (acBar == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ShapeButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_bankcard_num;
      EditDeleteText etBankcardNum = ViewBindings.findChildViewById(rootView, id);
      if (etBankcardNum == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditDeleteText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_instructions;
      TextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_open_bank;
      EditText tvOpenBank = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBank == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.v_hold;
      // This is the last lookup. Reaching the return below means all twelve views were found and
      // none of the @NonNull constructor arguments is null.
      View vHold = ViewBindings.findChildViewById(rootView, id);
      if (vHold == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException even when all twelve ids exist.
      return new ActivityBindBankcardBinding((LinearLayout) rootView, acBar, btnSave,
          etBankcardNum, etPhone, llDelete, llInfo, tvBankName, tvInstructions, tvName, tvOpenBank,
          tvService, vHold);
    }
    // getResourceName gives the full name, such as "com.fenbevel.plantmaster:id/btn_save", for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
