package com.branevan.page8_tab3.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding class for dialog_answer_layout; every field is assigned once in the constructor.
 */
public abstract class DialogAnswerLayoutBinding extends ViewDataBinding {
  /**
   * From answer_text and question_text; the subclass casts both to TextView.
   */
  @NonNull
  public final TextView answerText;

  @NonNull
  public final TextView questionText;

  /**
   * Called only by the subclass, which passes the found views in slot order.
   */
  protected DialogAnswerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView answerText, TextView questionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerText = answerText;
    this.questionText = questionText;
  }
}
