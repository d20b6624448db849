/*
 * Abstract binding for a name dialog. Its constructor takes the dialog's layout, save button, name
 * field and close button, and hands only the common binding arguments to ViewDataBinding.
 */
package com.garnovia.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import font.Regulat_EditTextView;

public abstract class NameDialogBinding extends ViewDataBinding {
  protected NameDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, Button saveButton, Regulat_EditTextView dialogNameEditText,
      ImageButton dialogCloseButton) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
