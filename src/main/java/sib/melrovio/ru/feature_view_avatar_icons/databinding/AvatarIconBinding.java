/*
 * Binds the avatar icon layout's three image views (background, decorator and image) to typed
 * fields. Callers inflate through either inflate overload or bind an existing root. bind finds all
 * three views or throws, so a built binding never holds a null view.
 */
package sib.melrovio.ru.feature_view_avatar_icons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_view_avatar_icons.R;

public final class AvatarIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarBackground;

  @NonNull
  public final ImageView avatarDecorator;

  @NonNull
  public final ImageView avatarImage;

  private AvatarIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarBackground, @NonNull ImageView avatarDecorator,
      @NonNull ImageView avatarImage) {
    this.rootView = rootView;
    this.avatarBackground = avatarBackground;
    this.avatarDecorator = avatarDecorator;
    this.avatarImage = avatarImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates without a parent, so the root is neither attached nor sized from parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.avatar_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarIconBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookup and is reported by its ID.
    int id;
    // Lookup order is avatarBackground, avatarDecorator, avatarImage. If avatarDecorator is
    // missing, avatarImage is never searched and the exception names avatarDecorator.
    missingId: {
      id = R.id.avatarBackground;
      ImageView avatarBackground = ViewBindings.findChildViewById(rootView, id);
      if (avatarBackground == null) {
        break missingId;
      }

      id = R.id.avatarDecorator;
      ImageView avatarDecorator = ViewBindings.findChildViewById(rootView, id);
      if (avatarDecorator == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AvatarIconBinding((ConstraintLayout) rootView, avatarBackground, avatarDecorator,
          avatarImage);
    }
    // Runs only after a break, with id holding the first missing child's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
