/*
 * Abstract view holder for the fr_my_profile layout. It keeps direct references to the profile
 * screen's views (scroll container, avatar, name and phone texts, search box, app list, loading
 * bar and several buttons) and a bindable presenter field. Callers get an instance through one of
 * the static inflate methods, which inflate R.layout.fr_my_profile and return the binding object
 * the data binding library creates for it. The concrete subclass resolves the views, implements
 * setPresenter and wires the back button. Views passed to the constructor but not kept (AppBar,
 * cl1, r1) can be reached only through the view tree.
 */
package com.garnovia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovia.R;
import com.garnovia.fragments.MyProfileFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

import font.Bold_TextView;
import font.Regulat_EditTextView;
import font.Regulat_TextView;

public abstract class FrMyProfileBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView myProfileScroll;

  @NonNull
  public final TextView profileCopyright;

  @NonNull
  public final RecyclerView appList;

  @NonNull
  public final TextView btnEdit;

  @NonNull
  public final TextView daysLeft;

  @NonNull
  public final Regulat_EditTextView etSearch;

  @NonNull
  public final ImageButton fbAddImage;

  @NonNull
  public final ImageButton ibSearch;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView ivEditName;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final CircularImageView ivProfile;

  @NonNull
  public final ImageButton ivRefresh;

  @NonNull
  public final LinearLayout lyNumberInvited;

  @NonNull
  public final ProgressBar prLoading;

  @NonNull
  public final Bold_TextView txInvitedUser;

  @NonNull
  public final Bold_TextView txName;

  @NonNull
  public final Regulat_TextView txPhoneNumber;

  @Bindable
  protected MyProfileFragment presenter;

  /**
   * Receives views that the subclass has already found in the inflated tree. _localFieldCount is
   * handed to ViewDataBinding unchanged, and the subclass passes 0. Of the 21 view arguments, 18
   * are kept as fields.
   */
  protected FrMyProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout AppBar, NestedScrollView myProfileScroll, TextView profileCopyright,
      RecyclerView appList, TextView btnEdit, ConstraintLayout cl1, TextView daysLeft,
      Regulat_EditTextView etSearch, ImageButton fbAddImage, ImageButton ibSearch,
      ImageButton btnBack, ImageView ivEditName, ImageView ivPremium,
      CircularImageView ivProfile, ImageButton ivRefresh, LinearLayout lyNumberInvited,
      ProgressBar prLoading, RelativeLayout r1, Bold_TextView txInvitedUser, Bold_TextView txName,
      Regulat_TextView txPhoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myProfileScroll = myProfileScroll;
    this.profileCopyright = profileCopyright;
    this.appList = appList;
    this.btnEdit = btnEdit;
    this.daysLeft = daysLeft;
    this.etSearch = etSearch;
    this.fbAddImage = fbAddImage;
    this.ibSearch = ibSearch;
    this.btnBack = btnBack;
    this.ivEditName = ivEditName;
    this.ivPremium = ivPremium;
    this.ivProfile = ivProfile;
    this.ivRefresh = ivRefresh;
    this.lyNumberInvited = lyNumberInvited;
    this.prLoading = prLoading;
    this.txInvitedUser = txInvitedUser;
    this.txName = txName;
    this.txPhoneNumber = txPhoneNumber;
  }

  /**
   * Implemented by the subclass. Null is accepted, and while the presenter is null, clicks handled
   * by the subclass are ignored.
   */
  public abstract void setPresenter(@Nullable MyProfileFragment presenter);

  @NonNull
  public static FrMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default DataBindingComponent, which is null unless the app has set
    // one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns the
    // binding the library associates with that layout, typed as this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fr_my_profile, root, attachToRoot, component);
  }
}
