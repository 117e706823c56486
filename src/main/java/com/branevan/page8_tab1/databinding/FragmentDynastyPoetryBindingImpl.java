package com.branevan.page8_tab1.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.branevan.page8_tab1.R;

/**
 * Written by hand in the shape of the generated binding: the layout has no expressions, so it
 * only finds the views with ids.
 */
public class FragmentDynastyPoetryBindingImpl extends FragmentDynastyPoetryBinding {
  /**
   * Slot 0 is dynasty_list, slot 1 poetry_list; the private constructor passes them in that order.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.dynasty_list, 0);
    sViewsWithIds.put(R.id.poetry_list, 1);
  }

  public FragmentDynastyPoetryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 is the array length, one slot per id above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private FragmentDynastyPoetryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[0], (RecyclerView) bindings[1]);
    // Tags the root with this binding so it can be found from the view later.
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

  @Override
  protected void executeBindings() {
  }
}
