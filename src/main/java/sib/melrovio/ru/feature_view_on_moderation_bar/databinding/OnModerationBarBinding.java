/*
 * Holds typed references to the views of the on_moderation_bar layout: two icons and a message
 * text inside a ConstraintLayout root. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated view to bind directly. bind
 * resolves every child by id once and fails fast if any is absent, so each public field is
 * non-null for the life of the object. The fields are final and no method changes them.
 */
package sib.melrovio.ru.feature_view_on_moderation_bar.databinding;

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

import sib.melrovio.ru.feature_view_on_moderation_bar.R;

public final class OnModerationBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconOnModeration;

  @NonNull
  public final ImageView iconRejected;

  /**
   * Not a child lookup: bind casts the root itself into this field, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout socialsRootView;

  @NonNull
  public final TextView stateModerationMessage;

  private OnModerationBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconOnModeration, @NonNull ImageView iconRejected,
      @NonNull ConstraintLayout socialsRootView, @NonNull TextView stateModerationMessage) {
    this.rootView = rootView;
    this.iconOnModeration = iconOnModeration;
    this.iconRejected = iconRejected;
    this.socialsRootView = socialsRootView;
    this.stateModerationMessage = stateModerationMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnModerationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnModerationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's own root instead of the
    // parent, which bind needs; attaching happens by hand afterwards, so passing true for
    // attachToParent with a null parent throws on parent.addView.
    View root = inflater.inflate(R.layout.on_moderation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnModerationBarBinding bind(@NonNull View rootView) {
    // Looks up each required child view; on the first miss, reports its id.
    int id;
    // id always holds the last id tried, so a break leaves it naming the missing view; e.g. if
    // iconRejected is absent, the message ends with the resource name of R.id.iconRejected.
    missingId: {
      id = R.id.iconOnModeration;
      ImageView iconOnModeration = ViewBindings.findChildViewById(rootView, id);
      if (iconOnModeration == null) {
        break missingId;
      }

      id = R.id.iconRejected;
      ImageView iconRejected = ViewBindings.findChildViewById(rootView, id);
      if (iconRejected == null) {
        break missingId;
      }

      ConstraintLayout socialsRootView = (ConstraintLayout) rootView;

      id = R.id.stateModerationMessage;
      TextView stateModerationMessage = ViewBindings.findChildViewById(rootView, id);
      if (stateModerationMessage == null) {
        break missingId;
      }

      return new OnModerationBarBinding((ConstraintLayout) rootView, iconOnModeration, iconRejected,
          socialsRootView, stateModerationMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
