/*
 * Fills a contact row: the name and mobile number of the bound ContactModel go into the two text
 * views. setContact and markDirty set bits in mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock, then reads the model and writes both texts if either
 * bit was set. The photo and checkbox are only located, never bound.
 */
package com.garnovia.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garnovia.R;
import com.garnovia.model.ContactModel;
import com.mikhaellopez.circularimageview.CircularImageView;

import font.Regulat_TextView;

public class ContactItemBindingImpl extends ContactItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The photo and checkbox are found by id in slots 3 and 4; slots 0 to 2 have no entry
        // here.
        sViewsWithIds.put(R.id.iv_Contact_photo, 3);
        sViewsWithIds.put(R.id.Cb_AddToSpecialList, 4);
    }

    // views
    @NonNull
    private final CardView rootCard;

    /**
     * Bit 1 means the contact changed and bit 2 means a full refresh; the initial -1 has both set.
     */
    private long mDirtyFlags = -1L;

    public ContactItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ContactItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (CheckBox) bindings[4]
                , (CircularImageView) bindings[3]
                , (Regulat_TextView) bindings[1]
                , (Regulat_TextView) bindings[2]
        );

        this.rootCard = (CardView) bindings[0];
        // The card, name and phone views are the slots without an id entry; their tags are cleared
        // once they are mapped.
        this.rootCard.setTag(null);
        this.tvName.setTag(null);
        this.tvPhone.setTag(null);
        setRootTag(root);

        // initiate
        markDirty();
    }

    @Override
    public void setContact(@Nullable ContactModel contact) {
        this.contact = contact;
        synchronized (this) {
            // OR-ing keeps a pending full refresh from markDirty in place.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ContactModel contact = this.contact;
        java.lang.String contactName = null;
        java.lang.String contactMobileNumber = null;

        // Mask 3 covers both bits, so a new contact and a full refresh alike reread the model; for
        // example, setContact(null) sets bit 1, both strings stay null, and both texts are
        // cleared.
        if ((dirtyFlags & 3) != 0) {

                if (contact != null) {
                    // read contact.name
                    contactName = contact.getName();
                    // read contact.mobileNumber
                    contactMobileNumber = contact.getMobileNumber();
                }
        }

        // batch binding execution
        if ((dirtyFlags & 3) != 0) {

            TextViewBindingAdapter.setText(this.tvName, contactName);
            TextViewBindingAdapter.setText(this.tvPhone, contactMobileNumber);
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
