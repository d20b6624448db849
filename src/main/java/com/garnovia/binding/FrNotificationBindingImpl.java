/*
 * Concrete binding for the notification layout: it finds the layout's views once through a
 * seven-slot array and hands them to the parent constructor. There are no variables or listeners.
 * The dirty mask only tracks whether the first pass is pending, and executeBindings just clears
 * it. The mask is read and written while holding the binding's own lock.
 */
package com.garnovia.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;

public class FrNotificationBindingImpl extends FrNotificationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the indices cast in the private constructor. For example,
        // R.id.Rc_Notification_List at slot 4 becomes the parent's appList. Slot 0, the root, has
        // no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_no_notification, 1);
        sViewsWithIds.put(R.id.App_Bar, 2);
        sViewsWithIds.put(R.id.notificaiton_NestedScrollView, 3);
        sViewsWithIds.put(R.id.Rc_Notification_List, 4);
        sViewsWithIds.put(R.id.notification_copyRight, 5);
        sViewsWithIds.put(R.id.pr_loading, 6);
    }
    // bit 0x2: full rebind
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FrNotificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 covers slots 0 to 6; the highest is pr_loading at 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FrNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order. Slot 1 is cast only to View, so
        // layout_no_notification may be any view type.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            );
        // The root ConstraintLayout's mapping tag is cleared, and setRootTag then records this
        // binding on root for lookup from the view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1L mask with 0x2 and schedules a pass. hasPendingBindings stays
        // true until executeBindings runs.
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only resets the mask to zero, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
