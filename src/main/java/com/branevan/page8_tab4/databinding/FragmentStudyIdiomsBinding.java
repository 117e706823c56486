/*
 * Holds typed references to the nine views of the study-idioms layout and creates a binding from
 * R.layout.fragment_study_idioms. These include a NestedScrollView, a RecyclerView for the idiom
 * list, a Space and a search TextView. The inflate and bind overloads without a component get
 * DataBindingUtil's default component and call the deprecated overloads. Those reach
 * ViewDataBinding's inflateInternal or bind with that layout id and cast the result. Field values
 * are fixed by the protected constructor and cannot be reassigned.
 */
package com.branevan.page8_tab4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branevan.page8_tab4.R;

public abstract class FragmentStudyIdiomsBinding extends ViewDataBinding {
  @NonNull
  public final TextView explainInfo;

  @NonNull
  public final TextView explainTitle;

  @NonNull
  public final TextView idiomListText;

  @NonNull
  public final RecyclerView idiomListView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final Space space;

  @NonNull
  public final ImageView todayIdiomBg;

  @NonNull
  public final TextView todayIdiomText;

  /**
   * Hands the component, root and local field count to ViewDataBinding before storing the nine
   * views in the order given.
   */
  protected FragmentStudyIdiomsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView explainInfo, TextView explainTitle, TextView idiomListText,
      RecyclerView idiomListView, NestedScrollView scrollView, TextView searchBtn, Space space,
      ImageView todayIdiomBg, TextView todayIdiomText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.explainInfo = explainInfo;
    this.explainTitle = explainTitle;
    this.idiomListText = idiomListText;
    this.idiomListView = idiomListView;
    this.scrollView = scrollView;
    this.searchBtn = searchBtn;
    this.space = space;
    this.todayIdiomBg = todayIdiomBg;
    this.todayIdiomText = todayIdiomText;
  }

  public static FragmentStudyIdiomsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStudyIdiomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a container as root with attachToRoot false lets the inflater take layout params from
   * it without adding the tree to it.
   */
  @NonNull
  public static FragmentStudyIdiomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudyIdiomsBinding bind(@NonNull View view, @Nullable Object component) {
    // component may be null. The cast fails with ClassCastException if the binding returned for
    // this layout id is of another type.
    return (FragmentStudyIdiomsBinding)bind(component, view, R.layout.fragment_study_idioms);
  }

  @Deprecated
  @NonNull
  public static FragmentStudyIdiomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentStudyIdiomsBinding)inflateInternal(inflater, R.layout.fragment_study_idioms, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentStudyIdiomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentStudyIdiomsBinding)inflateInternal(inflater, R.layout.fragment_study_idioms, null, false, component);
  }
}
