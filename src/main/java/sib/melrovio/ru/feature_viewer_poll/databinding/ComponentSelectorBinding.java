/*
 * Binds the component_selector layout: a ConstraintLayout root with a divider, an error text, a
 * nested header, and a clickable-looking option row made of a ConstraintLayout, an arrow image and
 * a title. bind resolves the children in a fixed order: divider, errorText, headTemplate,
 * selectorOption, selectorOptionArrow, selectorOptionTitle. It stops at the first absent one with
 * a NullPointerException naming it. inflate builds the tree and then calls bind.
 */
package sib.melrovio.ru.feature_viewer_poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_viewer_poll.R;

public final class ComponentSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final HeaderTemplateBinding headTemplate;

  /**
   * The root itself, the same object as getRoot returns. It is distinct from selectorOption, which
   * is a child found by ID.
   */
  @NonNull
  public final ConstraintLayout selector;

  /**
   * A ConstraintLayout found inside the root; it holds the arrow and title views bound below.
   */
  @NonNull
  public final ConstraintLayout selectorOption;

  @NonNull
  public final ImageView selectorOptionArrow;

  @NonNull
  public final TextView selectorOptionTitle;

  private ComponentSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView errorText, @NonNull HeaderTemplateBinding headTemplate,
      @NonNull ConstraintLayout selector, @NonNull ConstraintLayout selectorOption,
      @NonNull ImageView selectorOptionArrow, @NonNull TextView selectorOptionTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.errorText = errorText;
    this.headTemplate = headTemplate;
    this.selector = selector;
    this.selectorOption = selectorOption;
    this.selectorOptionArrow = selectorOptionArrow;
    this.selectorOptionTitle = selectorOptionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_selector, parent, false);
    // Attaching is done by hand after a detached inflate, so a true attachToParent requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSelectorBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. After a break it holds the ID that failed; for example,
    // a missing arrow leaves R.id.selectorOptionArrow here.
    int id;
    missingId: {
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
      // The nested bind throws its own missing-ID error for headDescription or headTitle before
      // any of the option views are checked.
      HeaderTemplateBinding binding_headTemplate = HeaderTemplateBinding.bind(headTemplate);

      // The root cast happens after the header but before the option lookups. A
      // non-ConstraintLayout root with a missing option view fails with ClassCastException rather
      // than the missing-ID error.
      ConstraintLayout selector = (ConstraintLayout) rootView;

      id = R.id.selectorOption;
      ConstraintLayout selectorOption = ViewBindings.findChildViewById(rootView, id);
      if (selectorOption == null) {
        break missingId;
      }

      id = R.id.selectorOptionArrow;
      // The assignment casts to ImageView; an element of another type at this ID throws
      // ClassCastException.
      ImageView selectorOptionArrow = ViewBindings.findChildViewById(rootView, id);
      if (selectorOptionArrow == null) {
        break missingId;
      }

      id = R.id.selectorOptionTitle;
      TextView selectorOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectorOptionTitle == null) {
        break missingId;
      }

      return new ComponentSelectorBinding((ConstraintLayout) rootView, divider, errorText,
          binding_headTemplate, selector, selectorOption, selectorOptionArrow, selectorOptionTitle);
    }
    // The message carries a resource name such as package:id/selectorOptionTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
