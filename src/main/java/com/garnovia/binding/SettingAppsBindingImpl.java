/*
 * Concrete binding for the settings screen, with a LinearLayout root. A static table assigns nine
 * view ids to slots 1 to 9 of a ten-slot array. mapBindings fills that array from the inflated
 * tree, and the private constructor casts each slot to the type the base constructor expects. No
 * values are bound, so the dirty flags only tell the binding library whether a rebind is still
 * pending.
 */
package com.garnovia.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;
import com.google.android.material.appbar.AppBarLayout;

import font.Bold_TextView;

public class SettingAppsBindingImpl extends SettingAppsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.App_Bar, 1);
    sViewsWithIds.put(R.id.toolBar, 2);
    sViewsWithIds.put(R.id.tx_setting, 3);
    sViewsWithIds.put(R.id.edit_notification, 4);
    sViewsWithIds.put(R.id.temos_of_use, 5);
    sViewsWithIds.put(R.id.upgrade_premium_account, 6);
    sViewsWithIds.put(R.id.rl_delete_profile, 7);
    sViewsWithIds.put(R.id.sign_out, 8);
    sViewsWithIds.put(R.id.settings_copyRight, 9);
  }
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;

  public SettingAppsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 10 is one more than the highest slot in the table, which leaves slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private SettingAppsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in parameter order, not slot order. For example, slot 7 from
    // rl_delete_profile goes third as deleteProfileLayout, and slot 8 from sign_out goes fifth as
    // signOutLayout.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (Switch) bindings[4]
        , (RelativeLayout) bindings[7]
        , (TextView) bindings[9]
        , (RelativeLayout) bindings[8]
        , (RelativeLayout) bindings[5]
        , (Toolbar) bindings[2]
        , (Bold_TextView) bindings[3]
        , (RelativeLayout) bindings[6]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    markAllDirty();
  }

  public void markAllDirty() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

}
