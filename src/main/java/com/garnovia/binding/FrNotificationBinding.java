/*
 * Abstract holder for the fr_notification layout. It exposes the notification list, the
 * empty-state view, the footer text and the loading bar to the screen that inflates it. The static
 * inflate methods inflate R.layout.fr_notification and return the library-created binding, and the
 * concrete subclass finds the views. It declares no bindable variables.
 */
package com.garnovia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovia.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class FrNotificationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView appList;

  @NonNull
  public final View layoutNoNotification;

  @NonNull
  public final TextView copyRight;

  @NonNull
  public final ProgressBar prLoading;

  /**
   * The app bar and the scroll view are accepted but not stored, so code reaches them only through
   * the view tree.
   */
  protected FrNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout AppBar, RecyclerView appList, View layoutNoNotification,
      NestedScrollView notificationScroll, TextView copyRight, ProgressBar prLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appList = appList;
    this.layoutNoNotification = layoutNoNotification;
    this.copyRight = copyRight;
    this.prLoading = prLoading;
  }

  @NonNull
  public static FrNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated view to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fr_notification, root, attachToRoot, component);
  }
}
