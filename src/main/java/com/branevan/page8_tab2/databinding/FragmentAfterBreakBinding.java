package com.branevan.page8_tab2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Data binding class for fragment_after_break; every field is assigned once in the constructor.
 */
public abstract class FragmentAfterBreakBinding extends ViewDataBinding {
  /**
   * Both lists come from their ids and are cast to RecyclerView by the subclass.
   */
  @NonNull
  public final RecyclerView answerHintList;

  @NonNull
  public final RecyclerView answerList;

  /**
   * brain_teasers_num and brain_teasers_text must be TextViews, or construction fails on the cast.
   */
  @NonNull
  public final TextView brainTeasersNum;

  @NonNull
  public final TextView brainTeasersText;

  protected FragmentAfterBreakBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView answerHintList, RecyclerView answerList, TextView brainTeasersNum, TextView brainTeasersText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerHintList = answerHintList;
    this.answerList = answerList;
    this.brainTeasersNum = brainTeasersNum;
    this.brainTeasersText = brainTeasersText;
  }
}
