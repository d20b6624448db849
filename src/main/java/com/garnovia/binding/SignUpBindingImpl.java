/*
 * Concrete binding for the sign-up screen that routes clicks on the sign-up button to the
 * SignUpFragment handler. The constructor casts twelve mapped slots for the base class, creates
 * one IndexedClickListener with id 1 and marks the binding dirty. executeBindings then attaches
 * that listener when bit 0x2 is set. onIndexedClick calls attemptSignUp on whatever handler is
 * stored at click time.
 */
package com.garnovia.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;
import com.garnovia.ui.listener.IndexedClickListener;
import com.garnovia.auth.SignUpFragment;

import font.Bold_Button;
import font.Regulat_EditTextView;
import font.Regulat_TextView;

public class SignUpBindingImpl extends SignUpBinding implements IndexedClickListener.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 1, the sign-up button, is missing from this table, yet the constructor reads it from the
   * array just like the views listed here.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rl_log, 2);
    sViewsWithIds.put(R.id.tx_1, 3);
    sViewsWithIds.put(R.id.l1, 4);
    sViewsWithIds.put(R.id.Et_UserName, 5);
    sViewsWithIds.put(R.id.Et_email, 6);
    sViewsWithIds.put(R.id.Et_phoneNumber, 7);
    sViewsWithIds.put(R.id.Et_Password, 8);
    sViewsWithIds.put(R.id.checkbox, 9);
    sViewsWithIds.put(R.id.signUp_copyRight, 10);
    sViewsWithIds.put(R.id.pr_loading, 11);
  }
  private final ScrollView scrollRoot;

  private final View.OnClickListener signUpClickListener;

  private long dirtyFlags = -1;

  public SignUpBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private SignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Regulat_EditTextView) bindings[6]
        , (Regulat_EditTextView) bindings[8]
        , (Regulat_EditTextView) bindings[7]
        , (Regulat_EditTextView) bindings[5]
        , (Bold_Button) bindings[1]
        , (CheckBox) bindings[9]
        , (LinearLayout) bindings[4]
        , (ProgressBar) bindings[11]
        , (RelativeLayout) bindings[2]
        , (TextView) bindings[10]
        , (Regulat_TextView) bindings[3]
        );
    this.signUpButton.setTag(null);
    this.scrollRoot = (ScrollView) bindings[0];
    this.scrollRoot.setTag(null);
    setRootTag(root);
    // listeners
    signUpClickListener = new IndexedClickListener(this, 1);
    markAllDirty();
  }

  @Override
  public void setSignUpHandler(SignUpFragment signUpHandler) {
    this.mSignUpHandler = signUpHandler;
    synchronized(this) {
      // Adds 0x1 to the flags. The 0x2 from the constructor's markAllDirty stays set until the
      // first rebind, so setting the handler early gives 0x2 | 0x1 = 0x3 and the listener still
      // gets attached.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  public void markAllDirty() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final void onIndexedClick(int sourceId, View callbackArg_0) {
    // sourceId is not checked because only one listener is created here, so any click through it
    // calls attemptSignUp.
    SignUpFragment signUpHandler = mSignUpHandler;
    // true when a handler is set
    boolean signUpHandlerJavaLangObjectNull = (signUpHandler) != (null);
    if (signUpHandlerJavaLangObjectNull) {
      signUpHandler.attemptSignUp();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // After the first rebind only setSignUpHandler sets flags, giving 0x1, which skips this
    // branch; the listener stays attached from the first pass.
    if ((dirtyFlags & 0x2L) != 0) {
      this.signUpButton.setOnClickListener(signUpClickListener);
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
