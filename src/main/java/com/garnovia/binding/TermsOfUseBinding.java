/*
 * Declares the binding for the terms of use layout R.layout.fr_terms_of_use and exposes only its
 * toolbar. The app bar, title text and web view are passed to the constructor, but no field keeps
 * them.
 */
package com.garnovia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;
import com.google.android.material.appbar.AppBarLayout;

import font.Bold_TextView;

public abstract class TermsOfUseBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    protected TermsOfUseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, Toolbar toolBar, Bold_TextView txTermOfUse,   WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolBar;
    }

    /**
     * Delegates to the four-argument overload, using the default component from DataBindingUtil.
     */
    public static TermsOfUseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit binding component and inflates the same layout.
     */
    @Deprecated
    public static TermsOfUseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fr_terms_of_use, root, attachToRoot, component);
    }
}
