/*
 * Gives an order-list row typed, final access to its root and nineteen child views: several plain
 * and ShapeTextView labels, two image views, two linear layouts, a relative layout and a bare
 * View. Callers either inflate the item_order_list layout, which then calls bind, or pass an
 * already inflated row straight to bind. bind looks the children up one after another and stops at
 * the first absent one, throwing with that view's resource name. A partly matching layout
 * therefore never yields an instance, and no field is ever null.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbevel.plantmaster.R;
import com.fenbevel.plantmaster.weiget.shape.ShapeImageView;
import com.fenbevel.plantmaster.weiget.shape.ShapeTextView;
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout;

public final class ItemOrderListBinding implements ViewBinding {
    @NonNull
    private final ShapeLinearLayout rootView;

    @NonNull
    public final ImageView img1;

    @NonNull
    public final ShapeImageView img2;

    @NonNull
    public final LinearLayout ll1;

    @NonNull
    public final LinearLayout ll2;

    @NonNull
    public final RelativeLayout rl1;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final ShapeTextView tv2;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final ShapeTextView tvDel;

    @NonNull
    public final TextView tvFreight;

    @NonNull
    public final ShapeTextView tvLook;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final ShapeTextView tvOk;

    @NonNull
    public final TextView tvOnePrice;

    @NonNull
    public final TextView tvShouhou;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvZongPrice;

    @NonNull
    public final View vLine;

    /**
     * Private, so instances only come from bind, which has checked every argument for null and
     * found all of them under the same root.
     */
    private ItemOrderListBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView img1,
            @NonNull ShapeImageView img2, @NonNull LinearLayout ll1, @NonNull LinearLayout ll2,
            @NonNull RelativeLayout rl1, @NonNull TextView tv1, @NonNull ShapeTextView tv2, @NonNull TextView tvContent,
            @NonNull ShapeTextView tvDel, @NonNull TextView tvFreight, @NonNull ShapeTextView tvLook,
            @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull ShapeTextView tvOk,
            @NonNull TextView tvOnePrice, @NonNull TextView tvShouhou, @NonNull TextView tvTime,
            @NonNull TextView tvZongPrice, @NonNull View vLine) {
        this.rootView = rootView;
        this.img1 = img1;
        this.img2 = img2;
        this.ll1 = ll1;
        this.ll2 = ll2;
        this.rl1 = rl1;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvContent = tvContent;
        this.tvDel = tvDel;
        this.tvFreight = tvFreight;
        this.tvLook = tvLook;
        this.tvName = tvName;
        this.tvNum = tvNum;
        this.tvOk = tvOk;
        this.tvOnePrice = tvOnePrice;
        this.tvShouhou = tvShouhou;
        this.tvTime = tvTime;
        this.tvZongPrice = tvZongPrice;
        this.vLine = vLine;
    }

    /**
     * Returns the same view that bind received, already narrowed from View to ShapeLinearLayout by
     * the cast in bind.
     */
    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so nothing is attached and the root's XML layout params are not
     * resolved against any container.
     */
    @NonNull
    public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps inflate's return value the row itself; with true it would return
        // parent, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.item_order_list, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, because parent is used here
            // without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderListBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so a missing view can be named in the exception.
        int id;
        // Lookups run in the order below and stop at the first null, so when several views are
        // absent only the earliest one in this order is reported.
        missingId: {
            id = R.id.img1;
            ImageView img1 = ViewBindings.findChildViewById(rootView, id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.img2;
            ShapeImageView img2 = ViewBindings.findChildViewById(rootView, id);
            if (img2 == null) {
                break missingId;
            }

            id = R.id.ll1;
            LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
            if (ll1 == null) {
                break missingId;
            }

            id = R.id.ll2;
            LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
            if (ll2 == null) {
                break missingId;
            }

            id = R.id.rl1;
            RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
            if (rl1 == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            ShapeTextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            // tv_content is resolved from com.sdk.core.R while every other id here comes from the
            // app's R, so the layout must use that other module's id for this view.
            id = com.sdk.core.R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_del;
            ShapeTextView tvDel = ViewBindings.findChildViewById(rootView, id);
            if (tvDel == null) {
                break missingId;
            }

            id = R.id.tv_freight;
            TextView tvFreight = ViewBindings.findChildViewById(rootView, id);
            if (tvFreight == null) {
                break missingId;
            }

            id = R.id.tv_look;
            ShapeTextView tvLook = ViewBindings.findChildViewById(rootView, id);
            if (tvLook == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            ShapeTextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_one_price;
            TextView tvOnePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOnePrice == null) {
                break missingId;
            }

            id = R.id.tv_shouhou;
            TextView tvShouhou = ViewBindings.findChildViewById(rootView, id);
            if (tvShouhou == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_zong_price;
            TextView tvZongPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvZongPrice == null) {
                break missingId;
            }

            // v_line is bound as a plain View, so a view of any type with this id satisfies the
            // lookup.
            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // Reached only after all nineteen lookups succeed; the cast throws ClassCastException
            // if the layout's root is not a ShapeLinearLayout.
            return new ItemOrderListBinding((ShapeLinearLayout) rootView, img1, img2, ll1, ll2, rl1, tv1, tv2,
                    tvContent, tvDel, tvFreight, tvLook, tvName, tvNum, tvOk, tvOnePrice, tvShouhou, tvTime,
                    tvZongPrice, vLine);
        }
        // getResourceName gives the package:type/name form, so the message names the view in full;
        // it throws Resources.NotFoundException instead if id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
