/*
 * Holds typed references to the views of the item_poll layout so callers can reach them without
 * repeated id lookups. Either inflate overload builds the view tree from R.layout.item_poll and
 * hands it to bind, or a caller passes a root it already inflated straight to bind. bind resolves
 * each required child by id in a fixed order and binds the two included header blocks through
 * their own binding classes. Only when every view is found does it build the object through the
 * private constructor; otherwise it throws a NullPointerException naming the first id it could not
 * find.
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

import sib.melrovio.ru.feature_list_common.R;
import sib.melrovio.ru.feature_view_on_moderation_bar.StatusView;

public final class ItemPollBinding implements ViewBinding {
  /**
   * Root of the layout; kept private and reached only through getRoot, which narrows the return
   * type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StatusView circleModerationBar;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final TextView headerSubtitle;

  @NonNull
  public final LinearLayout headerTextContainer;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ConstraintLayout iconContainer;

  /**
   * A nested binding rather than a plain view: bind builds it by calling
   * IncludeBottomHeadersBinding.bind on the included root, so its own child views are already
   * resolved.
   */
  @NonNull
  public final IncludeBottomHeadersBinding includeBottomHeaders;

  @NonNull
  public final IncludeTopHeadersBinding includeTopHeaders;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ImageView itemIconDecorator;

  @NonNull
  public final ImageView itemIconOpacity;

  @NonNull
  public final View pollIndicator;

  /**
   * Private, so instances come only from bind, which passes an argument here only after finding it
   * non-null.
   */
  private ItemPollBinding(@NonNull LinearLayout rootView,
      @NonNull StatusView circleModerationBar, @NonNull ConstraintLayout headerContainer,
      @NonNull TextView headerSubtitle, @NonNull LinearLayout headerTextContainer,
      @NonNull TextView headerTitle, @NonNull ConstraintLayout iconContainer,
      @NonNull IncludeBottomHeadersBinding includeBottomHeaders,
      @NonNull IncludeTopHeadersBinding includeTopHeaders, @NonNull ImageView itemIcon,
      @NonNull ImageView itemIconDecorator, @NonNull ImageView itemIconOpacity,
      @NonNull View pollIndicator) {
    this.rootView = rootView;
    this.circleModerationBar = circleModerationBar;
    this.headerContainer = headerContainer;
    this.headerSubtitle = headerSubtitle;
    this.headerTextContainer = headerTextContainer;
    this.headerTitle = headerTitle;
    this.iconContainer = iconContainer;
    this.includeBottomHeaders = includeBottomHeaders;
    this.includeTopHeaders = includeTopHeaders;
    this.itemIcon = itemIcon;
    this.itemIconDecorator = itemIconDecorator;
    this.itemIconOpacity = itemIconOpacity;
    this.pollIndicator = pollIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static ItemPollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself rather than the
    // parent; a given parent only supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.item_poll, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPollBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, and only the first absent view is reported even if several are
    // missing.
    missingId: {
      id = R.id.circleModerationBar;
      StatusView circleModerationBar = ViewBindings.findChildViewById(rootView, id);
      if (circleModerationBar == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.headerSubtitle;
      TextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitle == null) {
        break missingId;
      }

      id = R.id.headerTextContainer;
      LinearLayout headerTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerTextContainer == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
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
      // The include is bound right after it is found, so a view missing inside the included layout
      // fails in that class's bind before the later ids of this layout are checked.
      IncludeBottomHeadersBinding binding_includeBottomHeaders = IncludeBottomHeadersBinding.bind(includeBottomHeaders);

      id = R.id.includeTopHeaders;
      View includeTopHeaders = ViewBindings.findChildViewById(rootView, id);
      if (includeTopHeaders == null) {
        break missingId;
      }
      IncludeTopHeadersBinding binding_includeTopHeaders = IncludeTopHeadersBinding.bind(includeTopHeaders);

      id = R.id.itemIcon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.itemIconDecorator;
      ImageView itemIconDecorator = ViewBindings.findChildViewById(rootView, id);
      if (itemIconDecorator == null) {
        break missingId;
      }

      id = R.id.itemIconOpacity;
      ImageView itemIconOpacity = ViewBindings.findChildViewById(rootView, id);
      if (itemIconOpacity == null) {
        break missingId;
      }

      id = R.id.pollIndicator;
      View pollIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pollIndicator == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemPollBinding((LinearLayout) rootView, circleModerationBar, headerContainer,
          headerSubtitle, headerTextContainer, headerTitle, iconContainer, binding_includeBottomHeaders,
          binding_includeTopHeaders, itemIcon, itemIconDecorator, itemIconOpacity, pollIndicator);
    }
    // Reached only through a break. For example, if headerSubtitle is absent, id still holds
    // R.id.headerSubtitle, getResourceName returns a name of the form package:id/headerSubtitle,
    // and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
