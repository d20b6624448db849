/*
 * Declares the typed view holder for the fr_profile_viewr layout. A subclass resolves the inflated
 * views and passes them to the protected constructor, which keeps seven of them in public final
 * fields. The static inflate methods create the instance through the data binding runtime. The
 * three-argument form passes the default binding component to the four-argument form, so callers
 * normally use the shorter one. The class declares no bindable variables, so the public fields are
 * the only way to reach the views.
 */
package com.garnovia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovia.R;
import com.google.android.material.appbar.AppBarLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

import font.Bold_TextView;
import font.Regulat_TextView;

public abstract class FrProfileViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView appListView;

  @NonNull
  public final TextView appShare;

  @NonNull
  public final CircularImageView ivProfile;

  @NonNull
  public final View layoutNoApps;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final Bold_TextView txName;

  @NonNull
  public final Regulat_TextView txPhoneNumber;

  /**
   * Takes every resolved view in this fixed order and stores only those named by the public
   * fields. The first three arguments go straight to ViewDataBinding.
   */
  protected FrProfileViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout App_Bar, RecyclerView appListView, TextView appShare, ConstraintLayout cl1,
      CircularImageView ivProfile, View layoutNoApps, Toolbar toolBar, Bold_TextView txName,
      Bold_TextView txNameProfile, Regulat_TextView txPhoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appListView = appListView;
    this.appShare = appShare;
    this.ivProfile = ivProfile;
    this.layoutNoApps = layoutNoApps;
    this.toolBar = toolBar;
    this.txName = txName;
    this.txPhoneNumber = txPhoneNumber;
  }

  @NonNull
  public static FrProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the layout resource to the runtime, which inflates it and creates the matching binding
    // class. When attachToRoot is true, the inflated tree is added to root.
    return ViewDataBinding.<FrProfileViewBinding>inflateInternal(inflater, R.layout.fr_profile_viewr, root, attachToRoot, component);
  }

}
