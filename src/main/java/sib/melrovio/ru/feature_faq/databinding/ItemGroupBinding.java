/*
 * Binds the item_group row layout, a LinearLayout whose header (title, icon with decorator, list
 * indicator, status view) matches the article row but has no answer text. inflate leads to bind,
 * bind resolves seven children in a fixed order, and the private constructor stores them as final
 * fields. Because the header IDs are the same as item_article's, code that works only with the
 * header can use either binding through these same-named fields.
 */
package sib.melrovio.ru.feature_faq.databinding;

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

import sib.melrovio.ru.feature_faq.R;
import sib.melrovio.ru.feature_view_on_moderation_bar.StatusView;

public final class ItemGroupBinding implements ViewBinding {
  /**
   * Private root exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Status view from the moderation bar module, found by the same circleModerationBar ID as in the
   * article row.
   */
  @NonNull
  public final StatusView circleModerationBar;

  @NonNull
  public final ConstraintLayout headerContainer;

  /**
   * Header text view, bound from headerTitle.
   */
  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ConstraintLayout iconContainer;

  @NonNull
  public final ImageView itemIcon;

  /**
   * Second image view placed with itemIcon inside the icon container.
   */
  @NonNull
  public final ImageView itemIconDecorator;

  @NonNull
  public final ImageView listIndicator;

  private ItemGroupBinding(@NonNull LinearLayout rootView,
      @NonNull StatusView circleModerationBar, @NonNull ConstraintLayout headerContainer,
      @NonNull TextView headerTitle, @NonNull ConstraintLayout iconContainer,
      @NonNull ImageView itemIcon, @NonNull ImageView itemIconDecorator,
      @NonNull ImageView listIndicator) {
    this.rootView = rootView;
    this.circleModerationBar = circleModerationBar;
    this.headerContainer = headerContainer;
    this.headerTitle = headerTitle;
    this.iconContainer = iconContainer;
    this.itemIcon = itemIcon;
    this.itemIconDecorator = itemIconDecorator;
    this.listIndicator = listIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the row then gets no layout params from a list container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching stays manual, so RecyclerView-style
    // callers pass attachToParent false and let the list add the row.
    View root = inflater.inflate(R.layout.item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the same order as the fields, and a null result breaks here with id
    // holding the failed ID. For example, a layout without iconContainer fails after the first
    // three views have been found.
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

      // Only reached once all seven views are non-null, which keeps every @NonNull field set.
      return new ItemGroupBinding((LinearLayout) rootView, circleModerationBar, headerContainer,
          headerTitle, iconContainer, itemIcon, itemIconDecorator, listIndicator);
    }
    // The resource name makes the message identify which of the seven IDs was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
