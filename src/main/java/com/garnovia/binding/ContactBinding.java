package com.garnovia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovia.R;
import com.garnovia.fragments.ContactsFragment;
import com.google.android.material.appbar.AppBarLayout;

import font.Regulat_EditTextView;

public abstract class ContactBinding extends ViewDataBinding {
    public final CheckBox checkBoxAll;
    public final RecyclerView contactList;
    public final TextView copyrightText;
    public final NestedScrollView scrollView;
    public final Regulat_EditTextView searchField;
    public final ImageButton searchButton;
        /**
         * Typed as plain View, so callers can change its visibility without knowing its layout
         * class.
         */
        public final View noContactLayout;
        public final ProgressBar loadingBar;

    protected ContactBinding(Object _bindingComponent, View _root, int _localFieldCount,  CheckBox checkBoxAll,  AppBarLayout appBar, RecyclerView contactList, TextView contactCopyright, NestedScrollView scrollView, Regulat_EditTextView contactSearchField, ImageButton etSearch, View layoutNoContact, ProgressBar loadingBar, LinearLayout r1Layout) {
        super(_bindingComponent, _root, _localFieldCount);

        this.checkBoxAll = checkBoxAll;

        this.contactList = contactList;
        this.copyrightText = contactCopyright;

        this.scrollView = scrollView;
        this.searchField = contactSearchField;
        this.searchButton = etSearch;
        this.noContactLayout = layoutNoContact;

        this.loadingBar = loadingBar;

    }

    /**
     * Takes a ContactsFragment; the subclass decides what to do with it.
     */
    public abstract void setPresenter(ContactsFragment presenter);

    /**
     * Delegates to the four-argument overload, using the default component from DataBindingUtil.
     */
    public static ContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContactBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fr_contact, root, attachToRoot, component);
    }
}
