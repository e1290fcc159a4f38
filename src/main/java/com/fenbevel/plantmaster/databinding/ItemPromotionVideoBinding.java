/*
 * Gives a promotion-video row typed, final access to its root and twelve child views: two image
 * views, a goods ShapeImageView, two linear layouts and seven text views. inflate fills the
 * item_promotion_video layout and passes the result to bind, which also accepts a row inflated
 * elsewhere. bind checks the children one at a time in a fixed order and builds the object only
 * when all twelve exist. At the first absent one it throws a NullPointerException carrying that
 * id's resource name, so no instance ever holds a null field.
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
import com.fenbevel.plantmaster.weiget.shape.ShapeImageView;
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout;

public final class ItemPromotionVideoBinding implements ViewBinding {
    @NonNull
    private final ShapeLinearLayout rootView;

    @NonNull
    public final ImageView imgGiveNo;

    @NonNull
    public final ImageView imgGiveYes;

    @NonNull
    public final ShapeImageView imgGoods;

    @NonNull
    public final LinearLayout llGiveLike;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvGiveNum;

    @NonNull
    public final TextView tvGiveStatus;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvShareNum;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so the only way to obtain an instance is through bind or the inflate overloads that
     * call it.
     */
    private ItemPromotionVideoBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView imgGiveNo,
            @NonNull ImageView imgGiveYes, @NonNull ShapeImageView imgGoods, @NonNull LinearLayout llGiveLike,
            @NonNull LinearLayout llShare, @NonNull TextView tvContent, @NonNull TextView tvGiveNum,
            @NonNull TextView tvGiveStatus, @NonNull TextView tvName, @NonNull TextView tvShareNum,
            @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgGiveNo = imgGiveNo;
        this.imgGiveYes = imgGiveYes;
        this.imgGoods = imgGoods;
        this.llGiveLike = llGiveLike;
        this.llShare = llShare;
        this.tvContent = tvContent;
        this.tvGiveNum = tvGiveNum;
        this.tvGiveStatus = tvGiveStatus;
        this.tvName = tvName;
        this.tvShareNum = tvShareNum;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the ShapeLinearLayout root passed to bind; this is the view to add to a container
     * when inflate was called with attachToParent false.
     */
    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPromotionVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attaching, so the root's own XML
        // layout params are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPromotionVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the inflated row, not the parent; a
        // non-null parent still lets the root's layout params be built.
        View root = inflater.inflate(R.layout.item_promotion_video, parent, false);
        if (attachToParent) {
            // parent is dereferenced without a check, so attachToParent true with a null parent
            // fails here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPromotionVideoBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so a missing view can be named in the exception.
        int id;
        // A break skips the constructor call, so the code after this block runs only when a view
        // is missing.
        missingId: {
            id = R.id.img_give_no;
            ImageView imgGiveNo = ViewBindings.findChildViewById(rootView, id);
            if (imgGiveNo == null) {
                break missingId;
            }

            id = R.id.img_give_yes;
            ImageView imgGiveYes = ViewBindings.findChildViewById(rootView, id);
            if (imgGiveYes == null) {
                break missingId;
            }

            id = R.id.img_goods;
            ShapeImageView imgGoods = ViewBindings.findChildViewById(rootView, id);
            if (imgGoods == null) {
                break missingId;
            }

            id = R.id.ll_give_like;
            LinearLayout llGiveLike = ViewBindings.findChildViewById(rootView, id);
            if (llGiveLike == null) {
                break missingId;
            }

            id = R.id.ll_share;
            LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            // tv_content and tv_title come from com.sdk.core.R; the remaining ten ids come from
            // the app's R.
            id = com.sdk.core.R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_give_num;
            TextView tvGiveNum = ViewBindings.findChildViewById(rootView, id);
            if (tvGiveNum == null) {
                break missingId;
            }

            id = R.id.tv_give_status;
            TextView tvGiveStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvGiveStatus == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_share_num;
            TextView tvShareNum = ViewBindings.findChildViewById(rootView, id);
            if (tvShareNum == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = com.sdk.core.R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All twelve lookups have passed; the cast throws ClassCastException if the layout's
            // root is not a ShapeLinearLayout.
            return new ItemPromotionVideoBinding((ShapeLinearLayout) rootView, imgGiveNo, imgGiveYes, imgGoods,
                    llGiveLike, llShare, tvContent, tvGiveNum, tvGiveStatus, tvName, tvShareNum, tvTime, tvTitle);
        }
        // Reached only through a break; getResourceName throws Resources.NotFoundException instead
        // if id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
