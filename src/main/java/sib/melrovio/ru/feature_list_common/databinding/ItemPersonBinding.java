/*
 * Gives typed access to the views of the item_person layout. inflate builds the tree from
 * R.layout.item_person and sends its root to bind. bind checks nine required children in order,
 * wraps the two included sections in their own bindings, and only then constructs the object. The
 * first missing child aborts binding with an exception that names its id.
 */
package sib.melrovio.ru.feature_list_common.databinding;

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

import sib.melrovio.ru.feature_list_common.R;
import sib.melrovio.ru.feature_view_avatar_icons.AvatarIcon;
import sib.melrovio.ru.feature_view_on_moderation_bar.StatusView;

public final class ItemPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StatusView circleModerationBar;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextView headerSubtitle;

  @NonNull
  public final LinearLayout headerTextContainer;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ConstraintLayout iconContainer;

  /**
   * Holds the binding of the included section rather than its view, so its children are reached
   * through this object's fields.
   */
  @NonNull
  public final IncludeBottomHeadersBinding includeBottomHeaders;

  @NonNull
  public final IncludeTopHeadersBinding includeTopHeaders;

  @NonNull
  public final AvatarIcon personIcon;

  /**
   * Called only by bind once every argument has been found. The two TextViews and two
   * LinearLayouts would compile if swapped, so the order must match the call at the end of bind.
   */
  private ItemPersonBinding(@NonNull LinearLayout rootView, @NonNull StatusView circleModerationBar,
      @NonNull LinearLayout headerContainer, @NonNull TextView headerSubtitle,
      @NonNull LinearLayout headerTextContainer, @NonNull TextView headerTitle,
      @NonNull ConstraintLayout iconContainer, @NonNull IncludeBottomHeadersBinding includeBottomHeaders,
      @NonNull IncludeTopHeadersBinding includeTopHeaders, @NonNull AvatarIcon personIcon) {
    this.rootView = rootView;
    this.circleModerationBar = circleModerationBar;
    this.headerContainer = headerContainer;
    this.headerSubtitle = headerSubtitle;
    this.headerTextContainer = headerTextContainer;
    this.headerTitle = headerTitle;
    this.iconContainer = iconContainer;
    this.includeBottomHeaders = includeBottomHeaders;
    this.includeTopHeaders = includeTopHeaders;
    this.personIcon = personIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so a given parent only shapes layout params. The addView
    // below attaches, leaving root as the item's own root.
    View root = inflater.inflate(R.layout.item_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child is reported only after the optional attach, so the view may already be in
    // the parent when this throws.
    return bind(root);
  }

  @NonNull
  public static ItemPersonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks to the single throw after the block, and id then holds the missing
    // child's id.
    missingId: {
      id = R.id.circleModerationBar;
      // The generic lookup casts to StatusView on assignment. A view found under this id but of
      // another class throws ClassCastException here instead of the missing-id error.
      StatusView circleModerationBar = ViewBindings.findChildViewById(rootView, id);
      if (circleModerationBar == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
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
      // The included view is handed to its own binding's bind, and that binding object is what the
      // constructor receives.
      IncludeBottomHeadersBinding binding_includeBottomHeaders = IncludeBottomHeadersBinding.bind(includeBottomHeaders);

      id = R.id.includeTopHeaders;
      View includeTopHeaders = ViewBindings.findChildViewById(rootView, id);
      if (includeTopHeaders == null) {
        break missingId;
      }
      IncludeTopHeadersBinding binding_includeTopHeaders = IncludeTopHeadersBinding.bind(includeTopHeaders);

      id = R.id.personIcon;
      AvatarIcon personIcon = ViewBindings.findChildViewById(rootView, id);
      if (personIcon == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast requires the root passed in to be a
      // LinearLayout.
      return new ItemPersonBinding((LinearLayout) rootView, circleModerationBar, headerContainer,
          headerSubtitle, headerTextContainer, headerTitle, iconContainer,
          binding_includeBottomHeaders, binding_includeTopHeaders, personIcon);
    }
    // Resolves the missing id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
