/*
 * Abstract holder for the item_my_app row. It exposes a radio group, the app icon image, the ivNew
 * image, and the app name and version texts. A PInfo can be passed to setInfo. The static inflate
 * methods inflate R.layout.item_my_app and return the library-created binding.
 */
package com.garnovia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;
import com.garnovia.model.PInfo;

import font.Bold_TextView;
import font.Regulat_TextView;

public abstract class ItemMyAppBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup rgSelect;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final Bold_TextView txAppName;

  @NonNull
  public final Regulat_TextView txAppVersion;

  /**
   * The three radio buttons and the icon container are accepted but not stored, so code reaches
   * them through rgSelect or the view tree.
   */
  protected ItemMyAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup rgSelect, RadioButton roPrivate, RadioButton roPublic, RadioButton roSpecical,
      ConstraintLayout clAppIcon, ImageView ivAppIcon, ImageView ivNew, Bold_TextView txAppName,
      Regulat_TextView txAppVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rgSelect = rgSelect;
    this.ivAppIcon = ivAppIcon;
    this.ivNew = ivNew;
    this.txAppName = txAppName;
    this.txAppVersion = txAppVersion;
  }

  public abstract void setInfo(@Nullable PInfo info);

  @NonNull
  public static ItemMyAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated row to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_my_app, root, attachToRoot, component);
  }
}
