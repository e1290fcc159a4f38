/*
 * Binds the include_search_tag layout, whose root is a ShapeLinearLayout wrapping one TextView, to
 * final fields. bind reuses the root as llTag and looks up only tv_tag, throwing a
 * NullPointerException naming tv_tag if it is absent.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout;

public final class IncludeSearchTagBinding implements ViewBinding {
    /**
     * Same object as llTag; both are the layout root.
     */
    @NonNull private final ShapeLinearLayout rootView;

    @NonNull public final ShapeLinearLayout llTag;

    @NonNull public final TextView tvTag;

    private IncludeSearchTagBinding(@NonNull ShapeLinearLayout rootView,
            @NonNull ShapeLinearLayout llTag, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.llTag = llTag;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeSearchTagBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is not attached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeSearchTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_search_tag, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeSearchTagBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any id is set and throws ClassCastException if the root is
            // another view type; it never reaches the missing-id path.
            ShapeLinearLayout llTag = (ShapeLinearLayout) rootView;

            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            return new IncludeSearchTagBinding((ShapeLinearLayout) rootView, llTag, tvTag);
        }
        // id is always assigned here, because the only break follows its assignment to
        // R.id.tv_tag.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
