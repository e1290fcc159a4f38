/*
 * Collects the views of the fragment_my layout into one object that holds a typed, non-null
 * reference for each required child. inflate turns the layout into a view tree, optionally adds it
 * to a parent, and then hands the root to bind. bind looks up each required id under that root and
 * stops at the first one that is absent. It then either builds the binding through the private
 * constructor or throws an exception that names the absent id. The root must be a RelativeLayout
 * and each child must have the class its field declares, so callers can read the public fields and
 * getRoot directly; the references are fixed once construction ends.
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

/**
 * Meets the ViewBinding contract through getRoot. The class is final and has no public
 * constructor, so instances come only from inflate or bind, and each instance points into a single
 * view tree for as long as the caller keeps it.
 */
public final class FragmentMyBinding implements ViewBinding {
    /**
     * Kept private and typed RelativeLayout rather than View, because bind casts the root to
     * RelativeLayout before construction; getRoot can therefore return the narrower type and
     * callers need no cast of their own.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field below holds the child found under the root for one id. None can be null,
     * because bind calls the constructor only after every lookup has succeeded. The fields are
     * final, so a binding always refers to the views of the tree it was built from, never to those
     * of a later inflation.
     */
    @NonNull
    public final ImageView imgAll;

    /**
     * Declared as ShapeImageView rather than ImageView, so the view found for this id must be that
     * class or a subclass of it. A plain ImageView under this id makes bind fail with a
     * ClassCastException at the lookup, not through the missing-id path.
     */
    @NonNull
    public final ShapeImageView imgCenter;

    @NonNull
    public final ImageView imgDeliver;

    @NonNull
    public final ImageView imgDistribution;

    @NonNull
    public final ImageView imgJoinCenter;

    @NonNull
    public final ImageView imgMyNew;

    @NonNull
    public final ImageView imgPay;

    @NonNull
    public final ImageView imgService;

    @NonNull
    public final ShapeImageView imgSpeedEdition;

    @NonNull
    public final ImageView imgSunCode;

    @NonNull
    public final ImageView imgTake;

    @NonNull
    public final ImageView imgWelfare;

    @NonNull
    public final ShapeImageView ivHead;

    @NonNull
    public final ImageView ivSetting;

    /**
     * Fields typed ShapeLinearLayout and fields typed plain LinearLayout sit side by side here.
     * The declared type decides which class the layout must use for each id, so changing an
     * element's class in the layout means changing its field, the matching constructor parameter
     * and the local in bind together.
     */
    @NonNull
    public final ShapeLinearLayout llAddress;

    @NonNull
    public final ShapeLinearLayout llCertificationNo;

    @NonNull
    public final ShapeLinearLayout llCertificationOk;

    @NonNull
    public final ShapeLinearLayout llCommunityStore;

    @NonNull
    public final LinearLayout llContribute;

    @NonNull
    public final ShapeLinearLayout llCountyApply;

    @NonNull
    public final ShapeLinearLayout llCustomerService;

    @NonNull
    public final ShapeLinearLayout llDistribution;

    @NonNull
    public final LinearLayout llGreen;

    @NonNull
    public final ShapeLinearLayout llHint1;

    @NonNull
    public final LinearLayout llIcon;

    @NonNull
    public final ShapeLinearLayout llJoinCenter;

    @NonNull
    public final ShapeLinearLayout llMerchant;

    @NonNull
    public final LinearLayout llReward;

    @NonNull
    public final ShapeLinearLayout llSmallProgram;

    @NonNull
    public final ShapeLinearLayout llSunCode;

    @NonNull
    public final ShapeLinearLayout llToPromoteCode;

    @NonNull
    public final LinearLayout llWelfare;

    @NonNull
    public final LinearLayout lyUserId;

    /**
     * rl1 through rl4 and rlUser are children found by id like the other fields, and they are
     * separate from rootView, which is the root itself and is never looked up by id.
     */
    @NonNull
    public final RelativeLayout rl1;

