/*
 * Binds the component_radiobutton layout: a ConstraintLayout root with a divider, an error text, a
 * nested header bound through HeaderTemplateBinding, and a LinearLayout that groups the options.
 * bind resolves divider, errorText, headTemplate and radioGroupView in that order. The first one
 * absent ends the lookup with a NullPointerException naming its ID. inflate inflates the layout
 * and delegates to bind. selector and getRoot return the same root.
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

public final class ComponentRadiobuttonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final HeaderTemplateBinding headTemplate;

  /**
   * Typed as LinearLayout, so the element at this ID must be a LinearLayout or a subclass.
   * Otherwise the cast on assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout radioGroupView;

  @NonNull
  public final ConstraintLayout selector;

  private ComponentRadiobuttonBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView errorText, @NonNull HeaderTemplateBinding headTemplate,
      @NonNull LinearLayout radioGroupView, @NonNull ConstraintLayout selector) {
    this.rootView = rootView;
    this.divider = divider;
    this.errorText = errorText;
    this.headTemplate = headTemplate;
    this.radioGroupView = radioGroupView;
    this.selector = selector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentRadiobuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentRadiobuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_radiobutton, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentRadiobuttonBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the error path after a break always reports the view that
    // was not found.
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
      // The header is bound before radioGroupView is looked up. A header missing headTitle is
      // therefore reported even when radioGroupView is also absent.
      HeaderTemplateBinding binding_headTemplate = HeaderTemplateBinding.bind(headTemplate);

      id = R.id.radioGroupView;
      LinearLayout radioGroupView = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupView == null) {
        break missingId;
      }

      // Same object as rootView; a root of another type throws ClassCastException here after all
      // four lookups succeed.
      ConstraintLayout selector = (ConstraintLayout) rootView;

      return new ComponentRadiobuttonBinding((ConstraintLayout) rootView, divider, errorText,
          binding_headTemplate, radioGroupView, selector);
    }
    // getResourceName turns the ID into a name like package:id/radioGroupView for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
