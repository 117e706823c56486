package com.common.game.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.base.widget.TitleBar;

/** Data binding class for activity_customer_service: the views with ids. */
public abstract class ActivityCustomerServiceBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final TextView tvCommit;

  /**
   * The views come in the Impl's order: contact, content, title bar, commit.
   */
  protected ActivityCustomerServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContact, EditText etContent, TitleBar tbTitle, TextView tvCommit) {
    // The Impl passes 0 local fields, since nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.etContact = etContact;
    this.etContent = etContent;
    this.tbTitle = tbTitle;
    this.tvCommit = tvCommit;
  }
}
