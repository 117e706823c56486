/*
 * Gives typed access to one highlighted idiom item: a ConstraintLayout root holding a background
 * image and the idiom text. Both inflate overloads funnel into bind, which looks up each required
 * view by id. bind throws if either view is absent, so a returned binding always holds non-null
 * views.
 */
package com.branevan.page8_tab4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branevan.page8_tab4.R;

public final class ItemIdiomHighlightsrLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView idiom;

  private ItemIdiomHighlightsrLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bg, @NonNull TextView idiom) {
    this.rootView = rootView;
    this.bg = bg;
    this.idiom = idiom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdiomHighlightsrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdiomHighlightsrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and never attaches the root itself; addView
    // does that, so the inflated root is what reaches bind. parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_idiom_highlightsr_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdiomHighlightsrLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found
    int id;
    // Each lookup assigns id before calling findViewById, so a break leaves id set to the view
    // just checked, with bg checked before idiom.
    missingId: {
      id = R.id.bg;
      ImageView bg = (ImageView) rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.idiom;
      TextView idiom = (TextView) rootView.findViewById(id);
      if (idiom == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new ItemIdiomHighlightsrLayoutBinding((ConstraintLayout) rootView, bg, idiom);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
