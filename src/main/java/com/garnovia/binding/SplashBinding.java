/*
 * Declares the handles of a welcome screen with two buttons and an about text, plus a
 * WelcomeFragment presenter. The inflate methods build the concrete binding from
 * R.layout.fr_splash, and that subclass routes clicks on the three views to the presenter.
 */
package com.garnovia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;
import com.garnovia.auth.WelcomeFragment;

import font.Bold_Button;
import font.Regulat_TextView;

public abstract class SplashBinding extends ViewDataBinding {
    public final Bold_Button btnStart;
    public final Bold_Button btnCancel;
    public final Regulat_TextView txtAbout;
    protected WelcomeFragment mPresenter;

    /**
     * ivAppIcon and tvAboutApp are accepted but not stored. txtAbout is a separate view from
     * tvAboutApp.
     */
    protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount, Bold_Button btnStart, Bold_Button btnCancel, ImageView ivAppIcon, Regulat_TextView tvAboutApp, Regulat_TextView txtAbout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStart = btnStart;
        this.btnCancel = btnCancel;
        this.txtAbout = txtAbout;
    }

    public abstract void setPresenter(WelcomeFragment presenter);

    /**
     * Delegates to the four-argument overload, using the default component from DataBindingUtil.
     */
    public static SplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fr_splash, root, attachToRoot, component);
    }
}
