/*
 * Binds the fragment_promote_video layout, a LinearLayout root with a FlowLayout and a
 * RecyclerView, to final fields. inflate produces the root, and bind resolves flow_type before
 * rv_video. The binding is constructed only if both are found; otherwise bind throws a
 * NullPointerException with the first missing id's resource name.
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

import com.nex3z.flowlayout.FlowLayout;
import com.fenbevel.plantmaster.R;

public final class FragmentPromoteVideoBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final FlowLayout flowType;

    @NonNull public final RecyclerView rvVideo;

    private FragmentPromoteVideoBinding(@NonNull LinearLayout rootView,
            @NonNull FlowLayout flowType, @NonNull RecyclerView rvVideo) {
        this.rootView = rootView;
        this.flowType = flowType;
        this.rvVideo = rvVideo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPromoteVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root stays detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPromoteVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_promote_video, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; the view is added before bind
            // checks its children.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPromoteVideoBinding bind(@NonNull View rootView) {
        int id;
        // Each break skips the return and lands on the throw, with id still set to the lookup that
        // failed.
        missingId: {
            id = R.id.flow_type;
            FlowLayout flowType = ViewBindings.findChildViewById(rootView, id);
            if (flowType == null) {
                break missingId;
            }

            id = R.id.rv_video;
            RecyclerView rvVideo = ViewBindings.findChildViewById(rootView, id);
            if (rvVideo == null) {
                break missingId;
            }

            return new FragmentPromoteVideoBinding((LinearLayout) rootView, flowType, rvVideo);
        }
        // Example: a layout lacking flow_type stops at the first lookup, so the message names
        // flow_type and rv_video is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
