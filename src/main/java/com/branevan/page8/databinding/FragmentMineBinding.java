package com.branevan.page8.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.branevan.page8.widget.MineFragmentLayout;

/**
 * Data binding class for fragment_mine; every field is assigned once in the constructor.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  /**
   * From mine_fragment_layout; the layout must put a MineFragmentLayout there, or the subclass
   * cast fails.
   */
  @NonNull
  public final MineFragmentLayout mineFragmentLayout;

  /**
   * From version_text, cast to TextView.
   */
  @NonNull
  public final TextView versionText;

  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MineFragmentLayout mineFragmentLayout, TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mineFragmentLayout = mineFragmentLayout;
    this.versionText = versionText;
  }
}
