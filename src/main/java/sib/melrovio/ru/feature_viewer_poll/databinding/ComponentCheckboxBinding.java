/*
 * Binds the component_checkbox layout: a ConstraintLayout root holding a checkbox group container,
 * a divider, an error text and a nested header. The header's own views are bound through
 * HeaderTemplateBinding. bind looks the children up in a fixed order and stops at the first that
 * is absent, throwing a NullPointerException that names it. inflate builds the tree first and then
 * calls bind. selector and getRoot refer to the same root object.
 */
package sib.melrovio.ru.feature_viewer_poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_viewer_poll.R;

public final class ComponentCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout checkBoxGroupView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView errorText;

  /**
   * A binding rather than a plain view, so the header's views are reached as
   * headTemplate.headTitle and headTemplate.headDescription.
   */
  @NonNull
  public final HeaderTemplateBinding headTemplate;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout selector;

  private ComponentCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout checkBoxGroupView, @NonNull View divider, @NonNull TextView errorText,
      @NonNull HeaderTemplateBinding headTemplate, @NonNull ConstraintLayout selector) {
    this.rootView = rootView;
    this.checkBoxGroupView = checkBoxGroupView;
    this.divider = divider;
    this.errorText = errorText;
    this.headTemplate = headTemplate;
    this.selector = selector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_checkbox, parent, false);
    // When attachToParent is true, parent must be non-null, since the root is added to it by hand
    // after inflating with attachToRoot false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentCheckboxBinding bind(@NonNull View rootView) {
    // id records the last ID attempted, so after a break it identifies the missing view. For
    // example, if checkBoxGroupView and divider are found but errorText is not, the message ends
    // with package:id/errorText.
    int id;
    missingId: {
      id = R.id.checkBoxGroupView;
      // The assignment casts the found view to LinearLayout. An element of another type at this ID
      // throws ClassCastException instead of the missing-ID error.
      LinearLayout checkBoxGroupView = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxGroupView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.headTemplate;
      View headTemplate = ViewBindings.findChildViewById(rootView, id);
      if (headTemplate == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException, naming headDescription or headTitle,
      // when the header lacks one of them. Such an error can appear even though all four outer IDs
      // were found.
      HeaderTemplateBinding binding_headTemplate = HeaderTemplateBinding.bind(headTemplate);

      ConstraintLayout selector = (ConstraintLayout) rootView;

      return new ComponentCheckboxBinding((ConstraintLayout) rootView, checkBoxGroupView, divider,
          errorText, binding_headTemplate, selector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
