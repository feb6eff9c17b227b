/*
 * Binds a layout with a radio button, its title text and a divider inside a ConstraintLayout root,
 * which is also exposed as selector. Either inflate overload leads to bind, which looks up the
 * three children in turn and throws with the resource name of the first missing one. Each field is
 * final and non-null once an instance exists.
 */
package sib.melrovio.ru.feature_viewer_poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_viewer_poll.R;

public final class ViewholderRadioBinding implements ViewBinding {
  /**
   * Top-level view of the layout, exposed through getRoot and also stored in selector.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View optionDivider;

  @NonNull
  public final RadioButton optionRadio;

  @NonNull
  public final TextView optionTitle;

  @NonNull
  public final ConstraintLayout selector;

  /**
   * Private; bind is the only caller, and it calls only after all three lookups have succeeded.
   */
  private ViewholderRadioBinding(@NonNull ConstraintLayout rootView, @NonNull View optionDivider,
      @NonNull RadioButton optionRadio, @NonNull TextView optionTitle,
      @NonNull ConstraintLayout selector) {
    this.rootView = rootView;
    this.optionDivider = optionDivider;
    this.optionRadio = optionRadio;
    this.optionTitle = optionTitle;
    this.selector = selector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps root pointing at the inflated layout, not the parent; attaching, if
    // requested, is done separately below.
    View root = inflater.inflate(R.layout.viewholder_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderRadioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // optionDivider is checked first, so a layout missing both it and optionRadio reports
      // optionDivider.
      id = R.id.optionDivider;
      View optionDivider = ViewBindings.findChildViewById(rootView, id);
      if (optionDivider == null) {
        break missingId;
      }

      id = R.id.optionRadio;
      RadioButton optionRadio = ViewBindings.findChildViewById(rootView, id);
      if (optionRadio == null) {
        break missingId;
      }

      id = R.id.optionTitle;
      TextView optionTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      // selector refers to the root view itself; because child lookups never match the root, it is
      // taken by a cast and is not part of the missing-view check.
      ConstraintLayout selector = (ConstraintLayout) rootView;

      return new ViewholderRadioBinding((ConstraintLayout) rootView, optionDivider,
          optionRadio, optionTitle, selector);
    }
    // getResourceName maps the id left by the break to a resource name, so the exception says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
