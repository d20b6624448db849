/*
 * Concrete binding for the app item layout: a CardView root plus five child views found by id. The
 * static table maps each view id to a slot in the array that mapBindings fills, and the private
 * constructor casts those slots into the base class fields. executeBindings sets no view values,
 * so the dirty flags only record whether a rebind is pending.
 */
package com.garnovia.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;

import font.Bold_TextView;
import font.Regulat_TextView;

public class ItemViewAppBindingImpl extends ItemViewAppBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is left for the root CardView, so the ids take slots 1 to 5 and the array size passed
   * to mapBindings is 6.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.cl_App_Icon, 1);
    sViewsWithIds.put(R.id.iv_App_Icon, 2);
    sViewsWithIds.put(R.id.tx_App_Name, 3);
    sViewsWithIds.put(R.id.tx_App_Version, 4);
    sViewsWithIds.put(R.id.iv_next, 5);
  }
  private final CardView cardView;

  private long dirtyFlags = -1;

  public ItemViewAppBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemViewAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[5]
        , (Bold_TextView) bindings[3]
        , (Regulat_TextView) bindings[4]
        );
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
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
