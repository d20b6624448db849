/*
 * Declares the views of the item_contact layout and the contact model they display: a checkbox, a
 * round photo and two text views. The inflate methods inflate that layout through the data binding
 * library and cast the result to this type. setContact is left to a subclass, which stores the
 * model in the contact field and schedules the name and phone texts to be rebound.
 */
package com.garnovia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;
import com.garnovia.model.ContactModel;
import com.mikhaellopez.circularimageview.CircularImageView;

import font.Regulat_TextView;

public abstract class ContactItemBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox cbSelected;
    @NonNull
    public final CircularImageView ivPhoto;
    @NonNull
    public final Regulat_TextView tvName;
    @NonNull
    public final Regulat_TextView tvPhone;
    // variables
    @Nullable
    protected ContactModel contact;

    /**
     * Stores the four views handed over by the subclass, which finds them in the inflated layout.
     */
    protected ContactItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckBox cbSelected
            , CircularImageView ivPhoto
            , Regulat_TextView tvName
            , Regulat_TextView tvPhone
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.cbSelected = cbSelected;

        this.ivPhoto = ivPhoto;

        this.tvName = tvName;

        this.tvPhone = tvPhone;

    }


    /**
     * The subclass stores the model and flags it as changed; passing null leaves both text views
     * empty after the next rebind.
     */
    public abstract void setContact(@Nullable ContactModel contact);

    @NonNull
    public static ContactItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContactItemBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot
            , @Nullable Object _bindingComponent) {
        return (ContactItemBinding) ViewDataBinding.inflateInternal(_inflater, R.layout.item_contact, _root, _attachToRoot, _bindingComponent);
    }
}
