/*
 * Binds the contact-list screen: it maps fourteen view slots into the ContactListBinding fields
 * and routes the add button's click to the presenter. setPresenter and markDirty set dirty bits
 * and request a rebind. executeBindings attaches the click listener only when the full-refresh bit
 * is set. On a click, onIndexedClick reads the presenter at that moment, so a presenter set after
 * the listener was attached is still used.
 */
package com.garnovia.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovia.R;
import com.garnovia.appstatus.ContactListFragment;
import com.garnovia.ui.listener.IndexedClickListener;
import com.google.android.material.appbar.AppBarLayout;

import font.Bold_Button;
import font.Regulat_EditTextView;

public class ContactListFragmentBinding extends ContactListBinding implements com.garnovia.ui.listener.IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 to 13 are found by id; slot 0, the root, and slot 1, the add button, have no
        // entry here.
        sViewsWithIds.put(R.id.App_Bar, 2);
        sViewsWithIds.put(R.id.toolBar, 3);
        sViewsWithIds.put(R.id.contact_list_NestedScrollView, 4);
        sViewsWithIds.put(R.id.l1, 5);
        sViewsWithIds.put(R.id.r1, 6);
        sViewsWithIds.put(R.id.Add_All_Special_list, 7);
        sViewsWithIds.put(R.id.et_search, 8);
        sViewsWithIds.put(R.id.btn_search, 9);
        sViewsWithIds.put(R.id.contactList, 10);
        sViewsWithIds.put(R.id.contact_list_copyRight, 11);
        sViewsWithIds.put(R.id.pr_loading, 12);
        sViewsWithIds.put(R.id.tx_status, 13);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    /**
     * Bit 1 marks a presenter change and bit 2 a full refresh; the constructor's markDirty
     * replaces the initial -1 with 2.
     */
    private long mDirtyFlags = -1L;

    public ContactListFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ContactListFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Each cast must match the slot its id was given above; for example, et_search in slot 8
        // becomes the Regulat_EditTextView argument, and a wrong slot would throw
        // ClassCastException here.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[7]
                , (AppBarLayout) bindings[2]
                , (Bold_Button) bindings[1]
                , (ImageButton) bindings[9]
                , (RecyclerView) bindings[10]
                , (TextView) bindings[13]
                , (NestedScrollView) bindings[4]
                , (Regulat_EditTextView) bindings[8]
                , (LinearLayout) bindings[5]
                , (ProgressBar) bindings[12]
                , (LinearLayout) bindings[6]
                , (Toolbar) bindings[3]
                , (TextView) bindings[11]
        );
        // The add button and root sit in slots with no id entry; their tags are cleared once
        // mapped.
        btnAdd.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        // listeners
        clickListener = new IndexedClickListener(this, 1);
        // initiate
        markDirty();
    }

    @Override
    public void setPresenter(@Nullable ContactListFragment presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // OR-ing keeps a pending full refresh in place, so the listener still gets attached on
            // the next rebind.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * The index is not checked, since only one listener is created; a click before any presenter
     * is set does nothing.
     */
    @Override
    public final void onIndexedClick(int index, android.view.View view) {
        // localize fields
        final ContactListFragment presenter1 = this.presenter;
        boolean presenterJavaLangObjectNull = (presenter1 != null);
        if (presenterJavaLangObjectNull) {
            presenter1.startUpload();
        }
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        // batch binding execution

        if ((dirtyFlags & 2) != 0) {

            // Only bit 2 reaches this line, so setting a presenter does not reattach the listener;
            // the listener looks the presenter up on each click instead.
            this.btnAdd.setOnClickListener(clickListener);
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
