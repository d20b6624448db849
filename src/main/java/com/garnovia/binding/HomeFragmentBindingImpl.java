/*
 * Maps the views of the home screen into nine slots and keeps only a pending-rebind flag, since no
 * view on this screen is bound to data. The constructor marks the binding dirty, executeBindings
 * only clears the flag, and hasPendingBindings reports true until that has happened.
 */
package com.garnovia.binding;

import android.util.SparseIntArray;
import android.view.View;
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
import com.garnovia.fragments.FriendsFragment;
import com.google.android.material.appbar.AppBarLayout;

import font.Bold_TextView;

public class HomeFragmentBindingImpl extends HomeFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 8 are all found by id; only the root in slot 0 has no entry here.
        sViewsWithIds.put(R.id.layout_no_friends, 1);
        sViewsWithIds.put(R.id.App_Bar, 2);
        // app_bar lands in slot 3 and is cast to Toolbar, while App_Bar in slot 2 is the
        // AppBarLayout.
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.tx_name_profile, 4);
        sViewsWithIds.put(R.id.home_NestedScrollView, 5);
        sViewsWithIds.put(R.id.Home_LIST, 6);
        sViewsWithIds.put(R.id.home_copyRight, 7);
        sViewsWithIds.put(R.id.pr_loading, 8);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts with all bits set; markDirty in the constructor replaces this with 2.
     */
    private long mDirtyFlags = -1L;

    public HomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private HomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Arguments follow the superclass constructor order, not slot order: for example, the
        // recycler view is slot 6 and the status text slot 7.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[2]
                , (RecyclerView) bindings[6]
                , (Toolbar) bindings[3]
                , (TextView) bindings[7]
                , (NestedScrollView) bindings[5]
                , (View) bindings[1]
                , (ProgressBar) bindings[8]
                , (Bold_TextView) bindings[4]
        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        // initiate
        markDirty();
    }

    @Override
    public void setViewModel(@Nullable FriendsFragment viewModel) {
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {

        // No view depends on data here, so a rebind only marks the binding as up to date.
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
