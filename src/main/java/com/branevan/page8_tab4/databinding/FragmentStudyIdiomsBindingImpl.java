package com.branevan.page8_tab4.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.branevan.page8_tab4.R;

/**
 * Written by hand in the shape of the generated binding: the layout has no expressions, so it
 * only finds the views with ids.
 */
public class FragmentStudyIdiomsBindingImpl extends FragmentStudyIdiomsBinding {
  /**
   * Slot numbers follow the constructor's argument order; for example scroll_view is slot 4 and
   * becomes a NestedScrollView.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.explain_info, 0);
    sViewsWithIds.put(R.id.explain_title, 1);
    sViewsWithIds.put(R.id.idiom_list_text, 2);
    sViewsWithIds.put(R.id.idiom_list_view, 3);
    sViewsWithIds.put(R.id.scroll_view, 4);
    sViewsWithIds.put(R.id.search_btn, 5);
    sViewsWithIds.put(R.id.space, 6);
    sViewsWithIds.put(R.id.today_idiom_bg, 7);
    sViewsWithIds.put(R.id.today_idiom_text, 8);
  }

  public FragmentStudyIdiomsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the array length, one slot per id above; adding an id means raising it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private FragmentStudyIdiomsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // space must be a Space and today_idiom_bg an ImageView; a view of another type fails the cast
    // here.
    super(bindingComponent, root, 0, (TextView) bindings[0], (TextView) bindings[1], (TextView) bindings[2], (RecyclerView) bindings[3], (NestedScrollView) bindings[4], (TextView) bindings[5], (Space) bindings[6], (ImageView) bindings[7], (TextView) bindings[8]);
    // Lets the binding be found from the root view later.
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
