package com.branevan.page8_tab2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.branevan.page8_tab2.R;

/**
 * Written by hand in the shape of the generated binding: the layout has no expressions, so it
 * only finds the views with ids.
 */
public class FragmentAfterBreakBindingImpl extends FragmentAfterBreakBinding {
  /**
   * Slot order fixes constructor argument order: answer_list is slot 1, so bindings[1] becomes
   * answerList.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.answer_hint_list, 0);
    sViewsWithIds.put(R.id.answer_list, 1);
    sViewsWithIds.put(R.id.brain_teasers_num, 2);
    sViewsWithIds.put(R.id.brain_teasers_text, 3);
  }

  public FragmentAfterBreakBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the array length, one slot per id above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentAfterBreakBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: nothing observable is watched.
    super(bindingComponent, root, 0, (RecyclerView) bindings[0], (RecyclerView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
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
