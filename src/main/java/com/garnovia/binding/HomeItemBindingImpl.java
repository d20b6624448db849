/*
 * Maps the seven views of a friend row into slots, with the root card in slot 0, and tracks
 * whether a rebind is pending. No view is bound to data, so the constructor marks the binding
 * dirty and executeBindings only clears that state.
 */
package com.garnovia.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovia.R;
import com.garnovia.model.Friends;
import com.mikhaellopez.circularimageview.CircularImageView;

import font.Bold_TextView;
import font.Regulat_TextView;

public class HomeItemBindingImpl extends HomeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 6 come from these ids; appList in slot 6 becomes the row's RecyclerView.
        sViewsWithIds.put(R.id.iv_profile, 1);
        sViewsWithIds.put(R.id.tx_name, 2);
        sViewsWithIds.put(R.id.tx_phone_number, 3);
        sViewsWithIds.put(R.id.ly_apps, 4);
        sViewsWithIds.put(R.id.tx_home_title, 5);
        sViewsWithIds.put(R.id.appList, 6);
    }

    /**
     * All bits are set at first; the constructor's markDirty sets the value to 2.
     */
    private long mDirtyFlags = -1L;

    public HomeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private HomeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[6]
                , (CardView) bindings[0]
                , (CircularImageView) bindings[1]
                , (LinearLayout) bindings[4]
                , (Bold_TextView) bindings[5]
                , (Bold_TextView) bindings[2]
                , (Regulat_TextView) bindings[3]
        );

        // The card is both the root and slot 0, so its tag is cleared once it is mapped, before
        // this binding is stored as the root's tag.
        this.cardProfile.setTag(null);
        setRootTag(root);

        // initiate
        markDirty();
    }

    @Override
    public void setFriend(@Nullable Friends friend) {
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {

        // Clearing the flags is all a rebind does; hasPendingBindings returns false afterward.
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
