/*
 * Binds a layout with a checkbox, its title text and a divider, all held in a ConstraintLayout
 * root that is also exposed as selector. inflate creates the view tree and bind resolves the three
 * children by id, throwing with the resource name of the first one that is missing. The references
 * are final, and the class holds nothing else.
 */
package sib.melrovio.ru.feature_viewer_poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_viewer_poll.R;

public final class ViewholderCheckboxBinding implements ViewBinding {
  /**
   * Layout root; getRoot returns this same object, which is also stored in selector.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox optionCheckbox;

  @NonNull
  public final View optionDivider;

  @NonNull
  public final TextView optionTitle;

  @NonNull
  public final ConstraintLayout selector;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded.
   */
  private ViewholderCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox optionCheckbox, @NonNull View optionDivider, @NonNull TextView optionTitle,
      @NonNull ConstraintLayout selector) {
    this.rootView = rootView;
    this.optionCheckbox = optionCheckbox;
    this.optionDivider = optionDivider;
    this.optionTitle = optionTitle;
    this.selector = selector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that root is the layout itself; addView attaches it afterwards
    // when asked.
    View root = inflater.inflate(R.layout.viewholder_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderCheckboxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order decides which id is reported: with both optionCheckbox and optionTitle absent, the
      // exception names optionCheckbox.
      id = R.id.optionCheckbox;
      CheckBox optionCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (optionCheckbox == null) {
        break missingId;
      }

      id = R.id.optionDivider;
      View optionDivider = ViewBindings.findChildViewById(rootView, id);
      if (optionDivider == null) {
        break missingId;
      }

      id = R.id.optionTitle;
      TextView optionTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      // selector is the root itself, and findChildViewById searches only below the root, so it is
      // cast instead of looked up and can never be reported missing.
      ConstraintLayout selector = (ConstraintLayout) rootView;

      return new ViewholderCheckboxBinding((ConstraintLayout) rootView, optionCheckbox,
          optionDivider, optionTitle, selector);
    }
    // Reached only through a break; getResourceName turns the id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
