/*
 * Binds the item_tenant layout, whose root is a MaterialCardView holding a ConstraintLayout, two
 * ImageViews and a TextView. inflate builds the tree and delegates to bind, which checks the four
 * children in order. bind returns a binding only when all four exist, and otherwise throws naming
 * the first missing ID.
 */
package ru.melrovio.smp.feature_tenant.databinding;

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

import ru.melrovio.smp.feature_tenant.R;

public final class ItemTenantBinding implements ViewBinding {
  /**
   * getRoot returns this card, so the card, and not the inner cardView layout, is what gets added
   * to a parent.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This field is the inner ConstraintLayout found by ID, not the MaterialCardView root.
   */
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ImageView iconItem;

  @NonNull
  public final ImageView iconItemDecorator;

  @NonNull
  public final TextView titleCardView;

  private ItemTenantBinding(@NonNull MaterialCardView rootView, @NonNull ConstraintLayout cardView,
      @NonNull ImageView iconItem, @NonNull ImageView iconItemDecorator,
      @NonNull TextView titleCardView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.iconItem = iconItem;
    this.iconItemDecorator = iconItemDecorator;
    this.titleCardView = titleCardView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTenantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTenantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so bind always gets
    // the card itself.
    View root = inflater.inflate(R.layout.item_tenant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTenantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardView;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iconItem;
      ImageView iconItem = ViewBindings.findChildViewById(rootView, id);
      if (iconItem == null) {
        break missingId;
      }

      id = R.id.iconItemDecorator;
      ImageView iconItemDecorator = ViewBindings.findChildViewById(rootView, id);
      if (iconItemDecorator == null) {
        break missingId;
      }

      id = R.id.titleCardView;
      TextView titleCardView = ViewBindings.findChildViewById(rootView, id);
      if (titleCardView == null) {
        break missingId;
      }

      // The cast to MaterialCardView happens last, after all four children are found.
      return new ItemTenantBinding((MaterialCardView) rootView, cardView, iconItem,
          iconItemDecorator, titleCardView);
    }
    // Example: if iconItem is absent, id is still R.id.iconItem, so iconItemDecorator and
    // titleCardView are never checked and the message names iconItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
