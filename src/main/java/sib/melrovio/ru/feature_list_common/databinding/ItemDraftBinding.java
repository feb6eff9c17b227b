/*
 * Holds typed references to the views of the item_draft layout, whose root is a LinearLayout. Both
 * inflate methods build the view tree and pass its root to bind, which is the only caller of the
 * private constructor. bind looks up every required child by id and wraps the two included header
 * subtrees in their own binding objects. If an id is not found, it throws a NullPointerException
 * that names the first missing one.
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

public final class ItemDraftBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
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
  public final ConstraintLayout headerTextContainer;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ConstraintLayout iconContainer;

  /**
   * This is a nested binding, not a raw View: bind builds it from the view found under the
   * includeBottomHeaders id.
   */
  @NonNull
  public final IncludeBottomHeadersBinding includeBottomHeaders;

  @NonNull
  public final IncludeTopHeadersBinding includeTopHeaders;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ImageView itemIconDecorator;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private ItemDraftBinding(@NonNull LinearLayout rootView, @NonNull StatusView circleModerationBar,
      @NonNull ConstraintLayout headerContainer, @NonNull TextView headerSubtitle,
      @NonNull ConstraintLayout headerTextContainer, @NonNull TextView headerTitle,
      @NonNull ConstraintLayout iconContainer,
      @NonNull IncludeBottomHeadersBinding includeBottomHeaders,
      @NonNull IncludeTopHeadersBinding includeTopHeaders, @NonNull ImageView itemIcon,
      @NonNull ImageView itemIconDecorator) {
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDraftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root itself instead
    // of the parent. The parent is still passed so that the root's layout params are built for it.
    View root = inflater.inflate(R.layout.item_draft, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Each lookup sets id before searching, so at a break id holds the missing view's id. For
    // example, if circleModerationBar and headerContainer are found but headerSubtitle is not, the
    // exception names headerSubtitle and the remaining seven views are never searched.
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
      ConstraintLayout headerTextContainer = ViewBindings.findChildViewById(rootView, id);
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
      // The include's root view is handed to the nested binding's bind, which works on that
      // subtree.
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

      // The cast requires rootView to be a LinearLayout.
      return new ItemDraftBinding((LinearLayout) rootView, circleModerationBar, headerContainer,
          headerSubtitle, headerTextContainer, headerTitle, iconContainer,
          binding_includeBottomHeaders, binding_includeTopHeaders, itemIcon, itemIconDecorator);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
