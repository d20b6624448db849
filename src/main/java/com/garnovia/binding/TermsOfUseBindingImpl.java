/*
 * Binds the terms of use layout. The constructor resolves five view slots, keeps the root, passes
 * the toolbar and the other views to the superclass and marks the binding dirty. With no variables
 * or listeners, executeBindings only clears the dirty mask that hasPendingBindings reports on.
 */
package com.garnovia.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;
import com.google.android.material.appbar.AppBarLayout;

import font.Bold_TextView;

public class TermsOfUseBindingImpl extends TermsOfUseBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.App_Bar, 1);
        sViewsWithIds.put(R.id.toolBar, 2);
        sViewsWithIds.put(R.id.tx_term_of_use, 3);
        // Slot 0 is left for the root; slots 1 to 4 are found by these ids.
        sViewsWithIds.put(R.id.webview, 4);
    }
    private long mDirtyFlags = -1L;
    private final LinearLayout mRootLayout;

    public TermsOfUseBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TermsOfUseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slot 2 (toolBar) is the one the superclass keeps as toolbar.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (Toolbar) bindings[2], (Bold_TextView) bindings[3], (WebView) bindings[4]);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.setRootTag(root);
        this.markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true. executeBindings tests no bits, so
            // the choice of 1 has no other effect.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the mask ends the pending state that markAllDirty set.
            this.mDirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
}
