package com.branevan.page8_tab2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding class for dialog_correct_answer_layout; every field is assigned once in the constructor.
 */
public abstract class DialogCorrectAnswerLayoutBinding extends ViewDataBinding {
  /**
   * From answer_text; the subclass casts it, so the view there must be a TextView.
   */
  @NonNull
  public final TextView answerText;

  protected DialogCorrectAnswerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView answerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerText = answerText;
  }
}
