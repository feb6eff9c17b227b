/*
 * Binds layout item_menu_html, a ConstraintLayout row holding an icon and a title. inflate routes
 * to bind, which casts the root to serve as htmlMenuItem and then finds the icon and title by id.
 * If either is absent, bind throws with that id's resource name instead of returning a partial
 * binding.
 */
package sib.melrovio.ru.feature_list_html.databinding;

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

import sib.melrovio.ru.feature_list_html.R;

public final class ItemMenuHtmlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout htmlMenuItem;

  @NonNull
  public final ImageView menuItemIcon;

  @NonNull
  public final TextView menuItemTitle;

  private ItemMenuHtmlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout htmlMenuItem, @NonNull ImageView menuItemIcon,
      @NonNull TextView menuItemTitle) {
    this.rootView = rootView;
    this.htmlMenuItem = htmlMenuItem;
    this.menuItemIcon = menuItemIcon;
    this.menuItemTitle = menuItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the row, not the parent, is returned. Attaching happens below only when
    // asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_menu_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuHtmlBinding bind(@NonNull View rootView) {
    // The root itself is the menu item, so htmlMenuItem and getRoot return the same
    // ConstraintLayout. A root of another type fails here before any lookup.
    ConstraintLayout htmlMenuItem = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // The icon is checked before the title, so when both are absent the error names
      // menuItemIcon.
      id = R.id.menuItemIcon;
      ImageView menuItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuItemIcon == null) {
        break missingId;
      }

      id = R.id.menuItemTitle;
      TextView menuItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuItemTitle == null) {
        break missingId;
      }

      return new ItemMenuHtmlBinding((ConstraintLayout) rootView, htmlMenuItem, menuItemIcon,
          menuItemTitle);
    }
    // getResourceName maps the int id back to a name of the form package:id/entry for the message.
    // This line is reached only through a break above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
