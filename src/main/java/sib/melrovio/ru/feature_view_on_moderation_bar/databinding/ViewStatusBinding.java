/*
 * Binds the view_status layout, a MaterialCardView root holding one ImageView, so callers get that
 * icon as a typed final field. Both inflate overloads funnel into bind, which is also the entry
 * point for a view inflated elsewhere. bind throws rather than return a binding with a missing
 * child.
 */
package sib.melrovio.ru.feature_view_on_moderation_bar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import sib.melrovio.ru.feature_view_on_moderation_bar.R;

public final class ViewStatusBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView circleIconOnModeration;

  private ViewStatusBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView circleIconOnModeration) {
    this.rootView = rootView;
    this.circleIconOnModeration = circleIconOnModeration;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // casts; attaching then happens here and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatusBinding bind(@NonNull View rootView) {
    // Looks up each required child view; on the first miss, reports its id.
    int id;
    missingId: {
      id = R.id.circleIconOnModeration;
      ImageView circleIconOnModeration = ViewBindings.findChildViewById(rootView, id);
      if (circleIconOnModeration == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a MaterialCardView; it runs only
      // after the icon lookup has succeeded.
      return new ViewStatusBinding((MaterialCardView) rootView, circleIconOnModeration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
