/*
 * Concrete binding for layout_common_page_title, with no variables or bound expressions.
 * mapBindings returns a two-slot array: the ConstraintLayout root in slot 0 and tvTitle in slot 1.
 * After the constructor stores these, it tags the root and marks itself dirty. The only state is a
 * dirty flag, which is set by invalidateAll and cleared by executeBindings.
 */
package com.fenbevel.plantmaster.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenbevel.plantmaster.R;

public class LayoutCommonPageTitleBindingImpl extends LayoutCommonPageTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tvTitle goes to slot 1 of the bindings array; slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.tvTitle, 1);
    }
    /**
     * The root view taken from slot 0; it has no field in the abstract parent.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutCommonPageTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests two slots, covering the root and the one id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutCommonPageTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            );
        // The cast requires the layout's root to be a ConstraintLayout. Clearing its tag before
        // setRootTag leaves the root carrying only this binding.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 1 marks a rebind as pending, and requestRebind schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag; there are no expressions, so no view changes.
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
