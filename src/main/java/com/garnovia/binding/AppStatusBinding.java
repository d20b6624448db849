package com.garnovia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovia.R;
import com.garnovia.appstatus.AppStatusFragment;
import com.google.android.material.appbar.AppBarLayout;

import font.Bold_Button;
import font.Regulat_EditTextView;

public abstract class AppStatusBinding extends ViewDataBinding {
    public final CheckBox checkBoxSpecial;
    public final RecyclerView appList;
    public final CheckBox checkBoxPrivate;
    public final CheckBox checkBoxPublic;
    public final TextView copyrightText;
    public final Bold_Button searchButton;
    public final Regulat_EditTextView searchField;
    public final ProgressBar loadingBar;
    public final TextView statusText;
    /**
     * The subclass reads this at click time, so replacing it redirects later clicks without a
     * rebind.
     */
    protected AppStatusFragment mPresenter;

    /**
     * appBar, liLayout, r1Layout and toolbar are accepted but not kept in fields. The remaining
     * parameters must arrive in the order the subclass passes its bindings array slots.
     */
    protected AppStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,  CheckBox checkBoxSpecial, AppBarLayout appBar, RecyclerView appList, CheckBox checkBoxPrivate, CheckBox checkBoxPublic, TextView copyrightText, Bold_Button searchButton, Regulat_EditTextView searchField, LinearLayout liLayout, ProgressBar loadingBar, LinearLayout r1Layout, Toolbar toolbar, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.checkBoxSpecial = checkBoxSpecial;

        this.appList = appList;
        this.checkBoxPrivate = checkBoxPrivate;
        this.checkBoxPublic = checkBoxPublic;

        this.copyrightText = copyrightText;

        this.searchButton = searchButton;
        this.searchField = searchField;

        this.loadingBar = loadingBar;

        this.statusText = statusText;

    }

    /**
     * Implemented by the subclass to store the presenter and mark it dirty.
     */
    public abstract void setPresenter(AppStatusFragment presenter);

    /**
     * Delegates to the four-argument overload, using the default component from DataBindingUtil.
     */
    public static AppStatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit binding component; both overloads end in inflateInternal with the same
     * layout.
     */
    @Deprecated
    public static AppStatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fr_app_status, root, attachToRoot, component);
    }
}
