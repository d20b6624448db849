/*
 * Declares the views of the fr_home layout that callers use: the friends list, a status text, the
 * scroll container, the no-friends placeholder and the progress bar. The inflate methods inflate
 * that layout through the data binding library and cast the result to this type. A subclass maps
 * the views into slots and implements setViewModel.
 */
package com.garnovia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovia.R;
import com.garnovia.fragments.FriendsFragment;
import com.google.android.material.appbar.AppBarLayout;

import font.Bold_TextView;

public abstract class HomeFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final View viewNoFriends;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Parameter names follow the layout ids while the fields use other names: homeNestedScrollView
     * is stored as scrollView, layoutNoFriends as viewNoFriends, and prLoading as progressBar.
     */
    protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBarLayout
            , RecyclerView recyclerView
            , Toolbar toolBar
            , TextView tvStatus
            , NestedScrollView homeNestedScrollView
            , View layoutNoFriends
            , ProgressBar prLoading
            , Bold_TextView txNameProfile
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.recyclerView = recyclerView;

        this.tvStatus = tvStatus;

        this.scrollView = homeNestedScrollView;

        // Typed as a plain View, so any kind of placeholder view fits this field.
        this.viewNoFriends = layoutNoFriends;

        this.progressBar = prLoading;

    }


    public abstract void setViewModel(@Nullable FriendsFragment viewModel);

    /**
     * Supplies the library's default binding component to the overload below.
     */
    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _root, boolean _attachToRoot
            , @Nullable Object _bindingComponent) {
        return (HomeFragmentBinding) ViewDataBinding.inflateInternal(_inflater, R.layout.fr_home, _root, _attachToRoot, _bindingComponent);
    }
}
