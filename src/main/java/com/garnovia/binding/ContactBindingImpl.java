/*
 * Binds the contacts layout. The constructor resolves eleven view slots, ten of them by id, hands
 * them to the superclass and marks the binding dirty. The binding has no variables or listeners to
 * apply, so executeBindings only clears the dirty mask, and setPresenter leaves the binding
 * unchanged.
 */
package com.garnovia.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovia.R;
import com.garnovia.fragments.ContactsFragment;
import com.google.android.material.appbar.AppBarLayout;

import font.Regulat_EditTextView;

public class ContactBindingImpl extends ContactBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_no_contact, 1);
        sViewsWithIds.put(R.id.App_Bar, 2);
        sViewsWithIds.put(R.id.et_search, 3);
        sViewsWithIds.put(R.id.ib_search, 4);
        sViewsWithIds.put(R.id.contact_NestedScrollView, 5);
        sViewsWithIds.put(R.id.r1, 6);
        sViewsWithIds.put(R.id.Add_All_Special_list, 7);
        sViewsWithIds.put(R.id.Contact_LIST, 8);
        sViewsWithIds.put(R.id.contact_copyRight, 9);
        // Slot 0 is left for the root, which mapBindings fills without an id entry.
        sViewsWithIds.put(R.id.pr_loading, 10);
    }

    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1L;

    public ContactBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 (Add_All_Special_list) becomes checkBoxAll, and slot 1 (layout_no_contact)
        // becomes the empty-state view.
        super(bindingComponent, root, 0, (CheckBox) bindings[7], (AppBarLayout) bindings[2], (RecyclerView) bindings[8], (TextView) bindings[9], (NestedScrollView) bindings[5], (Regulat_EditTextView) bindings[3], (ImageButton) bindings[4], (View) bindings[1], (ProgressBar) bindings[10], (LinearLayout) bindings[6]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag once it has been mapped, then stores this binding on the root so
        // the library can retrieve it from the view.
        this.mRootLayout.setTag(null);
        this.setRootTag(root);
        this.markAllDirty();
    }

    @Override
    public void setPresenter(ContactsFragment presenter) {
    }

    public void markAllDirty() {
        synchronized (this) {
            // Sets bit 2 so hasPendingBindings reports true until the requested pass runs.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the mask is the whole pass; without it hasPendingBindings would stay true.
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
