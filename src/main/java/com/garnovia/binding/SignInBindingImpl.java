/*
 * Concrete binding for the sign-in screen that wires two clicks to the LoginFragment handler. The
 * constructor casts twelve mapped slots for the base class, builds two IndexedClickListener
 * objects with this binding as callback and ids 1 and 2, and marks the binding dirty.
 * executeBindings attaches the listeners when bit 0x2 is set. onIndexedClick forwards each click
 * to whatever handler setSignInHandler last stored, and skips it when none is set.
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

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnovia.R;
import com.garnovia.ui.listener.IndexedClickListener;
import com.garnovia.auth.LoginFragment;
import com.google.android.material.textfield.TextInputEditText;

import font.Bold_Button;
import font.Bold_TextView;
import font.Regulat_EditTextView;
import font.Regulat_TextView;

public class SignInBindingImpl extends SignInBinding implements IndexedClickListener.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 and 2 are not in this table, yet the constructor reads the title text from slot 1 and
   * the sign-in button from slot 2.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rl_log, 3);
    sViewsWithIds.put(R.id.tx_1, 4);
    sViewsWithIds.put(R.id.l1, 5);
    sViewsWithIds.put(R.id.et_email, 6);
    sViewsWithIds.put(R.id.Et_Password, 7);
    sViewsWithIds.put(R.id.sw_RempmerMe, 8);
    sViewsWithIds.put(R.id.checkbox, 9);
    sViewsWithIds.put(R.id.pr_loading, 10);
    sViewsWithIds.put(R.id.sign_in_copyRight, 11);
  }
  private final ScrollView scrollRoot;

  private final View.OnClickListener firstClickListener;

  private final View.OnClickListener secondClickListener;

  private long dirtyFlags = -1;

  public SignInBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private SignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextInputEditText) bindings[7]
        , (Bold_Button) bindings[2]
        , (CheckBox) bindings[9]
        , (Regulat_EditTextView) bindings[6]
        , (LinearLayout) bindings[5]
        , (ProgressBar) bindings[10]
        , (RelativeLayout) bindings[3]
        , (TextView) bindings[11]
        , (SwitchCompat) bindings[8]
        , (Regulat_TextView) bindings[4]
        , (Bold_TextView) bindings[1]
        );
    this.signInButton.setTag(null);
    this.scrollRoot = (ScrollView) bindings[0];
    this.scrollRoot.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    secondClickListener = new IndexedClickListener(this, 2);
    // secondClickListener carries id 2 and this listener carries id 1. executeBindings puts them
    // on the sign-in button and the title, and onIndexedClick maps 2 to attemptSignIn and 1 to
    // openForgotPassword.
    firstClickListener = new IndexedClickListener(this, 1);
    markAllDirty();
  }

  @Override
  public void setSignInHandler(LoginFragment signInHandler) {
    this.mSignInHandler = signInHandler;
    synchronized(this) {
      // ORs in 0x1 without clearing 0x2, so a handler set before the first rebind keeps the
      // listener bit for executeBindings; for example, 0x2 becomes 0x3.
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
    switch(sourceId) {
      case 1: {
        LoginFragment signInHandler = mSignInHandler;
        // true when a handler is set
        boolean signInHandlerJavaLangObjectNull = (signInHandler) != (null);
        if (signInHandlerJavaLangObjectNull) {
          signInHandler.openForgotPassword();
        }
        break;
      }
      case 2: {
        LoginFragment signInHandler = mSignInHandler;
        // true when a handler is set
        boolean signInHandlerJavaLangObjectNull = (signInHandler) != (null);
        if (signInHandlerJavaLangObjectNull) {
          signInHandler.attemptSignIn();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so a flag set while the views below are being
    // updated survives for the next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Listeners are attached only when bit 0x2 is set, which markAllDirty provides. A later
    // setSignInHandler alone sets only 0x1, so this check fails and the existing listeners stay,
    // still reading the new handler at click time.
    if ((dirtyFlags & 0x2L) != 0) {
      this.signInButton.setOnClickListener(secondClickListener);
      this.titleText.setOnClickListener(firstClickListener);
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
