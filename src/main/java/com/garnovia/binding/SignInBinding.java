package com.garnovia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;
import com.garnovia.auth.LoginFragment;
import com.google.android.material.textfield.TextInputEditText;

import font.Bold_Button;
import font.Bold_TextView;
import font.Regulat_EditTextView;
import font.Regulat_TextView;

public abstract class SignInBinding extends ViewDataBinding {
  public final TextInputEditText passwordInput;

  public final Bold_Button signInButton;

  public final CheckBox rememberCheckBox;

  public final Regulat_EditTextView emailInput;

  public final ProgressBar progressBar;

  public final TextView copyRightText;

  public final SwitchCompat rememberSwitch;

  public final Bold_TextView titleText;

  /**
   * Read at click time rather than when listeners are attached, so replacing it takes effect on
   * the next tap; while it is null, clicks do nothing.
   */
  protected LoginFragment mSignInHandler;

  protected SignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText passwordInput, Bold_Button signInButton, CheckBox checkbox,
      Regulat_EditTextView emailInput, LinearLayout linearLayout, ProgressBar progressBar,
      RelativeLayout log, TextView signCopyRight, SwitchCompat switchRemember,
      Regulat_TextView textViews, Bold_TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passwordInput = passwordInput;
    this.signInButton = signInButton;
    this.rememberCheckBox = checkbox;
    this.emailInput = emailInput;
    this.progressBar = progressBar;
    this.copyRightText = signCopyRight;
    this.rememberSwitch = switchRemember;
    this.titleText = titleText;
  }

  public static SignInBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignInBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fr_sign_in, root, attachToRoot, component);
  }

  public abstract void setSignInHandler(LoginFragment signInHandler);

}
