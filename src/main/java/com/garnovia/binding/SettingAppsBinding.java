package com.garnovia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;
import com.google.android.material.appbar.AppBarLayout;

import font.Bold_TextView;

public abstract class SettingAppsBinding extends ViewDataBinding {
  public final Switch notificationSwitch;

  public final RelativeLayout deleteProfileLayout;

  public final TextView copyRightText;

  public final RelativeLayout signOutLayout;

  public final RelativeLayout termsOfUseLayout;

  public final Toolbar toolbar;

  public final RelativeLayout upgradePremiumLayout;

  /**
   * Parameter order differs from field order, so the implementation must pass views in exactly
   * this sequence. Several parameters share the RelativeLayout type, so a swap would still
   * compile.
   */
  protected SettingAppsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Switch notificationSwitch, RelativeLayout deleteProfileLayout,
      TextView copyRightText, RelativeLayout signOutLayout, RelativeLayout termsOfUseLayout,
      Toolbar toolbar, Bold_TextView settingsTitleText,
      RelativeLayout upgradePremiumLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationSwitch = notificationSwitch;
    this.deleteProfileLayout = deleteProfileLayout;
    this.copyRightText = copyRightText;
    this.signOutLayout = signOutLayout;
    this.termsOfUseLayout = termsOfUseLayout;
    this.toolbar = toolbar;
    this.upgradePremiumLayout = upgradePremiumLayout;
  }

  public static SettingAppsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingAppsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fr_setting_apps, root, attachToRoot, component);
  }

}
