/*
 * Binds the views of the fragment_promote layout to typed final fields so callers reach them
 * without lookups of their own. A caller either hands an existing root to bind or calls an inflate
 * overload, which inflates the layout, attaches it if asked, and then passes the root on to bind.
 * bind looks up each required child by id in a fixed order and builds the object only when every
 * lookup succeeds. Otherwise it throws a NullPointerException naming the first id it could not
 * find.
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
import com.fenbevel.plantmaster.weiget.shape.ShapeButton;
import com.fenbevel.plantmaster.weiget.shape.layout.ShapeLinearLayout;

public final class FragmentPromoteBinding implements ViewBinding {
    /**
     * The inflated root returned by getRoot; rlPromoteCode holds the very same object.
     */
    @NonNull private final RelativeLayout rootView;

    @NonNull public final ShapeButton btnCancelPromoteCode;

    @NonNull public final LinearLayout btnSaveCode;

    @NonNull public final ImageView imgPromoteCode;

    @NonNull public final ImageView imgShareWechat;

    @NonNull public final ImageView imgShareWefriends;

    @NonNull public final ShapeLinearLayout llQrCode;

    @NonNull public final LinearLayout llShareFriends;

    @NonNull public final LinearLayout llShareWechat;

    /**
     * Not found by id: bind fills it with the root view itself, cast to RelativeLayout.
     */
    @NonNull public final RelativeLayout rlPromoteCode;

    @NonNull public final TextView tvInviteCode;

    @NonNull public final TextView tvInviteTime;

    /**
     * Its id is read from com.sdk.core.R rather than this package's R, so binding fails unless the
     * layout holds a view with that id.
     */
    @NonNull public final TextView tvTitle;

    private FragmentPromoteBinding(@NonNull RelativeLayout rootView,
            @NonNull ShapeButton btnCancelPromoteCode, @NonNull LinearLayout btnSaveCode,
            @NonNull ImageView imgPromoteCode, @NonNull ImageView imgShareWechat,
            @NonNull ImageView imgShareWefriends, @NonNull ShapeLinearLayout llQrCode,
            @NonNull LinearLayout llShareFriends, @NonNull LinearLayout llShareWechat,
            @NonNull RelativeLayout rlPromoteCode, @NonNull TextView tvInviteCode,
            @NonNull TextView tvInviteTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancelPromoteCode = btnCancelPromoteCode;
        this.btnSaveCode = btnSaveCode;
        this.imgPromoteCode = imgPromoteCode;
        this.imgShareWechat = imgShareWechat;
        this.imgShareWefriends = imgShareWefriends;
        this.llQrCode = llQrCode;
        this.llShareFriends = llShareFriends;
        this.llShareWechat = llShareWechat;
        this.rlPromoteCode = rlPromoteCode;
        this.tvInviteCode = tvInviteCode;
        this.tvInviteTime = tvInviteTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPromoteBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPromoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false still lets the inflater derive the root's layout
        // params from it, while attaching is left to the step below.
        View root = inflater.inflate(R.layout.fragment_promote, parent, false);
        if (attachToParent) {
            // If attachToParent is true the parent must be non-null, since addView is called on it
            // directly. The root is added before bind runs, so it stays in the parent even when
            // bind then throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPromoteBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this labeled block to the throw below. The block
        // itself ends in a return, so the throw is reached only through a break.
        missingId: {
            id = R.id.btn_cancel_promote_code;
            ShapeButton btnCancelPromoteCode = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelPromoteCode == null) {
                break missingId;
            }

            id = R.id.btn_save_code;
            LinearLayout btnSaveCode = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveCode == null) {
                break missingId;
            }

            id = R.id.img_promote_code;
            ImageView imgPromoteCode = ViewBindings.findChildViewById(rootView, id);
            if (imgPromoteCode == null) {
                break missingId;
            }

            id = R.id.img_share_wechat;
            ImageView imgShareWechat = ViewBindings.findChildViewById(rootView, id);
            if (imgShareWechat == null) {
                break missingId;
            }

            id = R.id.img_share_wefriends;
            ImageView imgShareWefriends = ViewBindings.findChildViewById(rootView, id);
            if (imgShareWefriends == null) {
                break missingId;
            }

            id = R.id.ll_qr_code;
            ShapeLinearLayout llQrCode = ViewBindings.findChildViewById(rootView, id);
            if (llQrCode == null) {
                break missingId;
            }

            id = R.id.ll_share_friends;
            LinearLayout llShareFriends = ViewBindings.findChildViewById(rootView, id);
            if (llShareFriends == null) {
                break missingId;
            }

            id = R.id.ll_share_wechat;
            LinearLayout llShareWechat = ViewBindings.findChildViewById(rootView, id);
            if (llShareWechat == null) {
                break missingId;
            }

            // findChildViewById searches only the root's descendants, so the root itself is cast
            // for rl_promote_code. A root that is not a RelativeLayout throws ClassCastException
            // here.
            RelativeLayout rlPromoteCode = (RelativeLayout) rootView;

            id = R.id.tv_invite_code;
            TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteCode == null) {
                break missingId;
            }

            id = R.id.tv_invite_time;
            TextView tvInviteTime = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteTime == null) {
                break missingId;
            }

            id = com.sdk.core.R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new FragmentPromoteBinding((RelativeLayout) rootView, btnCancelPromoteCode,
                    btnSaveCode, imgPromoteCode, imgShareWechat, imgShareWefriends, llQrCode,
                    llShareFriends, llShareWechat, rlPromoteCode, tvInviteCode, tvInviteTime,
                    tvTitle);
        }
        // Example: if img_share_wechat is absent but the four ids before it were found, id still
        // holds R.id.img_share_wechat. getResourceName turns it into a name of the form
        // package:id/img_share_wechat for the message, and ids after it are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
