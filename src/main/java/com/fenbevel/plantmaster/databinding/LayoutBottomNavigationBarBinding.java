/*
 * Abstract data-binding base for the layout_bottom_navigation_bar layout. It exposes thirteen view
 * fields: the root LinearLayout and four tab groups, each made of a LinearLayout, an ImageView and
 * a TextView. A concrete subclass fills these fields through the protected constructor. The static
 * inflate and bind methods send the layout id to ViewDataBinding's inflateInternal or bind.
 * Overloads without a component argument substitute DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenbevel.plantmaster.R;

public abstract class LayoutBottomNavigationBarBinding extends ViewDataBinding {
  /**
   * The layout's root view; the concrete subclass passes slot 0 of its bindings array here.
   */
  @NonNull
  public final LinearLayout bottomNav;

  @NonNull
  public final ImageView ivTabFive;

  @NonNull
  public final ImageView ivTabFour;

  @NonNull
  public final ImageView ivTabOne;

  @NonNull
  public final ImageView ivTabTwo;

  @NonNull
  public final LinearLayout llTabFive;

  @NonNull
  public final LinearLayout llTabFour;

  @NonNull
  public final LinearLayout llTabOne;

  @NonNull
  public final LinearLayout llTabTwo;

  @NonNull
  public final TextView tvTabFive;

  @NonNull
  public final TextView tvTabFour;

  @NonNull
  public final TextView tvTabOne;

  @NonNull
  public final TextView tvTabTwo;

  /**
   * _localFieldCount is handed to ViewDataBinding, which uses it to size the tracking of
   * observable fields; the subclass shown passes 0. All view arguments are stored unchanged.
   */
  protected LayoutBottomNavigationBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomNav, ImageView ivTabFive, ImageView ivTabFour,
      ImageView ivTabOne, ImageView ivTabTwo, LinearLayout llTabFive, LinearLayout llTabFour,
      LinearLayout llTabOne, LinearLayout llTabTwo, TextView tvTabFive, TextView tvTabFour,
      TextView tvTabOne, TextView tvTabTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNav = bottomNav;
    this.ivTabFive = ivTabFive;
    this.ivTabFour = ivTabFour;
    this.ivTabOne = ivTabOne;
    this.ivTabTwo = ivTabTwo;
    this.llTabFive = llTabFive;
    this.llTabFour = llTabFour;
    this.llTabOne = llTabOne;
    this.llTabTwo = llTabTwo;
    this.tvTabFive = tvTabFive;
    this.tvTabFour = tvTabFour;
    this.tvTabOne = tvTabOne;
    this.tvTabTwo = tvTabTwo;
  }

  @NonNull
  public static LayoutBottomNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default binding component, so callers need
    // not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_bottom_navigation_bar into root, honouring attachToRoot, and
    // returns the binding object that the data-binding library creates for that layout id.
    return ViewDataBinding.<LayoutBottomNavigationBarBinding>inflateInternal(inflater, R.layout.layout_bottom_navigation_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBottomNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attaching, so the inflated root stays detached and has no
    // container layout params.
    return ViewDataBinding.<LayoutBottomNavigationBarBinding>inflateInternal(inflater, R.layout.layout_bottom_navigation_bar, null, false, component);
  }

  public static LayoutBottomNavigationBarBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBottomNavigationBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the view under layout_bottom_navigation_bar and casts the result to
    // this type.
    return (LayoutBottomNavigationBarBinding)bind(component, view, R.layout.layout_bottom_navigation_bar);
  }
}
