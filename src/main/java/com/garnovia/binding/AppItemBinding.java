/*
 * Declares the view handles and the PInfo variable for a list item layout. The item shows an app
 * icon, a name and a version, plus a group of three radio buttons. The two inflate methods pass
 * R.layout.item_app to the data binding library, which builds the concrete subclass. That subclass
 * fills these final fields once in its constructor and renders appInfo when setAppInfo is called.
 */
package com.garnovia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;
import com.garnovia.model.PInfo;

import font.Regulat_TextView;

public abstract class AppItemBinding extends ViewDataBinding {
    public final RadioGroup groupSelect;
    public final RadioButton rbPrivate;
    public final RadioButton rbPublic;
    public final RadioButton rbSpecial;
    public final ImageView appIcon;
    public final Regulat_TextView appName;
    public final Regulat_TextView versionText;
    /**
     * setAppInfo in the subclass stores the item here before a rebind reads its icon, name and
     * version.
     */
    protected PInfo appInfo;

    /**
     * infoLayout is accepted but not kept in a field, so callers get no handle to it.
     */
    protected AppItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioGroup groupSelect, RadioButton rbPrivate, RadioButton rbPublic, RadioButton rbSpecial, ImageView appIcon, LinearLayout infoLayout, Regulat_TextView appName, Regulat_TextView versionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupSelect = groupSelect;
        this.rbPrivate = rbPrivate;
        this.rbPublic = rbPublic;
        this.rbSpecial = rbSpecial;
        this.appIcon = appIcon;
        this.appName = appName;
        this.versionText = versionText;
    }

    /**
     * Implemented by the subclass to store the item and schedule a rebind.
     */
    public abstract void setAppInfo(PInfo appInfo);

    /**
     * Delegates to the four-argument overload, using the default component from DataBindingUtil.
     */
    public static AppItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_app, root, attachToRoot, component);
    }
}
