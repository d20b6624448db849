/*
 * Abstract binding for a second layout made of a single FrameLayout, which callers reach through
 * the public container field.
 */
package com.garnovia.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SecondFrameBinding extends ViewDataBinding {
  public final FrameLayout container;

  protected SecondFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
