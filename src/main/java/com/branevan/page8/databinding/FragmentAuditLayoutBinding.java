package com.branevan.page8.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Data binding class for fragment_audit_layout; every field is assigned once in the constructor.
 */
public abstract class FragmentAuditLayoutBinding extends ViewDataBinding {
  /**
   * Filled from the view with id main_nav_bottom; the subclass casts it, so any other type fails
   * during construction.
   */
  @NonNull
  public final BottomNavigationView mainNavBottom;

  protected FragmentAuditLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView mainNavBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainNavBottom = mainNavBottom;
  }
}
