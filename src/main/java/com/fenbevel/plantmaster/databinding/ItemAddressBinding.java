/*
 * Binds the item_address layout, a LinearLayout root with two images, two LinearLayouts and four
 * text views, to final fields. Both inflate overloads inflate the layout and hand the root to
 * bind, which looks up eight children in a fixed order. The binding is constructed only when all
 * eight are found. Otherwise bind throws a NullPointerException whose message names the first
 * missing id, and later ids are left unchecked.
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
import com.fenbevel.plantmaster.weiget.shape.ShapeTextView;

public final class ItemAddressBinding implements ViewBinding {
    /**
     * The root, returned by getRoot. It is not one of the eight looked-up views, since lookups
     * search only below it.
     */
    @NonNull private final LinearLayout rootView;

    @NonNull public final ImageView imgAddress;

    @NonNull public final ImageView imgAddressA9;

    @NonNull public final LinearLayout llEdit;

    @NonNull public final LinearLayout lvAddress;

    @NonNull public final TextView tvAddress;

    /**
     * Typed as ShapeTextView, so a view of another class carrying the tv_default id fails with
     * ClassCastException at its assignment in bind.
     */
    @NonNull public final ShapeTextView tvDefault;

    @NonNull public final TextView tvName;

    @NonNull public final TextView tvPhone;

    private ItemAddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAddress,
            @NonNull ImageView imgAddressA9, @NonNull LinearLayout llEdit,
            @NonNull LinearLayout lvAddress, @NonNull TextView tvAddress,
            @NonNull ShapeTextView tvDefault, @NonNull TextView tvName, @NonNull TextView tvPhone) {
        this.rootView = rootView;
        this.imgAddress = imgAddress;
        this.imgAddressA9 = imgAddressA9;
        this.llEdit = llEdit;
        this.lvAddress = lvAddress;
        this.tvAddress = tvAddress;
        this.tvDefault = tvDefault;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is not attached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_address, parent, false);
        // Needs a non-null parent. The root is added before bind, so it stays attached if bind
        // throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddressBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.img_address;
            ImageView imgAddress = ViewBindings.findChildViewById(rootView, id);
            if (imgAddress == null) {
                break missingId;
            }

            id = R.id.img_address_a9;
            ImageView imgAddressA9 = ViewBindings.findChildViewById(rootView, id);
            if (imgAddressA9 == null) {
                break missingId;
            }

            id = R.id.ll_edit;
            LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
            if (llEdit == null) {
                break missingId;
            }

            // lv_address is found below the root, so it is a separate view from the LinearLayout
            // root even though both are LinearLayouts.
            id = R.id.lv_address;
            LinearLayout lvAddress = ViewBindings.findChildViewById(rootView, id);
            if (lvAddress == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_default;
            ShapeTextView tvDefault = ViewBindings.findChildViewById(rootView, id);
            if (tvDefault == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            return new ItemAddressBinding((LinearLayout) rootView, imgAddress, imgAddressA9, llEdit,
                    lvAddress, tvAddress, tvDefault, tvName, tvPhone);
        }
        // Example: if tv_default is missing but the five ids before it were found, id still holds
        // R.id.tv_default and the message names tv_default; tv_name and tv_phone are never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
