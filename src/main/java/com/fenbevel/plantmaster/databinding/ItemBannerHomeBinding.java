/*
 * Binds the item_banner_home layout, a RelativeLayout holding a single ShapeImageView, to final
 * fields. bind looks up banner_image below the root and either builds the binding or throws a
 * NullPointerException naming that id.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.shape.ShapeImageView;

public final class ItemBannerHomeBinding implements ViewBinding {
    @NonNull private final RelativeLayout rootView;

    @NonNull public final ShapeImageView bannerImage;

    private ItemBannerHomeBinding(@NonNull RelativeLayout rootView,
            @NonNull ShapeImageView bannerImage) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBannerHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is not attached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBannerHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_banner_home, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true; the root is added before bind
            // checks for banner_image.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBannerHomeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.banner_image;
            ShapeImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other root throws
            // ClassCastException.
            return new ItemBannerHomeBinding((RelativeLayout) rootView, bannerImage);
        }
        // With one lookup, a failure here can only name banner_image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
