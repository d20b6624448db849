/*
 * Concrete binding for item_more, where the layout's root view, slot 0 of a one-slot array, is
 * itself the label, so no separate root field exists. There are no variables, ids or listeners.
 * The dirty mask, read and written under the binding's lock, only marks whether the first pass has
 * run, with 0x1 as its full-rebind bit.
 */
package com.garnovia.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemMoreBindingImpl extends ItemMoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no view is looked up by id; the only slot is the root.
        sViewsWithIds = null;
    }
    // bit 0x1: full rebind
    private long dirtyFlags = -1L;

    public ItemMoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot: index 0, the root view, which the private constructor casts to the label type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (font.Bold_TextView) bindings[0]
            );
        // Clears the mapping tag on the label, which is also the root. setRootTag then records
        // this binding on it for lookup from the view.
        this.tvLabel.setTag(null);
        setRootTag(root);
        // Replaces the initial -1L mask with 0x1 and schedules the first pass.
        invalidateAllFlags();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAllFlags() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the mask, so hasPendingBindings returns false after the first pass.
            this.dirtyFlags = 0;
        }
    }
}
