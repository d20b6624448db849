/*
 * Abstract holder for the fr_phone_number_verification layout. It exposes the verify button, the
 * code entry field, the options row, the loading bar and the title, plus a bindable presenter of
 * type PhoneVerificationFragment. The static inflate methods inflate
 * R.layout.fr_phone_number_verification and return the library-created binding. The concrete
 * subclass finds the views, implements setPresenter and routes the screen's clicks to the
 * presenter.
 */
package com.garnovia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;
import com.garnovia.auth.PhoneVerificationFragment;

import font.Bold_Button;
import font.Bold_TextView;
import font.Regulat_EditTextView;

public abstract class FrPhoneNumberVerificationBinding extends ViewDataBinding {
  @NonNull
  public final Bold_Button btnVerify;

  @NonNull
  public final Regulat_EditTextView etCode;

  @NonNull
  public final LinearLayout lyOtherOption;

  @NonNull
  public final ProgressBar prLoading;

  @NonNull
  public final Bold_TextView tvTitle;

  /**
   * The subclass reads this at click time, and every click it handles is ignored while the value
   * is null.
   */
  @Bindable
  protected PhoneVerificationFragment presenter;

  /**
   * rl1 is accepted but not stored; the other five views become public fields.
   */
  protected FrPhoneNumberVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Bold_Button btnVerify, Regulat_EditTextView etCode,
      LinearLayout lyOtherOption, ProgressBar prLoading, RelativeLayout rl1, Bold_TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVerify = btnVerify;
    this.etCode = etCode;
    this.lyOtherOption = lyOtherOption;
    this.prLoading = prLoading;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the value and marks it changed; null is allowed.
   */
  public abstract void setPresenter(@Nullable PhoneVerificationFragment presenter);

  @NonNull
  public static FrPhoneNumberVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrPhoneNumberVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fr_phone_number_verification, root, attachToRoot, component);
  }
}
