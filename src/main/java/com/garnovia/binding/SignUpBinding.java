package com.garnovia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;
import com.garnovia.auth.SignUpFragment;

import font.Bold_Button;
import font.Regulat_EditTextView;
import font.Regulat_TextView;

public abstract class SignUpBinding extends ViewDataBinding {
  public final Regulat_EditTextView emailInput;

  public final Regulat_EditTextView passwordInput;

  public final Regulat_EditTextView phoneNumberInput;

  public final Regulat_EditTextView userNameInput;

  public final Bold_Button signUpButton;

  public final CheckBox termsCheckBox;

  public final ProgressBar progressBar;

  public final TextView copyRightText;

  /**
   * Looked up on each click, so it may be set or replaced at any time after inflation; while it is
   * null, taps on the sign-up button do nothing.
   */
  protected SignUpFragment mSignUpHandler;

  protected SignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Regulat_EditTextView emailInput, Regulat_EditTextView passwordInput,
      Regulat_EditTextView phoneNumberInput, Regulat_EditTextView userNameInput,
      Bold_Button signUpButton, CheckBox checkbox, LinearLayout linearLayout,
      ProgressBar progressBar, RelativeLayout log, TextView signupCopyRight,
      Regulat_TextView textViews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.phoneNumberInput = phoneNumberInput;
    this.userNameInput = userNameInput;
    this.signUpButton = signUpButton;
    this.termsCheckBox = checkbox;
    this.progressBar = progressBar;
    this.copyRightText = signupCopyRight;
  }

  public static SignUpBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignUpBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fr_sign_up, root, attachToRoot, component);
  }

  public abstract void setSignUpHandler(SignUpFragment signUpHandler);

}
