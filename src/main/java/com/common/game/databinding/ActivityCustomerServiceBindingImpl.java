package com.common.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.base.widget.TitleBar;
import com.common.game.R;

/** Written by hand in the shape of the generated binding: the layout has no expressions. */
public class ActivityCustomerServiceBindingImpl extends ActivityCustomerServiceBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings fills.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.et_contact, 0);
    sViewsWithIds.put(R.id.et_content, 1);
    sViewsWithIds.put(R.id.tb_title, 2);
    sViewsWithIds.put(R.id.tv_commit, 3);
  }

  public ActivityCustomerServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots, one for each index in the table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ActivityCustomerServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the table's indexes. Change both together.
    super(bindingComponent, root, 0, (EditText) bindings[0], (EditText) bindings[1], (TitleBar) bindings[2], (TextView) bindings[3]);
    setRootTag(root);
  }

  /**
   * Nothing is observed, so a field change never needs a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
