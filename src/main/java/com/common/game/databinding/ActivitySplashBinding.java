package com.common.game.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Data binding class for activity_splash, which binds no views. */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  /**
   * Only the root is kept. The layout has no views with ids.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
