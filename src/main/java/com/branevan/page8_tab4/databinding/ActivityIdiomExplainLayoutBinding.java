/*
 * Holds typed references to the ten views of the idiom explanation layout (two images, seven texts
 * and one plain View) and builds a binding from that layout. The overloads without a component
 * argument get DataBindingUtil's default component and pass it to the deprecated overloads. Those
 * call ViewDataBinding's inflateInternal or bind with R.layout.activity_idiom_explain_layout and
 * cast the result to this abstract type. The protected constructor only copies its arguments into
 * final fields, so a binding's view references never change once it exists.
 */
package com.branevan.page8_tab4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branevan.page8_tab4.R;

public abstract class ActivityIdiomExplainLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView explainInfo;

  @NonNull
  public final TextView explainTitle;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final View pageBack;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView todayIdiomText1;

  @NonNull
  public final TextView todayIdiomText2;

  @NonNull
  public final TextView todayIdiomText3;

  @NonNull
  public final TextView todayIdiomText4;

  protected ActivityIdiomExplainLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bg, TextView explainInfo, TextView explainTitle,
      ImageView image1, View pageBack, TextView title, TextView todayIdiomText1,
      TextView todayIdiomText2, TextView todayIdiomText3, TextView todayIdiomText4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.explainInfo = explainInfo;
    this.explainTitle = explainTitle;
    this.image1 = image1;
    this.pageBack = pageBack;
    this.title = title;
    this.todayIdiomText1 = todayIdiomText1;
    this.todayIdiomText2 = todayIdiomText2;
    this.todayIdiomText3 = todayIdiomText3;
    this.todayIdiomText4 = todayIdiomText4;
  }

  public static ActivityIdiomExplainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIdiomExplainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIdiomExplainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIdiomExplainLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts whatever binding ViewDataBinding returns for this layout id, so a result of another
    // type would raise ClassCastException here.
    return (ActivityIdiomExplainLayoutBinding)bind(component, view, R.layout.activity_idiom_explain_layout);
  }

  @Deprecated
  @NonNull
  public static ActivityIdiomExplainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityIdiomExplainLayoutBinding)inflateInternal(inflater, R.layout.activity_idiom_explain_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityIdiomExplainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached tree whose root takes no layout params
    // from a parent.
    return (ActivityIdiomExplainLayoutBinding)inflateInternal(inflater, R.layout.activity_idiom_explain_layout, null, false, component);
  }
}
