/*
 * Binds a notification Data object to its row. setNotification stores the model and sets dirty bit
 * 0x1, while markAllDirty sets bit 0x2. executeBindings runs after requestRebind: it takes and
 * clears the flags under the lock, then writes the model's date into tvDate when either bit is
 * set. tvDate is the only view this class writes to; the other views are exposed for callers to
 * use.
 */
package com.garnovia.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garnovia.R;
import com.garnovia.model.Data;
import com.mikhaellopez.circularimageview.CircularImageView;

import font.Bold_TextView;
import font.Regulat_TextView;

public class ItemNotificationBindingImpl extends ItemNotificationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the three views with ids appear here. The constructor reads slot 0 as the CardView root
    // and slot 1 as the date view.
    sViewsWithIds.put(R.id.iv_profile, 2);
    sViewsWithIds.put(R.id.tx_naem, 3);
    sViewsWithIds.put(R.id.tx_notification, 4);
  }
  // views
  @NonNull
  private final CardView cardRoot;

  /**
   * Starting at -1L sets every bit, so bits 0x1 and 0x2 both count as pending from the start.
   */
  private long mDirtyFlags = -1L;

  public ItemNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count of 5 covers indexes 0 through 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CircularImageView) bindings[2]
        , (Regulat_TextView) bindings[1]
        , (Bold_TextView) bindings[3]
        , (Regulat_TextView) bindings[4]
        );
    this.cardRoot = (CardView) bindings[0];
    this.cardRoot.setTag(null);
    // Clears the binding tag on the date view, the one view that executeBindings updates.
    this.tvDate.setTag(null);
    setRootTag(root);
    markAllDirty();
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
   * Assigns the flags instead of OR-ing them, so a pending 0x1 is replaced. The 0x3 mask in
   * executeBindings still fires on 0x2 alone, so the date is written anyway.
   */
  public void markAllDirty() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }


  @Override
  public void setNotification(@Nullable Data notification) {
    this.mNotification = notification;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property listeners, then requests a rebind. Several calls before one pass result in
    // a single write of the latest model's date.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copies the flags and resets them under the lock. A setNotification that arrives after this
    // point sets 0x1 again and triggers its own pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String notificationDate = null;
    Data notification = mNotification;

    // For example, flags of 0x1 after setNotification give 0x1 & 0x3 = 1, so the date is read.
    // Flags of 0 skip both the read and the write.
    if ((dirtyFlags & 0x3L) != 0) {
      // read notification.date
      if (notification != null) {
        // read notification.date
        notificationDate = notification.getDate();


      }
    }
    // When the model is null, notificationDate stays null and null is passed to the adapter for
    // tvDate.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.tvDate, notificationDate);
    }
  }

}
