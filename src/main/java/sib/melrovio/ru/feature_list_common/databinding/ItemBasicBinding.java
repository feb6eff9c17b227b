/*
 * Binds the views of the item_basic layout to typed fields so callers reach them without repeated
 * lookups. Either inflate overload inflates the layout and passes its root to bind. bind looks up
 * each required child by id in a fixed order, wraps the two included header layouts in their own
 * binding objects and hands everything to the private constructor. If any child is absent, bind
 * throws a NullPointerException naming the first missing id, so a returned binding has every field
 * set.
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

public final class ItemBasicBinding implements ViewBinding {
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
   * Wraps the included bottom header layout; its own bind already ran inside this class's bind, so
   * its fields are resolved by the time this one is set.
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
  public final ImageView listIndicator;

  /**
   * Private, so instances come from bind, which has null-checked every argument before calling
   * here.
   */
  private ItemBasicBinding(@NonNull LinearLayout rootView,
      @NonNull StatusView circleModerationBar, @NonNull ConstraintLayout headerContainer,
      @NonNull TextView headerSubtitle, @NonNull ConstraintLayout headerTextContainer,
      @NonNull TextView headerTitle, @NonNull ConstraintLayout iconContainer,
      @NonNull IncludeBottomHeadersBinding includeBottomHeaders,
      @NonNull IncludeTopHeadersBinding includeTopHeaders, @NonNull ImageView itemIcon,
      @NonNull ImageView itemIconDecorator, @NonNull ImageView listIndicator) {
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
    this.listIndicator = listIndicator;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout; this is the same object bind received
   * as rootView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build LayoutParams from, so the root's
    // size attributes are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching LayoutParams; attaching is
    // left false and done by addView below, so the returned root is the inflated view rather than
    // parent.
    View root = inflater.inflate(R.layout.item_basic, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBasicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it holds the id that failed; when
      // several views are missing, the earliest in this order is the one reported.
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
      // Found as a plain View because it is the root of an included layout; the nested bind below
      // resolves that layout's children and can throw for them itself.
      View includeBottomHeaders = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomHeaders == null) {
        break missingId;
      }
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

      id = R.id.listIndicator;
      ImageView listIndicator = ViewBindings.findChildViewById(rootView, id);
      if (listIndicator == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded, so a root that is not a LinearLayout
      // fails here with ClassCastException rather than with the missing-view error.
      return new ItemBasicBinding((LinearLayout) rootView, circleModerationBar, headerContainer,
          headerSubtitle, headerTextContainer, headerTitle, iconContainer, binding_includeBottomHeaders,
          binding_includeTopHeaders, itemIcon, itemIconDecorator, listIndicator);
    }
    // getResourceName gives the full name in the form package:id/entry, so a missing headerTitle
    // produces a message ending in ":id/headerTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
