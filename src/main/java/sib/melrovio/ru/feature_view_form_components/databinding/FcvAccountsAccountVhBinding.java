/*
 * Binds the fcv_accounts_account_vh layout: a ConstraintLayout root, exposed through getRoot and
 * as cardContainer, plus a header text container, a header title and subtitle, an item icon and
 * its decorator, and a go-inside image. bind resolves the six children by ID in a fixed order and
 * fails on the first one that is absent, and inflate always passes its new tree through bind.
 * Fields are final and filled only by the private constructor, so a binding either holds every
 * view or is never created.
 */
package sib.melrovio.ru.feature_view_form_components.databinding;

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

import sib.melrovio.ru.feature_view_form_components.R;

public final class FcvAccountsAccountVhBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonGoInside;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final TextView headerSubtitle;

  @NonNull
  public final ConstraintLayout headerTextContainer;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ImageView itemIconDecorator;

  private FcvAccountsAccountVhBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonGoInside, @NonNull ConstraintLayout cardContainer,
      @NonNull TextView headerSubtitle, @NonNull ConstraintLayout headerTextContainer,
      @NonNull TextView headerTitle, @NonNull ImageView itemIcon,
      @NonNull ImageView itemIconDecorator) {
    this.rootView = rootView;
    this.buttonGoInside = buttonGoInside;
    this.cardContainer = cardContainer;
    this.headerSubtitle = headerSubtitle;
    this.headerTextContainer = headerTextContainer;
    this.headerTitle = headerTitle;
    this.itemIcon = itemIcon;
    this.itemIconDecorator = itemIconDecorator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcvAccountsAccountVhBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes are not turned into layout parameters;
    // the caller adding the view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcvAccountsAccountVhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attachment happens only in the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fcv_accounts_account_vh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcvAccountsAccountVhBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being searched, so a break out of missingId carries the failing ID
    // to the error text.
    int id;
    missingId: {
      id = R.id.buttonGoInside;
      ImageView buttonGoInside = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoInside == null) {
        break missingId;
      }

      // cardContainer is the root cast to ConstraintLayout, not a lookup, so it has no ID to
      // report; any other root type throws ClassCastException here.
      ConstraintLayout cardContainer = (ConstraintLayout) rootView;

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

      return new FcvAccountsAccountVhBinding((ConstraintLayout) rootView, buttonGoInside,
          cardContainer, headerSubtitle, headerTextContainer, headerTitle, itemIcon,
          itemIconDecorator);
    }
    // Only the first absent view is named. For example, if headerTextContainer is missing, the
    // lookups stop there with id set to R.id.headerTextContainer, even if later views are also
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
