package com.branevan.page8.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.branevan.page8.R;
import com.branevan.page8.widget.MineFragmentLayout;

/**
 * Written by hand in the shape of the generated binding: the layout has no expressions, so it
 * only finds the views with ids.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding {
  /**
   * Slot numbers here must match the casts in the private constructor: 0 is MineFragmentLayout, 1
   * is TextView.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mine_fragment_layout, 0);
    sViewsWithIds.put(R.id.version_text, 1);
  }

  public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 2 is the array length; a slot at or past it would index out of range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (MineFragmentLayout) bindings[0], (TextView) bindings[1]);
    setRootTag(root);
  }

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

  /**
   * No variables or expressions, so there is never anything to execute or rebind.
   */
  @Override
  protected void executeBindings() {
  }
}
