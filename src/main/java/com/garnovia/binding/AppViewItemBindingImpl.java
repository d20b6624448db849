/*
 * Locates the two views of the app-item layout and tracks whether a rebind is pending, though no
 * view here is bound to data. The constructor maps the views into slots and then marks itself
 * dirty. executeBindings later only clears the flags, and hasPendingBindings reports whether that
 * has happened yet.
 */
package com.garnovia.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;

public class AppViewItemBindingImpl extends AppViewItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the icon is found by id, in slot 1; slot 0 holds the root.
        sViewsWithIds.put(R.id.iv_icon, 1);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until its first rebind;
     * markDirty then sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public AppViewItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AppViewItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
        );

        this.rootLayout.setTag(null);
        setRootTag(root);

        // initiate
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            mDirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


}
