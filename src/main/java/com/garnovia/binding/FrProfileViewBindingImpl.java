/*
 * Builds the concrete binding for the profile layout. The constructor has mapBindings walk the
 * view tree into a 12-slot array, using the slots assigned in the static block. It casts each slot
 * to its view type for the parent constructor, clears the binding tags on the two root containers,
 * and schedules a first rebind. The layout has no bound variables, so mDirtyFlags only records
 * that a rebind was requested, and executeBindings just resets it.
 */
package com.garnovia.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovia.R;
import com.google.android.material.appbar.AppBarLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

import font.Bold_TextView;
import font.Regulat_TextView;

public class FrProfileViewBindingImpl extends FrProfileViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slots 0 and 1 are absent here; the
    // constructor reads them as the root LinearLayout and RelativeLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_no_apps, 2);
    sViewsWithIds.put(R.id.App_Bar, 3);
    sViewsWithIds.put(R.id.toolBar, 4);
    sViewsWithIds.put(R.id.tx_name_profile, 5);
    sViewsWithIds.put(R.id.cl_1, 6);
    sViewsWithIds.put(R.id.iv_profile, 7);
    sViewsWithIds.put(R.id.tx_name, 8);
    sViewsWithIds.put(R.id.tx_phone_number, 9);
    sViewsWithIds.put(R.id.appListViewr, 10);
    sViewsWithIds.put(R.id.appShare, 11);
  }
  // views
  @NonNull
  private final LinearLayout linearRoot;
  @NonNull
  private final RelativeLayout relativeRoot;

  /**
   * Starts with every bit set, so hasPendingBindings already reports true before the constructor
   * calls markAllDirty.
   */
  private long mDirtyFlags = -1L;

  public FrProfileViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count of 12 is one more than the highest index, 11, in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FrProfileViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[3]
        , (RecyclerView) bindings[10]
        , (TextView) bindings[11]
        , (ConstraintLayout) bindings[6]
        , (CircularImageView) bindings[7]
        , (View) bindings[2]
        , (Toolbar) bindings[4]
        , (Bold_TextView) bindings[8]
        , (Bold_TextView) bindings[5]
        , (Regulat_TextView) bindings[9]
        );
    // Clearing the tag removes the marker that mapBindings used to locate this view.
    this.linearRoot = (LinearLayout) bindings[0];
    this.linearRoot.setTag(null);
    this.relativeRoot = (RelativeLayout) bindings[1];
    this.relativeRoot.setTag(null);
    // Records this binding on the root view so the runtime can find it from the view later.
    setRootTag(root);
    markAllDirty();
  }

  /**
   * Sets the single flag bit under the lock, then requestRebind schedules executeBindings. The
   * lock keeps this write from interleaving with executeBindings clearing the flag.
   */
  public void markAllDirty() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * With no expressions to evaluate, a pass only resets the flag. hasPendingBindings then returns
   * false until the next markAllDirty.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

}
