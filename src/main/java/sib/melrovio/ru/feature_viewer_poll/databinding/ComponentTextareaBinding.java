/*
 * Binds the component_textarea layout: a ConstraintLayout root with a divider, an error text, a
 * nested header bound through HeaderTemplateBinding, and an EditText for free-form input. bind
 * resolves divider, errorText, headTemplate and inputTextArea in that order. It throws a
 * NullPointerException naming the first ID that is absent. inflate inflates the layout and
 * delegates to bind. selector and getRoot share one root object.
 */
package sib.melrovio.ru.feature_viewer_poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_viewer_poll.R;

public final class ComponentTextareaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final HeaderTemplateBinding headTemplate;

  /**
   * The text typed into this EditText is read from this field; bind requires it to exist and be an
   * EditText.
   */
  @NonNull
  public final EditText inputTextArea;

  @NonNull
  public final ConstraintLayout selector;

  private ComponentTextareaBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView errorText, @NonNull HeaderTemplateBinding headTemplate,
      @NonNull EditText inputTextArea, @NonNull ConstraintLayout selector) {
    this.rootView = rootView;
    this.divider = divider;
    this.errorText = errorText;
    this.headTemplate = headTemplate;
    this.inputTextArea = inputTextArea;
    this.selector = selector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentTextareaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentTextareaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_textarea, parent, false);
    // parent must be non-null when attachToParent is true, since the inflated root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentTextareaBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being resolved, so the error path names the view that was absent.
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
      // A header missing headDescription or headTitle fails here with the nested binding's own
      // exception. inputTextArea is not yet checked at that point.
      HeaderTemplateBinding binding_headTemplate = HeaderTemplateBinding.bind(headTemplate);

      id = R.id.inputTextArea;
      // The assignment casts to EditText. A plain TextView or another type at this ID throws
      // ClassCastException.
      EditText inputTextArea = ViewBindings.findChildViewById(rootView, id);
      if (inputTextArea == null) {
        break missingId;
      }

      // Same object as rootView. A root that is not a ConstraintLayout throws ClassCastException
      // only after every child lookup has succeeded.
      ConstraintLayout selector = (ConstraintLayout) rootView;

      return new ComponentTextareaBinding((ConstraintLayout) rootView, divider, errorText,
          binding_headTemplate, inputTextArea, selector);
    }
    // The message ends with a name such as package:id/inputTextArea.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
