package com.common.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.common.game.R;

/**
 * Written by hand in the shape of the generated binding: the layout has no expressions, so it
 * only finds the views with ids.
 */
public class ActivityAdDebugBindingImpl extends ActivityAdDebugBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings fills.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.btn_feed_debug, 0);
    sViewsWithIds.put(R.id.btn_splash_debug, 1);
    sViewsWithIds.put(R.id.btn_video_debug, 2);
    sViewsWithIds.put(R.id.et_feed_id, 3);
    sViewsWithIds.put(R.id.et_splash_id, 4);
    sViewsWithIds.put(R.id.et_video_id, 5);
    sViewsWithIds.put(R.id.feed_ad_container, 6);
    sViewsWithIds.put(R.id.splash_ad_container, 7);
  }

  public ActivityAdDebugBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots, one for each index in the table. The count must cover the largest index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ActivityAdDebugBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The indexes follow the table above. Change both together, or a cast fails or a field gets
    // the wrong view.
    super(bindingComponent, root, 0, (Button) bindings[0], (Button) bindings[1], (Button) bindings[2],
        (EditText) bindings[3], (EditText) bindings[4], (EditText) bindings[5],
        (FrameLayout) bindings[6], (FrameLayout) bindings[7]);
    // Tags the root, so the binding can be found again from its view.
    setRootTag(root);
  }

  /**
   * No variables or expressions, so nothing is ever dirty or pending.
   */
  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
