/*
 * Keeps typed, final references to the views of the item_notice layout, so a caller can set the
 * address image, the address row and the time and title texts without repeated lookups. Both
 * inflate overloads end in bind. bind resolves each child by id in a fixed order and builds the
 * object only when all four are found; otherwise it throws, naming the first id that was missing.
 * The layout's root must be a ShapeLinearLayout, because bind casts it to that type and getRoot
 * returns it as that type.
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
import com.fenbevel.plantmaster.weiget.shape.ShapeImageView;
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout;

public final class ItemNoticeBinding implements ViewBinding {
    @NonNull
    private final ShapeLinearLayout rootView;

    @NonNull
    public final ShapeImageView imgAddress;

    @NonNull
    public final LinearLayout lvAddress;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    private ItemNoticeBinding(@NonNull ShapeLinearLayout rootView, @NonNull ShapeImageView imgAddress,
            @NonNull LinearLayout lvAddress, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgAddress = imgAddress;
        this.lvAddress = lvAddress;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout's own root rather
        // than the parent, while a non-null parent still supplies its layout params; attaching is
        // done by hand below.
        View root = inflater.inflate(R.layout.item_notice, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, since parent is dereferenced here
            // without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNoticeBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.img_address;
            ShapeImageView imgAddress = ViewBindings.findChildViewById(rootView, id);
            if (imgAddress == null) {
                break missingId;
            }

            id = R.id.lv_address;
            LinearLayout lvAddress = ViewBindings.findChildViewById(rootView, id);
            if (lvAddress == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // This id is taken from com.sdk.core.R, not the app's R, so the layout must use that
            // module's tv_title id.
            id = com.sdk.core.R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemNoticeBinding((ShapeLinearLayout) rootView, imgAddress, lvAddress, tvTime, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
