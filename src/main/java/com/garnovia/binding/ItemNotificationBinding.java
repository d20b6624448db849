/*
 * Declares the typed holder for the item_notificaton row layout. It exposes four row views as
 * public final fields and one bindable Data variable. A subclass sets that variable through
 * setNotification and reads it when it evaluates the layout's expressions. Instances come from the
 * static inflate methods, where the three-argument form passes the default binding component to
 * the four-argument form.
 */
package com.garnovia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;
import com.garnovia.model.Data;
import com.mikhaellopez.circularimageview.CircularImageView;

import font.Bold_TextView;
import font.Regulat_TextView;

public abstract class ItemNotificationBinding extends ViewDataBinding {
  @NonNull
  public final CircularImageView ivProfile;

  @NonNull
  public final Regulat_TextView tvDate;

  @NonNull
  public final Bold_TextView txNaem;

  @NonNull
  public final Regulat_TextView txNotification;

  /**
   * Holds the row's current model. It stays null until setNotification is called.
   */
  @Bindable
  protected Data mNotification;

  protected ItemNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularImageView ivProfile, Regulat_TextView tvDate, Bold_TextView txNaem,
      Regulat_TextView txNotification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProfile = ivProfile;
    this.tvDate = tvDate;
    this.txNaem = txNaem;
    this.txNotification = txNotification;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind. The views therefore
   * change on the next binding pass, not during this call.
   */
  public abstract void setNotification(@Nullable Data notification);

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime inflates this row layout and returns the binding class generated for it.
    return ViewDataBinding.<ItemNotificationBinding>inflateInternal(inflater, R.layout.item_notificaton, root, attachToRoot, component);
  }

}
