/*
 * Gives typed access to the two views of the item_app_view layout: the root ConstraintLayout and
 * the icon ImageView. Callers create it through the inflate methods, which pass that layout to the
 * data binding library and cast the result back to this type, so a concrete subclass does the view
 * lookup and fills both fields.
 */
package com.garnovia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;

public abstract class AppViewItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView ivIcon;


    /**
     * Receives views the subclass has already found; both are stored as given, and the shared
     * arguments go straight to ViewDataBinding.
     */
    protected AppViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout
            , ImageView ivIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.rootLayout = rootLayout;

        this.ivIcon = ivIcon;

    }
    /**
     * Uses the library's default binding component, so callers need not pass one.
     */
    @NonNull
    public static AppViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AppViewItemBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot
            , @Nullable Object _bindingComponent) {
        return (AppViewItemBinding) ViewDataBinding.inflateInternal(_inflater, R.layout.item_app_view, _root, _attachToRoot, _bindingComponent);
    }
}
