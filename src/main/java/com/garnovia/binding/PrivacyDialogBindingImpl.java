/*
 * Concrete binding for the privacy dialog. mapBindings fills a five-slot array with the CardView
 * root in slot 0 and the two check boxes and two buttons in slots 1 to 4, and the constructor
 * casts these for the base class. The root's tag is cleared and replaced by the binding tag, then
 * markAllDirty schedules a first rebind.
 */
package com.garnovia.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;

public class PrivacyDialogBindingImpl extends PrivacyDialogBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.Cb_Private, 1);
    sViewsWithIds.put(R.id.Cb_SpecialList, 2);
    sViewsWithIds.put(R.id.cancel_action, 3);
    sViewsWithIds.put(R.id.finish_action, 4);
  }
  private final CardView rootCard;

  /**
   * Starts at -1, with every bit set, so a pending rebind is reported from construction until the
   * first executeBindings resets it to 0.
   */
  private long dirtyFlags = -1;

  public PrivacyDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PrivacyDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CheckBox) bindings[1]
        , (CheckBox) bindings[2]
        , (Button) bindings[3]
        , (Button) bindings[4]
        );
    this.rootCard = (CardView) bindings[0];
    this.rootCard.setTag(null);
    setRootTag(root);
    markAllDirty();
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

  public void markAllDirty() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

}
