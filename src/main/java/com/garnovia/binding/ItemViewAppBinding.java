/*
 * Abstract binding for the item_view_app layout, giving callers the app icon image and the name
 * and version text views. Both inflate methods end in ViewDataBinding.inflateInternal with that
 * layout id. The three-argument form passes DataBindingUtil's default component, so callers need
 * not supply one.
 */
package com.garnovia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;

import font.Bold_TextView;
import font.Regulat_TextView;

public abstract class ItemViewAppBinding extends ViewDataBinding {
  public final ImageView appIconImage;

  public final Bold_TextView appNameText;

  public final Regulat_TextView appVersionText;

  protected ItemViewAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout appIconLayout, ImageView appIconImage, ImageView appNextIcon,
      Bold_TextView appNameText, Regulat_TextView appVersionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIconImage = appIconImage;
    this.appNameText = appNameText;
    this.appVersionText = appVersionText;
  }

  public static ItemViewAppBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view tree is added to root; with false, root only supplies
    // layout parameters for the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViewAppBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_view_app, root, attachToRoot, component);
  }

}
