package com.branevan.page8_tab3.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Data binding class for fragment_love_questions; every field is assigned once in the constructor.
 */
public abstract class FragmentLoveQuestionsBinding extends ViewDataBinding {
  /**
   * From questions_answer_list, cast to RecyclerView by the subclass.
   */
  @NonNull
  public final RecyclerView questionsAnswerList;

  /**
   * questions_num and questions_text must be TextViews, or construction fails on the cast.
   */
  @NonNull
  public final TextView questionsNum;

  @NonNull
  public final TextView questionsText;

  protected FragmentLoveQuestionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView questionsAnswerList, TextView questionsNum, TextView questionsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionsAnswerList = questionsAnswerList;
    this.questionsNum = questionsNum;
    this.questionsText = questionsText;
  }
}
