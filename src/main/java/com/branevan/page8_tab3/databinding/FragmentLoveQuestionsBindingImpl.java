package com.branevan.page8_tab3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.branevan.page8_tab3.R;

/**
 * Written by hand in the shape of the generated binding: the layout has no expressions, so it
 * only finds the views with ids.
 */
public class FragmentLoveQuestionsBindingImpl extends FragmentLoveQuestionsBinding {
  /**
   * Slots 0 to 2 follow the constructor's argument order: the list, then the number, then the
   * text.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.questions_answer_list, 0);
    sViewsWithIds.put(R.id.questions_num, 1);
    sViewsWithIds.put(R.id.questions_text, 2);
  }

  public FragmentLoveQuestionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the array length, one slot per id above; a slot at 3 or more would index out of range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private FragmentLoveQuestionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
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
