package com.branevan.page8_tab1.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Data binding class for fragment_dynasty_poetry; every field is assigned once in the constructor.
 */
public abstract class FragmentDynastyPoetryBinding extends ViewDataBinding {
  /**
   * From dynasty_list; cast to RecyclerView in the subclass.
   */
  @NonNull
  public final RecyclerView dynastyList;

  /**
   * From poetry_list; likewise a RecyclerView, or construction fails on the cast.
   */
  @NonNull
  public final RecyclerView poetryList;

  protected FragmentDynastyPoetryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView dynastyList, RecyclerView poetryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynastyList = dynastyList;
    this.poetryList = poetryList;
  }
}
