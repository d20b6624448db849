/*
 * Binds one inflated item layout. The constructor locates the views, and setAppInfo records a
 * PInfo and marks the binding dirty so the next executeBindings pass copies the icon, name and
 * version into the views. A long bit mask, guarded by the binding's monitor, tracks what changed:
 * bit 1 for a new appInfo and bit 2 for the full refresh requested at construction.
 * executeBindings reads and clears the mask in one locked step.
 */
package com.garnovia.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garnovia.R;
import com.garnovia.model.PInfo;

import font.Regulat_TextView;

public class AppItemBindingImpl extends AppItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the views without tags to their slot in the bindings array by resource id. Slots 0 to 3
     * hold the root and the three tagged views that mapBindings finds itself.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.l2, 4);
        sViewsWithIds.put(R.id.Rg_select, 5);
        sViewsWithIds.put(R.id.Ro_Public, 6);
        sViewsWithIds.put(R.id.Ro_Private, 7);
        sViewsWithIds.put(R.id.Ro_Specical, 8);
    }

    private final CardView mRootCard;
    /**
     * Starts as -1, but the constructor's markAllDirty replaces it with 2 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public AppItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AppItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the type the superclass expects: slot 5 is Rg_select and becomes
        // groupSelect, and slot 7 is Ro_Private and becomes rbPrivate.
        super(bindingComponent, root, 0, (RadioGroup) bindings[5], (RadioButton) bindings[7], (RadioButton) bindings[6], (RadioButton) bindings[8], (ImageView) bindings[1], (LinearLayout) bindings[4], (Regulat_TextView) bindings[2], (Regulat_TextView) bindings[3]);
        // Clears the tags that mapBindings used to find these views.
        this.appIcon.setTag(null);
        this.mRootCard = (CardView) bindings[0];
        this.mRootCard.setTag(null);
        this.appName.setTag(null);
        this.versionText.setTag(null);
        // Stores this binding on the root view so the library can find it again from the view.
        this.setRootTag(root);
        this.markAllDirty();
    }

    @Override
    public void setAppInfo(PInfo appInfo) {
        this.appInfo = appInfo;
        // The flag change is locked so it cannot interleave with executeBindings reading and
        // resetting the mask.
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Passes the numeric property id 5 to observers, then schedules a rebind.
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void markAllDirty() {
        synchronized (this) {
            // Overwrites the mask rather than ORing into it, so a pending bit 1 is dropped. The 3L
            // test in executeBindings still refreshes appInfo, because the view values are
            // recomputed from the field either way.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Drawable appInfoIcon = null;
        String appInfoAppname = null;
        String appinfoVersionName = null;
        PInfo appInfo = this.appInfo;

        // Mask 3 accepts bit 1 or bit 2. After construction the mask is 2, and 2 & 3 = 2, so the
        // views are set. With appInfo null the three values stay null, and the views are cleared
        // rather than skipped.
        if ((dirtyFlags & 3L) != 0L && appInfo != null) {
            appinfoVersionName = appInfo.getVersionName();
            appInfoIcon = appInfo.getIcon();
            appInfoAppname = appInfo.getAppname();
        }

        if ((dirtyFlags & 3L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.appIcon, appInfoIcon);
            TextViewBindingAdapter.setText(this.appName, appInfoAppname);
            TextViewBindingAdapter.setText(this.versionText, appinfoVersionName);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
}
