/*
 * Gives typed access to the views of the item_notification layout. inflate creates the tree and
 * passes its root to bind. bind looks up thirteen required children in a fixed order, turns the
 * two included sections into nested bindings, and builds the object only if every lookup succeeds.
 * The first id that cannot be found ends binding with an exception naming it, so a returned
 * instance never holds a null field.
 */
package sib.melrovio.ru.feature_list_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import sib.melrovio.ru.feature_list_common.R;
import sib.melrovio.ru.feature_view_avatar_icons.AvatarIcon;
import sib.melrovio.ru.feature_view_on_moderation_bar.StatusView;

public final class ItemNotificationBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. It is the view handed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StatusView circleModerationView;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final ConstraintLayout iconContainer;

  /**
   * Stored as a binding over the included section rather than as a plain view, so its inner views
   * are reached through this object.
   */
  @NonNull
  public final IncludeBottomHeadersBinding includeBottomHeaders;

  @NonNull
  public final IncludeTopHeadersBinding includeTopHeaders;

  @NonNull
  public final LinearLayout notificationBody;

  @NonNull
  public final ImageView notificationImage;

  @NonNull
  public final MaterialCardView notificationImageCard;

  @NonNull
  public final AvatarIcon personIcon;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMessageText;

  @NonNull
  public final TextView tvPersonName;

  /**
   * Reachable only from bind. Several arguments share a type (five TextViews, three LinearLayouts
   * counting the root), so the argument order in the call at the end of bind must match this list
   * exactly.
   */
  private ItemNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull StatusView circleModerationView, @NonNull LinearLayout headerContainer,
      @NonNull ConstraintLayout iconContainer, @NonNull IncludeBottomHeadersBinding includeBottomHeaders,
      @NonNull IncludeTopHeadersBinding includeTopHeaders, @NonNull LinearLayout notificationBody,
      @NonNull ImageView notificationImage, @NonNull MaterialCardView notificationImageCard,
      @NonNull AvatarIcon personIcon, @NonNull TextView tvAction, @NonNull TextView tvDate,
      @NonNull TextView tvMessageText, @NonNull TextView tvPersonName) {
    this.rootView = rootView;
    this.circleModerationView = circleModerationView;
    this.headerContainer = headerContainer;
    this.iconContainer = iconContainer;
    this.includeBottomHeaders = includeBottomHeaders;
    this.includeTopHeaders = includeTopHeaders;
    this.notificationBody = notificationBody;
    this.notificationImage = notificationImage;
    this.notificationImageCard = notificationImageCard;
    this.personIcon = personIcon;
    this.tvAction = tvAction;
    this.tvDate = tvDate;
    this.tvMessageText = tvMessageText;
    this.tvPersonName = tvPersonName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only contributes layout params.
    // Attaching happens separately through addView, and the root returned stays the notification
    // layout's own root.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after an optional attach. A missing child therefore throws with the view already
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks to the shared throw after this block. Because id is assigned
    // before each lookup, it names the child that was missing.
    missingId: {
      // The order of these lookups sets which id is reported. With both tvDate and personIcon
      // absent, personIcon is named, since it is checked earlier.
      id = R.id.circleModerationView;
      StatusView circleModerationView = ViewBindings.findChildViewById(rootView, id);
      if (circleModerationView == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      ConstraintLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.includeBottomHeaders;
      View includeBottomHeaders = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomHeaders == null) {
        break missingId;
      }
      // Binds the included section through that section's own binding type and keeps the result
      // for the constructor.
      IncludeBottomHeadersBinding binding_includeBottomHeaders = IncludeBottomHeadersBinding.bind(includeBottomHeaders);

      id = R.id.includeTopHeaders;
      View includeTopHeaders = ViewBindings.findChildViewById(rootView, id);
      if (includeTopHeaders == null) {
        break missingId;
      }
      IncludeTopHeadersBinding binding_includeTopHeaders = IncludeTopHeadersBinding.bind(includeTopHeaders);

      id = R.id.notificationBody;
      LinearLayout notificationBody = ViewBindings.findChildViewById(rootView, id);
      if (notificationBody == null) {
        break missingId;
      }

      id = R.id.notificationImage;
      ImageView notificationImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.notificationImageCard;
      MaterialCardView notificationImageCard = ViewBindings.findChildViewById(rootView, id);
      if (notificationImageCard == null) {
        break missingId;
      }

      id = R.id.personIcon;
      AvatarIcon personIcon = ViewBindings.findChildViewById(rootView, id);
      if (personIcon == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMessageText;
      TextView tvMessageText = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageText == null) {
        break missingId;
      }

      id = R.id.tvPersonName;
      TextView tvPersonName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonName == null) {
        break missingId;
      }

      // Reached only after all thirteen children were found. A root that is not a LinearLayout
      // fails this cast with ClassCastException.
      return new ItemNotificationBinding((LinearLayout) rootView, circleModerationView,
          headerContainer, iconContainer, binding_includeBottomHeaders, binding_includeTopHeaders,
          notificationBody, notificationImage, notificationImageCard, personIcon, tvAction, tvDate,
          tvMessageText, tvPersonName);
    }
    // Converts the id to its resource name, so the message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
