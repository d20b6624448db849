package com.garnovia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovia.R;
import com.garnovia.appstatus.ContactListFragment;
import com.google.android.material.appbar.AppBarLayout;

import font.Bold_Button;
import font.Regulat_EditTextView;

public abstract class ContactListBinding extends ViewDataBinding {
    public final CheckBox checkBoxAll;
    public final Bold_Button btnAdd;
    public final ImageButton btnSearch;
    public final RecyclerView contactList;
    public final TextView emptyText;
    public final NestedScrollView scrollView;
    public final Regulat_EditTextView searchField;
    public final ProgressBar loadingBar;
    public final LinearLayout layoutBottom;
    public final TextView copyrightText;
    /**
     * Protected, so the subclass can store the value passed to setPresenter here.
     */
    protected ContactListFragment presenter;

    /**
     * appBar, li and toolbar are accepted but not kept. Every other view is stored under the same
     * name it is passed with.
     */
    protected ContactListBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBoxAll, AppBarLayout appBar, Bold_Button btnAdd, ImageButton btnSearch, RecyclerView contactList, TextView emptyText, NestedScrollView scrollView, Regulat_EditTextView searchField, LinearLayout li,ProgressBar loadingBar, LinearLayout layoutBottom, Toolbar toolbar, TextView copyrightText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBoxAll = checkBoxAll;
        this.btnAdd = btnAdd;
        this.btnSearch = btnSearch;
        this.contactList = contactList;
        this.emptyText = emptyText;
        this.scrollView = scrollView;
        this.searchField = searchField;
        this.loadingBar = loadingBar;
        this.layoutBottom = layoutBottom;
        this.copyrightText = copyrightText;
    }

    /**
     * Implemented by the subclass; the presenter type is ContactListFragment.
     */
    public abstract void setPresenter(ContactListFragment presenter);

    /**
     * Delegates to the four-argument overload, using the default component from DataBindingUtil.
     */
    public static ContactListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit binding component; the layout is fixed to fr_contact_list.
     */
    @Deprecated
    public static ContactListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fr_contact_list, root, attachToRoot, component);
    }
}
