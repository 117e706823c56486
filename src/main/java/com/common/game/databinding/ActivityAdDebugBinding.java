package com.common.game.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Data binding class for activity_ad_debug; fields are final and set only by the constructor. */
public abstract class ActivityAdDebugBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFeedDebug;

  @NonNull
  public final Button btnSplashDebug;

  @NonNull
  public final Button btnVideoDebug;

  @NonNull
  public final EditText etFeedId;

  @NonNull
  public final EditText etSplashId;

  @NonNull
  public final EditText etVideoId;

  @NonNull
  public final FrameLayout feedAdContainer;

  @NonNull
  public final FrameLayout splashAdContainer;

  /**
   * Views come in the order the Impl maps them: three buttons, three id fields, then the two
   * containers.
   */
  protected ActivityAdDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFeedDebug, Button btnSplashDebug, Button btnVideoDebug, EditText etFeedId,
      EditText etSplashId, EditText etVideoId, FrameLayout feedAdContainer,
      FrameLayout splashAdContainer) {
    // The Impl passes 0 local fields, since nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFeedDebug = btnFeedDebug;
    this.btnSplashDebug = btnSplashDebug;
    this.btnVideoDebug = btnVideoDebug;
    this.etFeedId = etFeedId;
    this.etSplashId = etSplashId;
    this.etVideoId = etVideoId;
    this.feedAdContainer = feedAdContainer;
    this.splashAdContainer = splashAdContainer;
  }
}
