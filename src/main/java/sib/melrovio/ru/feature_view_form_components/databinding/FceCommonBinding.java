/*
 * Binds the fce_common layout: a ConstraintLayout root with an editable field, a title, a divider
 * and an error text, shaped like fce_collection but with an EditText in place of the grid. inflate
 * builds the tree, and bind checks for each child by ID and throws for the first one that is
 * absent. dynamicAttrRoot is the root itself.
 */
package sib.melrovio.ru.feature_view_form_components.databinding;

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

import sib.melrovio.ru.feature_view_form_components.R;

public final class FceCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText attrField;

  @NonNull
  public final TextView attrTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout dynamicAttrRoot;

  @NonNull
  public final TextView errorText;

  private FceCommonBinding(@NonNull ConstraintLayout rootView, @NonNull EditText attrField,
      @NonNull TextView attrTitle, @NonNull View divider,
      @NonNull ConstraintLayout dynamicAttrRoot, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.attrField = attrField;
    this.attrTitle = attrTitle;
    this.divider = divider;
    this.dynamicAttrRoot = dynamicAttrRoot;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FceCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied as layout parameters, so
    // whoever adds the view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FceCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fce_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FceCommonBinding bind(@NonNull View rootView) {
    // Stores each ID before its lookup; after a break it identifies which view was not found.
    int id;
    missingId: {
      id = R.id.attrField;
      EditText attrField = ViewBindings.findChildViewById(rootView, id);
      if (attrField == null) {
        break missingId;
      }

      id = R.id.attrTitle;
      TextView attrTitle = ViewBindings.findChildViewById(rootView, id);
      if (attrTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast, not searched for, so dynamicAttrRoot equals rootView and never causes a
      // missing-view error.
      ConstraintLayout dynamicAttrRoot = (ConstraintLayout) rootView;

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      return new FceCommonBinding((ConstraintLayout) rootView, attrField, attrTitle, divider,
          dynamicAttrRoot, errorText);
    }
    // For example, with attrField present but attrTitle absent, the block breaks with id set to
    // R.id.attrTitle, and the exception text ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
