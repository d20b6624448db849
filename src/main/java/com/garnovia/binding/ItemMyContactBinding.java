/*
 * Abstract holder for the item_my_contact row. It exposes a checkbox, an invite image, a circular
 * contact photo, and name and phone texts, and it has no bindable variables. Its public inflate
 * hands off to a static method of its own named inflateInternal, which passes
 * R.layout.item_my_contact to the library's inflateInternal.
 */
package com.garnovia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;
import com.mikhaellopez.circularimageview.CircularImageView;

import font.Regulat_TextView;

public abstract class ItemMyContactBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAddToSpecialList;

  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final CircularImageView ivContactPhoto;

  @NonNull
  public final Regulat_TextView txContactName;

  @NonNull
  public final Regulat_TextView txContactPhone;

  /**
   * All five views are stored, and _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ItemMyContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAddToSpecialList, ImageView ivInvite, CircularImageView ivContactPhoto,
      Regulat_TextView txContactName, Regulat_TextView txContactPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAddToSpecialList = cbAddToSpecialList;
    this.ivInvite = ivInvite;
    this.ivContactPhoto = ivContactPhoto;
    this.txContactName = txContactName;
    this.txContactPhone = txContactPhone;
  }

  @NonNull
  public static ItemMyContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The four-argument call resolves to this class's inflateInternal, not the library's version,
    // which also takes a layout id.
    return inflateInternal(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyContactBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Calls the library method with this layout's id; the result is the layout's binding, typed as
    // ItemMyContactBinding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_my_contact, root, attachToRoot, component);
  }
}
