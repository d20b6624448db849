/*
 * Abstract binding for a privacy dialog made of two check boxes plus cancel and finish buttons;
 * the constructor forwards only the common binding arguments.
 */
package com.garnovia.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

public abstract class PrivacyDialogBinding extends ViewDataBinding {
  protected PrivacyDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox privateCheckBox, CheckBox specialListCheckBox, Button cancelButton,
      Button finishButton) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
