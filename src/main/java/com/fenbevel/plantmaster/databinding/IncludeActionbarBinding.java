/*
 * Binds the include_actionbar layout, a LinearLayout bar with an image and two text views, to
 * final fields. inflate produces the root, and bind resolves the children in order, so a missing
 * one surfaces as a NullPointerException naming its id. The root doubles as rlActionbarContainer,
 * so the same view is reachable under either name.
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

public final class IncludeActionbarBinding implements ViewBinding {
    /**
     * Returned by getRoot and the same object as rlActionbarContainer.
     */
    @NonNull private final LinearLayout rootView;

    @NonNull public final ImageView ivActionbarBack;

    @NonNull public final LinearLayout rlActionbarContainer;

    @NonNull public final TextView tvActionbarRight;

    @NonNull public final TextView tvActionbarTitle;

    private IncludeActionbarBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivActionbarBack, @NonNull LinearLayout rlActionbarContainer,
            @NonNull TextView tvActionbarRight, @NonNull TextView tvActionbarTitle) {
        this.rootView = rootView;
        this.ivActionbarBack = ivActionbarBack;
        this.rlActionbarContainer = rlActionbarContainer;
        this.tvActionbarRight = tvActionbarRight;
        this.tvActionbarTitle = tvActionbarTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeActionbarBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither attached nor given layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeActionbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_actionbar, parent, false);
        if (attachToParent) {
            // Requires a non-null parent. The root is added before bind validates it, so it
            // remains in the parent if bind throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeActionbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_actionbar_back;
            ImageView ivActionbarBack = ViewBindings.findChildViewById(rootView, id);
            if (ivActionbarBack == null) {
                break missingId;
            }

            // Not searched for: findChildViewById looks only below the root, so the root itself is
            // cast and reused. This step cannot end in the missing-id error, only in
            // ClassCastException.
            LinearLayout rlActionbarContainer = (LinearLayout) rootView;

            id = R.id.tv_actionbar_right;
            TextView tvActionbarRight = ViewBindings.findChildViewById(rootView, id);
            if (tvActionbarRight == null) {
                break missingId;
            }

            id = R.id.tv_actionbar_title;
            TextView tvActionbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvActionbarTitle == null) {
                break missingId;
            }

            return new IncludeActionbarBinding((LinearLayout) rootView, ivActionbarBack,
                    rlActionbarContainer, tvActionbarRight, tvActionbarTitle);
        }
        // Example: with iv_actionbar_back present but tv_actionbar_right absent, id holds
        // R.id.tv_actionbar_right and tv_actionbar_title is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
