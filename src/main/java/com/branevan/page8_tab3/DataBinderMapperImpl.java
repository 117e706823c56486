package com.branevan.page8_tab3;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.branevan.page8_tab3.databinding.DialogAnswerLayoutBindingImpl;
import com.branevan.page8_tab3.databinding.FragmentLoveQuestionsBindingImpl;

/**
 * This package's binding mapper (layout id to binding), joined in androidx.databinding.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Two layouts are known here; any other id falls through to null.
    if (layoutId == R.layout.dialog_answer_layout) {
      return new DialogAnswerLayoutBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_love_questions) {
      return new FragmentLoveQuestionsBindingImpl(component, view);
    }
    return null;
  }

  /**
   * Layouts with several root views are never bound here; always null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * Every tag maps to 0, so no layout is found by tag.
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
