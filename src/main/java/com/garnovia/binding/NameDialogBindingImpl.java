/*
 * Concrete binding for the name dialog, with a RelativeLayout root in slot 0 and four views mapped
 * by id into slots 1 to 4. The constructor casts the slots in the order the base constructor
 * expects rather than in slot order, then tags the root and marks everything dirty. No values are
 * bound, so executeBindings only clears the flags.
 */
package com.garnovia.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;

import font.Regulat_EditTextView;

public class NameDialogBindingImpl extends NameDialogBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.a, 1);
    sViewsWithIds.put(R.id.ib_close, 2);
    sViewsWithIds.put(R.id.et_name, 3);
    sViewsWithIds.put(R.id.btn_save, 4);
  }
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1;

  public NameDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private NameDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The view mapped from R.id.a in slot 1 is cast to RelativeLayout and passed as the base
    // rootLayout argument; the actual root in slot 0 is kept separately below.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[1]
        , (Button) bindings[4]
        , (Regulat_EditTextView) bindings[3]
        , (ImageButton) bindings[2]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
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
