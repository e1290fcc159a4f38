/*
 * Gives a promotion-list row typed, final access to its root, a goods image and five text views.
 * inflate fills the item_promotion_list layout and hands its root to bind; bind may also be called
 * on a row that was inflated elsewhere. bind resolves the six children in order and returns an
 * instance only when all are present. Otherwise it throws with the resource name of the first one
 * missing.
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

public final class ItemPromotionListBinding implements ViewBinding {
    @NonNull
    private final ShapeLinearLayout rootView;

    @NonNull
    public final ShapeImageView imgGoods;

    @NonNull
    public final TextView tvMoneyCent;

    @NonNull
    public final TextView tvMoneyYuan;

    @NonNull
    public final TextView tvOriginPrice;

    @NonNull
    public final TextView tvSales;

    @NonNull
    public final TextView tvTitle;

    private ItemPromotionListBinding(@NonNull ShapeLinearLayout rootView, @NonNull ShapeImageView imgGoods,
            @NonNull TextView tvMoneyCent, @NonNull TextView tvMoneyYuan, @NonNull TextView tvOriginPrice,
            @NonNull TextView tvSales, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgGoods = imgGoods;
        this.tvMoneyCent = tvMoneyCent;
        this.tvMoneyYuan = tvMoneyYuan;
        this.tvOriginPrice = tvOriginPrice;
        this.tvSales = tvSales;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPromotionListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so nothing is attached and the root's XML layout params are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPromotionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the returned view the row's own root; attaching, if asked for, happens next
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_promotion_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPromotionListBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so a missing view can be named in the exception.
        int id;
        // Lookups run in declaration order and stop at the first null, so only one missing view is
        // ever reported even if several are absent.
        missingId: {
            id = R.id.img_goods;
            ShapeImageView imgGoods = ViewBindings.findChildViewById(rootView, id);
            if (imgGoods == null) {
                break missingId;
            }

            id = R.id.tv_money_cent;
            TextView tvMoneyCent = ViewBindings.findChildViewById(rootView, id);
            if (tvMoneyCent == null) {
                break missingId;
            }

            id = R.id.tv_money_yuan;
            TextView tvMoneyYuan = ViewBindings.findChildViewById(rootView, id);
            if (tvMoneyYuan == null) {
                break missingId;
            }

            id = R.id.tv_origin_price;
            TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginPrice == null) {
                break missingId;
            }

            id = R.id.tv_sales;
            TextView tvSales = ViewBindings.findChildViewById(rootView, id);
            if (tvSales == null) {
                break missingId;
            }

            // The title id belongs to com.sdk.core.R, unlike the other five ids, which come from
            // the app's R.
            id = com.sdk.core.R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ShapeLinearLayout; otherwise a
            // ClassCastException is thrown here.
            return new ItemPromotionListBinding((ShapeLinearLayout) rootView, imgGoods, tvMoneyCent, tvMoneyYuan,
                    tvOriginPrice, tvSales, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
