/*
 * Abstract binding for the main screen that keeps the bottom navigation view as a public field;
 * the constructor receives it as bvMain, alongside the main container.
 */
package com.garnovia.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainBinding extends ViewDataBinding {
  public final BottomNavigationView bottomNavigation;

  protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bvMain, FrameLayout mainContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bvMain;
  }
}
