/*
 * Concrete binding for the contact row: it resolves six view slots once, passes five to the parent
 * and keeps the root card. There are no variables or listeners, so executeBindings only clears the
 * dirty mask. Here 0x1 is the full-rebind bit, and the mask is read and written under the
 * binding's lock.
 */
package com.garnovia.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;

public class ItemMyContactBindingImpl extends ItemMyContactBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 come from view ids, but the private constructor uses them in a different
        // order. For example, Cb_AddToSpecialList at slot 4 is the parent's first view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_Contact_photo, 1);
        sViewsWithIds.put(R.id.tx_Contact_Name, 2);
        sViewsWithIds.put(R.id.tx_Contact_phone, 3);
        sViewsWithIds.put(R.id.Cb_AddToSpecialList, 4);
        sViewsWithIds.put(R.id.Iv_invite, 5);
    }
    // bit 0x1: full rebind
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView rootCard;

    public ItemMyContactBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root at 0 plus the five id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMyContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.mikhaellopez.circularimageview.CircularImageView) bindings[1]
            , (font.Regulat_TextView) bindings[2]
            , (font.Regulat_TextView) bindings[3]
            );
        // The root card's mapping tag is cleared, and setRootTag records this binding on the root.
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1L mask with 0x1 and schedules a pass.
        invalidateAllFlags();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1L, counts as pending.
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
        // Only resets the mask; no view is updated.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