    @NonNull
    public final RelativeLayout rl2;

    @NonNull
    public final RelativeLayout rl3;

    @NonNull
    public final RelativeLayout rl4;

    @NonNull
    public final RelativeLayout rlUser;

    /**
     * The text fields mix TextView and ShapeTextView in the same way. Any TextView subclass
     * satisfies a TextView field, while a ShapeTextView field accepts only that class or its
     * subclasses.
     */
    @NonNull
    public final ShapeTextView tvAllNum;

    @NonNull
    public final TextView tvCertification;

    @NonNull
    public final TextView tvCommunityStore;

    @NonNull
    public final TextView tvDedicationNum;

    @NonNull
    public final ShapeTextView tvDeliverNum;

    @NonNull
    public final TextView tvDistribution;

    @NonNull
    public final TextView tvGoLogin;

    @NonNull
    public final TextView tvGreenNum;

    @NonNull
    public final TextView tvJoinCenter;

    @NonNull
    public final ShapeTextView tvPayNum;

    @NonNull
    public final TextView tvRewardNum;

    @NonNull
    public final TextView tvSunCode;

    @NonNull
    public final ShapeTextView tvTakeNum;

    @NonNull
    public final TextView tvUserId;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvWelfareNum;

    /**
     * Private, so only bind can call it, and only after every lookup has returned non-null. Many
     * parameters share a type and are matched purely by position, so swapping two ImageView or
     * TextView arguments in bind's call would still compile yet point fields at the wrong views.
     */
    private FragmentMyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgAll,
            @NonNull ShapeImageView imgCenter, @NonNull ImageView imgDeliver,
            @NonNull ImageView imgDistribution, @NonNull ImageView imgJoinCenter,
            @NonNull ImageView imgMyNew, @NonNull ImageView imgPay, @NonNull ImageView imgService,
            @NonNull ShapeImageView imgSpeedEdition, @NonNull ImageView imgSunCode,
            @NonNull ImageView imgTake, @NonNull ImageView imgWelfare, @NonNull ShapeImageView ivHead,
            @NonNull ImageView ivSetting, @NonNull ShapeLinearLayout llAddress,
            @NonNull ShapeLinearLayout llCertificationNo,
            @NonNull ShapeLinearLayout llCertificationOk,
            @NonNull ShapeLinearLayout llCommunityStore, @NonNull LinearLayout llContribute,
            @NonNull ShapeLinearLayout llCountyApply,
            @NonNull ShapeLinearLayout llCustomerService,
            @NonNull ShapeLinearLayout llDistribution, @NonNull LinearLayout llGreen,
            @NonNull ShapeLinearLayout llHint1, @NonNull LinearLayout llIcon,
            @NonNull ShapeLinearLayout llJoinCenter, @NonNull ShapeLinearLayout llMerchant,
            @NonNull LinearLayout llReward, @NonNull ShapeLinearLayout llSmallProgram,
            @NonNull ShapeLinearLayout llSunCode, @NonNull ShapeLinearLayout llToPromoteCode,
            @NonNull LinearLayout llWelfare, @NonNull LinearLayout lyUserId,
            @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2, @NonNull RelativeLayout rl3,
            @NonNull RelativeLayout rl4, @NonNull RelativeLayout rlUser,
            @NonNull ShapeTextView tvAllNum, @NonNull TextView tvCertification,
            @NonNull TextView tvCommunityStore, @NonNull TextView tvDedicationNum,
            @NonNull ShapeTextView tvDeliverNum, @NonNull TextView tvDistribution,
            @NonNull TextView tvGoLogin, @NonNull TextView tvGreenNum,
            @NonNull TextView tvJoinCenter, @NonNull ShapeTextView tvPayNum,
            @NonNull TextView tvRewardNum, @NonNull TextView tvSunCode,
            @NonNull ShapeTextView tvTakeNum, @NonNull TextView tvUserId,
            @NonNull TextView tvUserName, @NonNull TextView tvWelfareNum) {
        // These are plain assignments with no checks. The non-null guarantee comes entirely from
        // bind's lookups before the call, and the order of these lines has no effect.
        this.rootView = rootView;
        this.imgAll = imgAll;
        this.imgCenter = imgCenter;
        this.imgDeliver = imgDeliver;
        this.imgDistribution = imgDistribution;
        this.imgJoinCenter = imgJoinCenter;
        this.imgMyNew = imgMyNew;
        this.imgPay = imgPay;
        this.imgService = imgService;
        this.imgSpeedEdition = imgSpeedEdition;
        this.imgSunCode = imgSunCode;
        this.imgTake = imgTake;
        this.imgWelfare = imgWelfare;
        this.ivHead = ivHead;
        this.ivSetting = ivSetting;
        this.llAddress = llAddress;
        this.llCertificationNo = llCertificationNo;
        this.llCertificationOk = llCertificationOk;
        this.llCommunityStore = llCommunityStore;
        this.llContribute = llContribute;
        this.llCountyApply = llCountyApply;
        this.llCustomerService = llCustomerService;
        this.llDistribution = llDistribution;
        this.llGreen = llGreen;
        this.llHint1 = llHint1;
        this.llIcon = llIcon;
        this.llJoinCenter = llJoinCenter;
        this.llMerchant = llMerchant;
        this.llReward = llReward;
        this.llSmallProgram = llSmallProgram;
        this.llSunCode = llSunCode;
        this.llToPromoteCode = llToPromoteCode;
        this.llWelfare = llWelfare;
        this.lyUserId = lyUserId;
        this.rl1 = rl1;
        this.rl2 = rl2;
        this.rl3 = rl3;
        this.rl4 = rl4;
        this.rlUser = rlUser;
        this.tvAllNum = tvAllNum;
        this.tvCertification = tvCertification;
        this.tvCommunityStore = tvCommunityStore;
        this.tvDedicationNum = tvDedicationNum;
        this.tvDeliverNum = tvDeliverNum;
        this.tvDistribution = tvDistribution;
        this.tvGoLogin = tvGoLogin;
        this.tvGreenNum = tvGreenNum;
        this.tvJoinCenter = tvJoinCenter;
        this.tvPayNum = tvPayNum;
        this.tvRewardNum = tvRewardNum;
        this.tvSunCode = tvSunCode;
        this.tvTakeNum = tvTakeNum;
        this.tvUserId = tvUserId;
        this.tvUserName = tvUserName;
        this.tvWelfareNum = tvWelfareNum;
    }

    /**
     * Satisfies ViewBinding with a covariant RelativeLayout return type. Java allows this because
     * RelativeLayout is a View.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same view that was passed to bind. After the one-argument inflate it has no
        // parent yet and the caller must add it to a hierarchy itself. After inflate with
        // attachToParent true, it is already a child of that parent.
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attaching, which yields a detached tree.
     */
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout parameters from. As a
        // result, the root's layout attributes from the XML are not turned into LayoutParams until
        // the view is added somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because the addView call below dereferences
     * it. With false, parent may be null and only affects the LayoutParams the root receives.
     */
    @NonNull
    public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false for attach lets the inflater give the root LayoutParams
        // that match the parent's type, while this method keeps control of the add step. The root
        // is still detached when this call returns.
        View root = inflater.inflate(R.layout.fragment_my, parent, false);
        if (attachToParent) {
            // Adds the root as the last child of parent, using the LayoutParams set during
            // inflation. This runs before bind, so if bind then throws, the root stays inside
            // parent.
            parent.addView(root);
        }
        // Hands every child lookup to bind, so inflate and bind fail in the same ways when the
        // layout does not match the fields.
        return bind(root);
    }

    /**
     * Can also wrap a tree that was inflated elsewhere from the same layout. rootView must be a
     * RelativeLayout and must hold every id below as a descendant. Otherwise the call throws
     * instead of returning a partial binding.
     */
    @NonNull
    public static FragmentMyBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one ends the search.
        int id;
        // The labeled block lets any failed lookup jump with break straight to the error code
        // after the block, skipping the constructor. The only other way out of the block is the
        // return, so reaching the code after the block always means some lookup found nothing.
        missingId: {
            // id is assigned just before each lookup and left unchanged afterwards, so when a
            // break happens it still holds the id whose lookup returned null. For example, if
            // img_all is found but img_center is not, the block ends with id set to img_center's
            // value, and the message names that id.
            id = R.id.img_all;
            // findChildViewById is generic, so the returned View is cast to the declared local
            // type at this assignment. An element of another class under this id throws a
            // ClassCastException here rather than producing null.
            ImageView imgAll = ViewBindings.findChildViewById(rootView, id);
            if (imgAll == null) {
                break missingId;
            }

            id = R.id.img_center;
            ShapeImageView imgCenter = ViewBindings.findChildViewById(rootView, id);
            if (imgCenter == null) {
                break missingId;
            }

            id = R.id.img_deliver;
            ImageView imgDeliver = ViewBindings.findChildViewById(rootView, id);
            if (imgDeliver == null) {
                break missingId;
            }

            id = R.id.img_distribution;
            ImageView imgDistribution = ViewBindings.findChildViewById(rootView, id);
            if (imgDistribution == null) {
                break missingId;
            }

            id = R.id.img_join_center;
            ImageView imgJoinCenter = ViewBindings.findChildViewById(rootView, id);
            if (imgJoinCenter == null) {
                break missingId;
            }

            id = R.id.img_my_new;
            ImageView imgMyNew = ViewBindings.findChildViewById(rootView, id);
            if (imgMyNew == null) {
                break missingId;
            }

            id = R.id.img_pay;
            ImageView imgPay = ViewBindings.findChildViewById(rootView, id);
            if (imgPay == null) {
                break missingId;
            }

            id = R.id.img_service;
            ImageView imgService = ViewBindings.findChildViewById(rootView, id);
            if (imgService == null) {
                break missingId;
            }

            id = R.id.img_speed_edition;
            ShapeImageView imgSpeedEdition = ViewBindings.findChildViewById(rootView, id);
            if (imgSpeedEdition == null) {
                break missingId;
            }

            id = R.id.img_sun_code;
            ImageView imgSunCode = ViewBindings.findChildViewById(rootView, id);
            if (imgSunCode == null) {
                break missingId;
            }

            id = R.id.img_take;
            ImageView imgTake = ViewBindings.findChildViewById(rootView, id);
            if (imgTake == null) {
                break missingId;
            }

            id = R.id.img_welfare;
            ImageView imgWelfare = ViewBindings.findChildViewById(rootView, id);
            if (imgWelfare == null) {
                break missingId;
            }

            id = R.id.iv_head;
            ShapeImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.ll_address;
            ShapeLinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
            if (llAddress == null) {
                break missingId;
            }

            id = R.id.ll_certification_no;
            ShapeLinearLayout llCertificationNo = ViewBindings.findChildViewById(rootView, id);
            if (llCertificationNo == null) {
                break missingId;
            }

            id = R.id.ll_certification_ok;
            ShapeLinearLayout llCertificationOk = ViewBindings.findChildViewById(rootView, id);
            if (llCertificationOk == null) {
                break missingId;
            }

            id = R.id.ll_community_store;
            ShapeLinearLayout llCommunityStore = ViewBindings.findChildViewById(rootView, id);
            if (llCommunityStore == null) {
                break missingId;
            }

            id = R.id.ll_contribute;
            LinearLayout llContribute = ViewBindings.findChildViewById(rootView, id);
            if (llContribute == null) {
                break missingId;
            }

            id = R.id.ll_county_apply;
            ShapeLinearLayout llCountyApply = ViewBindings.findChildViewById(rootView, id);
            if (llCountyApply == null) {
                break missingId;
            }

            id = R.id.ll_customer_service;
            ShapeLinearLayout llCustomerService = ViewBindings.findChildViewById(rootView, id);
            if (llCustomerService == null) {
                break missingId;
            }

            id = R.id.ll_distribution;
            ShapeLinearLayout llDistribution = ViewBindings.findChildViewById(rootView, id);
            if (llDistribution == null) {
                break missingId;
            }

            id = R.id.ll_green;
            LinearLayout llGreen = ViewBindings.findChildViewById(rootView, id);
            if (llGreen == null) {
                break missingId;
            }

            id = R.id.ll_hint1;
            ShapeLinearLayout llHint1 = ViewBindings.findChildViewById(rootView, id);
            if (llHint1 == null) {
                break missingId;
            }

            id = R.id.ll_icon;
            LinearLayout llIcon = ViewBindings.findChildViewById(rootView, id);
            if (llIcon == null) {
                break missingId;
            }

            id = R.id.ll_join_center;
            ShapeLinearLayout llJoinCenter = ViewBindings.findChildViewById(rootView, id);
            if (llJoinCenter == null) {
                break missingId;
            }

            id = R.id.ll_merchant;
            ShapeLinearLayout llMerchant = ViewBindings.findChildViewById(rootView, id);
            if (llMerchant == null) {
                break missingId;
            }

            id = R.id.ll_reward;
            LinearLayout llReward = ViewBindings.findChildViewById(rootView, id);
            if (llReward == null) {
                break missingId;
            }

            id = R.id.ll_small_program;
            ShapeLinearLayout llSmallProgram = ViewBindings.findChildViewById(rootView, id);
            if (llSmallProgram == null) {
                break missingId;
            }

            id = R.id.ll_sun_code;
            ShapeLinearLayout llSunCode = ViewBindings.findChildViewById(rootView, id);
            if (llSunCode == null) {
                break missingId;
            }

            id = R.id.ll_to_promote_code;
            ShapeLinearLayout llToPromoteCode = ViewBindings.findChildViewById(rootView, id);
            if (llToPromoteCode == null) {
                break missingId;
            }

            id = R.id.ll_welfare;
            LinearLayout llWelfare = ViewBindings.findChildViewById(rootView, id);
            if (llWelfare == null) {
                break missingId;
            }

            id = R.id.ly_user_id;
            LinearLayout lyUserId = ViewBindings.findChildViewById(rootView, id);
            if (lyUserId == null) {
                break missingId;
            }

            // The lookups run in alphabetical order of id name, not in layout order, and only the
            // first absent id is reported. A layout missing both rl1 and tv_user_id therefore
            // names rl1 and says nothing of the second.
            id = R.id.rl1;
            RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
            if (rl1 == null) {
                break missingId;
            }

            id = R.id.rl2;
            RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
            if (rl2 == null) {
                break missingId;
            }

            id = R.id.rl3;
            RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
            if (rl3 == null) {
                break missingId;
            }

            id = R.id.rl4;
            RelativeLayout rl4 = ViewBindings.findChildViewById(rootView, id);
            if (rl4 == null) {
                break missingId;
            }

            id = R.id.rl_user;
            RelativeLayout rlUser = ViewBindings.findChildViewById(rootView, id);
            if (rlUser == null) {
                break missingId;
            }

            id = R.id.tv_all_num;
            ShapeTextView tvAllNum = ViewBindings.findChildViewById(rootView, id);
            if (tvAllNum == null) {
                break missingId;
            }

            id = R.id.tv_certification;
            TextView tvCertification = ViewBindings.findChildViewById(rootView, id);
            if (tvCertification == null) {
                break missingId;
            }

            id = R.id.tv_community_store;
            TextView tvCommunityStore = ViewBindings.findChildViewById(rootView, id);
            if (tvCommunityStore == null) {
                break missingId;
            }

            id = R.id.tv_dedication_num;
            TextView tvDedicationNum = ViewBindings.findChildViewById(rootView, id);
            if (tvDedicationNum == null) {
                break missingId;
            }

            id = R.id.tv_deliver_num;
            ShapeTextView tvDeliverNum = ViewBindings.findChildViewById(rootView, id);
            if (tvDeliverNum == null) {
                break missingId;
            }

            id = R.id.tv_distribution;
            TextView tvDistribution = ViewBindings.findChildViewById(rootView, id);
            if (tvDistribution == null) {
                break missingId;
            }

            id = R.id.tv_go_login;
            TextView tvGoLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvGoLogin == null) {
                break missingId;
            }

            id = R.id.tv_green_num;
            TextView tvGreenNum = ViewBindings.findChildViewById(rootView, id);
            if (tvGreenNum == null) {
                break missingId;
            }

            id = R.id.tv_join_center;
            TextView tvJoinCenter = ViewBindings.findChildViewById(rootView, id);
            if (tvJoinCenter == null) {
                break missingId;
            }

            id = R.id.tv_pay_num;
            ShapeTextView tvPayNum = ViewBindings.findChildViewById(rootView, id);
            if (tvPayNum == null) {
                break missingId;
            }

            id = R.id.tv_reward_num;
            TextView tvRewardNum = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardNum == null) {
                break missingId;
            }

            id = R.id.tv_sun_code;
            TextView tvSunCode = ViewBindings.findChildViewById(rootView, id);
            if (tvSunCode == null) {
                break missingId;
            }

            id = R.id.tv_take_num;
            ShapeTextView tvTakeNum = ViewBindings.findChildViewById(rootView, id);
            if (tvTakeNum == null) {
                break missingId;
            }

            id = R.id.tv_user_id;
            TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
            if (tvUserId == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // This is the last required lookup. Once it passes, every local holds a non-null view
            // and control reaches the return.
            id = R.id.tv_welfare_num;
            TextView tvWelfareNum = ViewBindings.findChildViewById(rootView, id);
            if (tvWelfareNum == null) {
                break missingId;
            }

            // The root is cast only here, after all children have been found. A root that is not a
            // RelativeLayout therefore throws a ClassCastException even when every child id is
            // present. The argument order must match the constructor's parameter list exactly.
            return new FragmentMyBinding((RelativeLayout) rootView, imgAll, imgCenter, imgDeliver,
                    imgDistribution, imgJoinCenter, imgMyNew, imgPay, imgService, imgSpeedEdition,
                    imgSunCode, imgTake, imgWelfare, ivHead, ivSetting, llAddress, llCertificationNo,
                    llCertificationOk, llCommunityStore, llContribute, llCountyApply,
                    llCustomerService, llDistribution, llGreen, llHint1, llIcon, llJoinCenter,
                    llMerchant, llReward, llSmallProgram, llSunCode, llToPromoteCode, llWelfare,
                    lyUserId, rl1, rl2, rl3, rl4, rlUser, tvAllNum, tvCertification,
                    tvCommunityStore, tvDedicationNum, tvDeliverNum, tvDistribution, tvGoLogin,
                    tvGreenNum, tvJoinCenter, tvPayNum, tvRewardNum, tvSunCode, tvTakeNum, tvUserId,
                    tvUserName, tvWelfareNum);
        }
        // Turns the numeric id into its full resource name, in the package:type/entry form that
        // Resources uses, so the message shows a readable id rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws a NullPointerException instead of returning null, which keeps the method's
        // NonNull return. Callers that want to handle a mismatched layout must catch it around
        // inflate or bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
