package com.branevan.page8_tab4.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.branevan.page8_tab4.R;

/**
 * Written by hand in the shape of the generated binding: the layout has no expressions, so it
 * only finds the views with ids.
 */
public class ActivitySearchIdiomLayoutBindingImpl extends ActivitySearchIdiomLayoutBinding {
  /**
   * Slot numbers follow the constructor's argument order, from idiom_list_view at 0 to title at 5.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.idiom_list_view, 0);
    sViewsWithIds.put(R.id.image1, 1);
    sViewsWithIds.put(R.id.page_back, 2);
    sViewsWithIds.put(R.id.search_clear_btn, 3);
    sViewsWithIds.put(R.id.search_edit, 4);
    sViewsWithIds.put(R.id.title, 5);
  }

  public ActivitySearchIdiomLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the array length, one slot per id above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ActivitySearchIdiomLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // search_edit must be an AppCompatEditText or subclass, and page_back may be any View; other
    // mismatches fail the cast.
    super(bindingComponent, root, 0, (RecyclerView) bindings[0], (ImageView) bindings[1], (View) bindings[2], (ImageView) bindings[3], (AppCompatEditText) bindings[4], (TextView) bindings[5]);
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
