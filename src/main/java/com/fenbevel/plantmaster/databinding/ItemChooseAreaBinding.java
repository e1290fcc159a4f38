/*
 * Binds the item_choose_area layout, a RelativeLayout holding a TextView and a plain view, to
 * final fields. bind finds tv_name and then v_bg. It builds the binding only when both exist, and
 * otherwise throws a NullPointerException that names the first missing id.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;

public final class ItemChooseAreaBinding implements ViewBinding {
    @NonNull private final RelativeLayout rootView;

    @NonNull public final TextView tvName;

    /**
     * Typed only as View, so the view with id v_bg may be of any class.
     */
    @NonNull public final View vBg;

    private ItemChooseAreaBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvName,
            @NonNull View vBg) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.vBg = vBg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChooseAreaBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither attached nor given layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChooseAreaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_choose_area, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true; the add happens before bind
            // validates the children.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChooseAreaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.v_bg;
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            // Requires a RelativeLayout root; another root type throws ClassCastException.
            return new ItemChooseAreaBinding((RelativeLayout) rootView, tvName, vBg);
        }
        // Example: a row with tv_name but no v_bg fails the second lookup, so the message names
        // v_bg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
