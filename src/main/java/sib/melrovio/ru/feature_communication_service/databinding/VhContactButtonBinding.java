/*
 * Binds the vh_contact_button layout to typed fields: a MaterialCardView root holding icon and
 * data containers, two images, and number and title texts. Both inflate methods end in bind, which
 * checks six child ids in a fixed order and takes the root itself as mainContainer. The first
 * missing child stops the checks and raises a NullPointerException carrying that child's resource
 * name. A binding that is returned therefore has every field set.
 */
package sib.melrovio.ru.feature_communication_service.databinding;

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

import com.google.android.material.card.MaterialCardView;

import sib.melrovio.ru.feature_communication_service.R;

public final class VhContactButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout contactIconContainer;

  @NonNull
  public final ConstraintLayout itemDataContainer;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ImageView itemIconDecorator;

  /**
   * Same object as the private root returned by getRoot.
   */
  @NonNull
  public final MaterialCardView mainContainer;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView title;

  private VhContactButtonBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout contactIconContainer, @NonNull ConstraintLayout itemDataContainer,
      @NonNull ImageView itemIcon, @NonNull ImageView itemIconDecorator,
      @NonNull MaterialCardView mainContainer, @NonNull TextView number, @NonNull TextView title) {
    this.rootView = rootView;
    this.contactIconContainer = contactIconContainer;
    this.itemDataContainer = itemDataContainer;
    this.itemIcon = itemIcon;
    this.itemIconDecorator = itemIconDecorator;
    this.mainContainer = mainContainer;
    this.number = number;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhContactButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhContactButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout parameters from it, but attaching is
    // left to addView below. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vh_contact_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhContactButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, and each one updates id first. If itemIcon and title were
    // both absent, the break at itemIcon leaves id as R.id.itemIcon, so the message names itemIcon
    // and the decorator, number and title checks never run.
    missingId: {
      id = R.id.contact_icon_container;
      ConstraintLayout contactIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactIconContainer == null) {
        break missingId;
      }

      id = R.id.item_data_container;
      ConstraintLayout itemDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemDataContainer == null) {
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

      // The root is used directly as mainContainer, with no lookup and no change to id; a root
      // that is not a MaterialCardView raises ClassCastException here.
      MaterialCardView mainContainer = (MaterialCardView) rootView;

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new VhContactButtonBinding((MaterialCardView) rootView, contactIconContainer,
          itemDataContainer, itemIcon, itemIconDecorator, mainContainer, number, title);
    }
    // Reached only by a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
