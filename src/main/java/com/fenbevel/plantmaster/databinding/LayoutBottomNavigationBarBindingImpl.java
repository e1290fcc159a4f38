/*
 * Concrete binding for layout_bottom_navigation_bar. It has no variables, no expressions and no
 * observed fields. The constructor runs mapBindings to collect the root and the twelve tab views
 * into an array, passes them to the abstract parent, and then marks the binding dirty. The dirty
 * flag is the only state. invalidateAll sets it and requests a rebind, hasPendingBindings reports
 * whether it is set, and executeBindings clears it without touching any view.
 */
package com.fenbevel.plantmaster.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbevel.plantmaster.R;

public class LayoutBottomNavigationBarBindingImpl extends LayoutBottomNavigationBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each tab view id to its slot in the array that mapBindings fills. Slots 1 to 12
        // come from this table and slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_tab_one, 1);
        sViewsWithIds.put(R.id.iv_tab_one, 2);
        sViewsWithIds.put(R.id.tv_tab_one, 3);
        sViewsWithIds.put(R.id.ll_tab_two, 4);
        sViewsWithIds.put(R.id.iv_tab_two, 5);
        sViewsWithIds.put(R.id.tv_tab_two, 6);
        sViewsWithIds.put(R.id.ll_tab_four, 7);
        sViewsWithIds.put(R.id.iv_tab_four, 8);
        sViewsWithIds.put(R.id.tv_tab_four, 9);
        sViewsWithIds.put(R.id.ll_tab_five, 10);
        sViewsWithIds.put(R.id.iv_tab_five, 11);
        sViewsWithIds.put(R.id.tv_tab_five, 12);
    }

    public LayoutBottomNavigationBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 13 slots: the root plus the twelve ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutBottomNavigationBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the parent expects. Example: R.id.iv_tab_five was put at
        // 11, so bindings[11] becomes ivTabFive, the second view argument.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[11]
            , (ImageView) bindings[8]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            );
        // Clears the tag on the root view and then records this binding on the root, so a later
        // lookup of the binding for this view can return this object.
        this.bottomNav.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A value of 1 marks a rebind as pending; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs under the same lock that invalidateAll and executeBindings use for
            // writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and value, stores nothing, and reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observed fields, which matches the local field count
        // of 0 passed to the parent.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the dirty flag, since no view here has an expression to update.
            mDirtyFlags = 0;
        }
    }

    /**
     * The initializer runs after super returns but before the rest of the constructor body, so
     * invalidateAll then replaces this value with 1. Both values are nonzero, so
     * hasPendingBindings stays true until executeBindings runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
