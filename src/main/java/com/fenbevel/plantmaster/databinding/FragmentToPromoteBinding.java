/*
 * Binds the fragment_to_promote layout, a LinearLayout root with a TabLayout and a ViewPager, to
 * final fields. inflate creates the root, and bind finds tab_layout and then view_pager. It
 * returns the binding only when both exist, and otherwise throws a NullPointerException with the
 * missing id's name.
 */
package com.fenbevel.plantmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenbevel.plantmaster.R;

public final class FragmentToPromoteBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final TabLayout tabLayout;

    @NonNull public final ViewPager viewPager;

    private FragmentToPromoteBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentToPromoteBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is not attached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentToPromoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is still passed so the inflater can build the root's layout params from it;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_to_promote, parent, false);
        if (attachToParent) {
            // parent must be non-null here. Attaching comes before bind, so a failed bind leaves
            // the root in the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentToPromoteBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout, else the cast throws ClassCastException.
            return new FragmentToPromoteBinding((LinearLayout) rootView, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
