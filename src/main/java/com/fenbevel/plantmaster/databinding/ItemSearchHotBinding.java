/*
 * Gives a hot-search item typed, final access to its ShapeLinearLayout root, a goods image and a
 * title text view. inflate fills item_search_hot and passes its root to bind. bind returns an
 * instance only when both children are found and otherwise throws, naming the missing id.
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
import com.fenbevel.plantmaster.weiget.shape.ShapeImageView;
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout;

public final class ItemSearchHotBinding implements ViewBinding {
    @NonNull
    private final ShapeLinearLayout rootView;

    @NonNull
    public final ShapeImageView imgGoods;

    @NonNull
    public final TextView tvTitle;

    private ItemSearchHotBinding(@NonNull ShapeLinearLayout rootView, @NonNull ShapeImageView imgGoods,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgGoods = imgGoods;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the return value the item's own root; a true attachToParent then adds it to
        // parent, which must be non-null.
        View root = inflater.inflate(R.layout.item_search_hot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchHotBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.img_goods;
            ShapeImageView imgGoods = ViewBindings.findChildViewById(rootView, id);
            if (imgGoods == null) {
                break missingId;
            }

            // The title id comes from com.sdk.core.R; if both views are missing, the image's id is
            // the one reported, since it is checked first.
            id = com.sdk.core.R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout's root is not a
            // ShapeLinearLayout.
            return new ItemSearchHotBinding((ShapeLinearLayout) rootView, imgGoods, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
