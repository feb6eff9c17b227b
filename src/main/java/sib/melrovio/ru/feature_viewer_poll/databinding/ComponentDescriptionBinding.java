/*
 * Binds the component_description layout, a ConstraintLayout root with title and description text
 * views. bind checks description first and title second, and throws a NullPointerException naming
 * the first one absent. inflate inflates the layout and then calls bind. selector and getRoot are
 * the same root object.
 */
package sib.melrovio.ru.feature_viewer_poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_viewer_poll.R;

public final class ComponentDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout selector;

  @NonNull
  public final TextView title;

  private ComponentDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ConstraintLayout selector, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.selector = selector;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.component_description, parent, false);
    // A true attachToParent needs a non-null parent, because the root is added by hand after
    // inflating detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root cast sits between the two lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException only when description was found; otherwise the
      // missing-ID error comes first.
      ConstraintLayout selector = (ConstraintLayout) rootView;

      // If description is present but title is not, id now holds R.id.title, so the exception
      // names title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ComponentDescriptionBinding((ConstraintLayout) rootView, description, selector,
          title);
    }
    // The numeric ID becomes a name such as package:id/description for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
