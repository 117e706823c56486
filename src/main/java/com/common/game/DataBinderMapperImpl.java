package com.common.game;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.game.databinding.ActivityAdDebugBindingImpl;
import com.common.game.databinding.ActivityCustomerServiceBindingImpl;
import com.common.game.databinding.ActivitySplashBindingImpl;

/** Binding mapper of com.common.game: layout id -> binding. */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each layout that has a binding needs its own branch here. Without one, no binding is made for
   * it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.activity_splash) {
      return new ActivitySplashBindingImpl(component, view);
    }
    if (layoutId == R.layout.activity_ad_debug) {
      return new ActivityAdDebugBindingImpl(component, view);
    }
    if (layoutId == R.layout.activity_customer_service) {
      return new ActivityCustomerServiceBindingImpl(component, view);
    }
    // Any other layout id gets null: this mapper has no binding for it.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root layouts aren't bound here, so this is always null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 for every tag: no tag is mapped to a layout here.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No BR ids are known here, so this is always null.
    return null;
  }
}
