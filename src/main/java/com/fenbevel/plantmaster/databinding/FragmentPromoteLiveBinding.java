/*
 * Binds the fragment_promote_live layout, a LinearLayout root holding an image and a RecyclerView,
 * to final fields. Both inflate overloads inflate the layout and pass the root to bind. bind looks
 * up img_live and then rv_live, and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.shape.ShapeImageView;

public final class FragmentPromoteLiveBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final ShapeImageView imgLive;

    @NonNull public final RecyclerView rvLive;

    private FragmentPromoteLiveBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeImageView imgLive, @NonNull RecyclerView rvLive) {
        this.rootView = rootView;
        this.imgLive = imgLive;
        this.rvLive = rvLive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPromoteLiveBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPromoteLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_promote_live, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent. The root is attached before bind, so it
            // stays attached if bind throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPromoteLiveBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.img_live;
            ShapeImageView imgLive = ViewBindings.findChildViewById(rootView, id);
            if (imgLive == null) {
                break missingId;
            }

            id = R.id.rv_live;
            RecyclerView rvLive = ViewBindings.findChildViewById(rootView, id);
            if (rvLive == null) {
                break missingId;
            }

            // The cast needs a LinearLayout root; any other root type throws ClassCastException
            // instead of the missing-id error.
            return new FragmentPromoteLiveBinding((LinearLayout) rootView, imgLive, rvLive);
        }
        // id holds the failed lookup, e.g. R.id.rv_live when only the RecyclerView is absent, and
        // becomes a full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
