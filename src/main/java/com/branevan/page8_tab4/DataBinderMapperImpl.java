package com.branevan.page8_tab4;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.branevan.page8_tab4.databinding.ActivityIdiomExplainLayoutBindingImpl;
import com.branevan.page8_tab4.databinding.ActivitySearchIdiomLayoutBindingImpl;
import com.branevan.page8_tab4.databinding.FragmentStudyIdiomsBindingImpl;

/**
 * This package's binding mapper (layout id to binding), joined in androidx.databinding.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Three layouts are known here; any other id falls through to null.
    if (layoutId == R.layout.activity_idiom_explain_layout) {
      return new ActivityIdiomExplainLayoutBindingImpl(component, view);
    }
    if (layoutId == R.layout.activity_search_idiom_layout) {
      return new ActivitySearchIdiomLayoutBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_study_idioms) {
      return new FragmentStudyIdiomsBindingImpl(component, view);
    }
    return null;
  }

  /**
   * Layouts with several root views are never bound here; this always returns null.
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
