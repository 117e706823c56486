package com.branevan.page8_tab4.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.branevan.page8_tab4.R;

/**
 * Written by hand in the shape of the generated binding: the layout has no expressions, so it
 * only finds the views with ids.
 */
public class ActivityIdiomExplainLayoutBindingImpl extends ActivityIdiomExplainLayoutBinding {
  /**
   * Slot numbers follow the constructor's argument order; today_idiom_text1 to today_idiom_text4
   * take slots 6 to 9.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.bg, 0);
    sViewsWithIds.put(R.id.explain_info, 1);
    sViewsWithIds.put(R.id.explain_title, 2);
    sViewsWithIds.put(R.id.image1, 3);
    sViewsWithIds.put(R.id.page_back, 4);
    sViewsWithIds.put(R.id.title, 5);
    sViewsWithIds.put(R.id.today_idiom_text1, 6);
    sViewsWithIds.put(R.id.today_idiom_text2, 7);
    sViewsWithIds.put(R.id.today_idiom_text3, 8);
    sViewsWithIds.put(R.id.today_idiom_text4, 9);
  }

  public ActivityIdiomExplainLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the array length, one slot per id above; adding an id means raising it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private ActivityIdiomExplainLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // page_back is cast only to View, so any view type may carry that id; the others must match
    // their casts.
    super(bindingComponent, root, 0, (ImageView) bindings[0], (TextView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3], (View) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9]);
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
