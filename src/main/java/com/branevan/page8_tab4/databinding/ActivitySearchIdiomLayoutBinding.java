/*
 * Holds typed references to the search screen's six views and builds a binding from the
 * activity_search_idiom_layout resource. These include the RecyclerView for idiom results, the
 * AppCompatEditText for the query and a clear-button image. Overloads lacking a component argument
 * use DataBindingUtil's default component and delegate to the deprecated overloads. Those call
 * ViewDataBinding's inflateInternal or bind with that layout id and cast the result to this
 * abstract type. All view fields are final and set once in the protected constructor.
 */
package com.branevan.page8_tab4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branevan.page8_tab4.R;

public abstract class ActivitySearchIdiomLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView idiomListView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final View pageBack;

  @NonNull
  public final ImageView searchClearBtn;

  @NonNull
  public final AppCompatEditText searchEdit;

  @NonNull
  public final TextView title;

  /**
   * Forwards the component, root and local field count to ViewDataBinding first, then stores each
   * view unchanged.
   */
  protected ActivitySearchIdiomLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView idiomListView, ImageView image1, View pageBack,
      ImageView searchClearBtn, AppCompatEditText searchEdit, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idiomListView = idiomListView;
    this.image1 = image1;
    this.pageBack = pageBack;
    this.searchClearBtn = searchClearBtn;
    this.searchEdit = searchEdit;
    this.title = title;
  }

  public static ActivitySearchIdiomLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchIdiomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated tree is added to root. When it is false, root only
   * supplies layout params, and it may be null.
   */
  @NonNull
  public static ActivitySearchIdiomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchIdiomLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySearchIdiomLayoutBinding)bind(component, view, R.layout.activity_search_idiom_layout);
  }

  @Deprecated
  @NonNull
  public static ActivitySearchIdiomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySearchIdiomLayoutBinding)inflateInternal(inflater, R.layout.activity_search_idiom_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySearchIdiomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false give a tree with no parent, which the caller must place.
    return (ActivitySearchIdiomLayoutBinding)inflateInternal(inflater, R.layout.activity_search_idiom_layout, null, false, component);
  }
}
