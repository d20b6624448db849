/*
 * Binds the app status screen. The constructor resolves fourteen view slots, builds one
 * IndexedClickListener tied to this binding, and marks everything dirty so the first
 * executeBindings pass attaches that listener to the search button. Clicks come back through
 * onIndexedClick, which calls the current presenter, so setPresenter only has to store it and set
 * bit 1. The dirty mask is read and cleared under the binding's lock, and hasPendingBindings
 * reports whether any bit is still set.
 */
package com.garnovia.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovia.R;
import com.garnovia.appstatus.AppStatusFragment;
import com.garnovia.ui.listener.IndexedClickListener;
import com.google.android.material.appbar.AppBarLayout;

import font.Bold_Button;
import font.Regulat_EditTextView;

public class AppStatusBindingImpl extends AppStatusBinding implements IndexedClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 13 are found by these ids. Slot 0 is the root and slot 1 the search button, which
     * mapBindings finds by tag instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.App_Bar, 2);
        sViewsWithIds.put(R.id.toolBar, 3);
        sViewsWithIds.put(R.id.li, 4);
        sViewsWithIds.put(R.id.r1, 5);
        sViewsWithIds.put(R.id.Set_all_private, 6);
        sViewsWithIds.put(R.id.Set_All_Public, 7);
        sViewsWithIds.put(R.id.Add_All_Special_list, 8);
        sViewsWithIds.put(R.id.et_search, 9);
        sViewsWithIds.put(R.id.AppList, 10);
        sViewsWithIds.put(R.id.app_status_copyRight, 11);
        sViewsWithIds.put(R.id.pr_loading, 12);
        sViewsWithIds.put(R.id.tx_status, 13);
    }

    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public AppStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private AppStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is fixed by sViewsWithIds: slot 8 is Add_All_Special_list and becomes
        // checkBoxSpecial, and slot 6 is Set_all_private and becomes checkBoxPrivate.
        super(bindingComponent, root, 0, (CheckBox) bindings[8], (AppBarLayout) bindings[2], (RecyclerView) bindings[10], (CheckBox) bindings[6], (CheckBox) bindings[7], (TextView) bindings[11], (Bold_Button) bindings[1], (Regulat_EditTextView) bindings[9], (LinearLayout) bindings[4], (ProgressBar) bindings[12], (LinearLayout) bindings[5], (Toolbar) bindings[3], (TextView) bindings[13]);
        this.searchButton.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.setRootTag(root);
        // Assigned before markAllDirty so the listener exists when a rebind installs it.
        this.mCallback = new IndexedClickListener(this,1);
        this.markAllDirty();
    }

    private final View.OnClickListener mCallback;

    @Override
    public void setPresenter(AppStatusFragment presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Sends property id 2 to observers. executeBindings tests only bit 2, so the rebind this
        // schedules leaves the listener as it is.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void markAllDirty() {
        synchronized (this) {
            // Bit 2 is what makes executeBindings attach the click listener.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    /**
     * Every index leads to onAddAppClick. Nothing happens while the presenter is null.
     */
    @Override
    public final void onIndexedClick(int index, View view) {
        // Reads the field once, so the null check and the call see the same presenter even if
        // setPresenter runs meanwhile.
        AppStatusFragment presenter = this.mPresenter;
        boolean presenterExists = presenter != null;
        if (presenterExists) {
            presenter.onAddAppClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Only bit 2 triggers this step. The listener reads mPresenter on each click, so a
        // presenter change needs no reattachment.
        if ((dirtyFlags & 2L) != 0L) {
            this.searchButton.setOnClickListener(this.mCallback);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings pass, and again after each
        // setPresenter or markAllDirty.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
}
