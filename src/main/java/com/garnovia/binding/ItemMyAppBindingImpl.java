/*
 * Concrete binding for the app row: it maps ten view slots once, passes nine to the parent
 * constructor and keeps the root card view itself. No bound values or listeners are applied. The
 * dirty mask, guarded by the binding's lock, only records whether the first pass is pending, with
 * 0x2 as the full-rebind bit.
 */
package com.garnovia.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;

public class ItemMyAppBindingImpl extends ItemMyAppBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the casts in the private constructor. For example,
        // R.id.Ro_Private at 7 is passed as roPrivate, and Ro_Public at 6 as roPublic. Slot 0, the
        // root card, has no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_App_Icon, 1);
        sViewsWithIds.put(R.id.iv_App_Icon, 2);
        sViewsWithIds.put(R.id.tx_App_Name, 3);
        sViewsWithIds.put(R.id.tx_App_Version, 4);
        sViewsWithIds.put(R.id.Rg_select, 5);
        sViewsWithIds.put(R.id.Ro_Public, 6);
        sViewsWithIds.put(R.id.Ro_Private, 7);
        sViewsWithIds.put(R.id.Ro_Specical, 8);
        sViewsWithIds.put(R.id.iv_new, 9);
    }
    // bit 0x2: full rebind
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView rootCard;

    public ItemMyAppBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 slots, 0 to 9, with iv_new at 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemMyAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is the parent's, so the radio buttons come from slots 7, 6, 8 rather
        // than in ascending order.
        super(bindingComponent, root, 0
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (font.Bold_TextView) bindings[3]
            , (font.Regulat_TextView) bindings[4]
            );
        // The root CardView's mapping tag is cleared, and setRootTag records this binding on the
        // root.
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        // Sets 0x2 in place of the initial -1L and schedules the first pass.
        invalidateAllFlags();
    }

    @Override
    public void setInfo(@Nullable com.garnovia.model.PInfo Info) {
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
        // Only clears the mask; no view changes in the pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
