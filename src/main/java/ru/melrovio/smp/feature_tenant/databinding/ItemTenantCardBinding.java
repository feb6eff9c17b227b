/*
 * Gives typed access to the views of the tenant card layout. inflate loads
 * R.layout.item_tenant_card, optionally adds it to a parent, and hands the root to bind. bind
 * looks up each required child by ID in a fixed order and wraps the alert description child in its
 * own AlertDescriptionViewBinding. It builds the holder only when all five children are found, so
 * callers then reach those views through final fields instead of searching the hierarchy again.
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
import ru.melrovio.smp.feature_tenant.ui.custom_view.GradientImageView;

public final class ItemTenantCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Nested binding for the alert description block, built in bind from the child found under
   * R.id.alertDescriptionView, so its own children are reached through this object.
   */
  @NonNull
  public final AlertDescriptionViewBinding alertDescriptionView;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final GradientImageView gradientItemDecorator;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView titleCardTv;

  private ItemTenantCardBinding(@NonNull MaterialCardView rootView,
      @NonNull AlertDescriptionViewBinding alertDescriptionView,
      @NonNull ConstraintLayout cardView, @NonNull GradientImageView gradientItemDecorator,
      @NonNull ImageView iconIv, @NonNull TextView titleCardTv) {
    this.rootView = rootView;
    this.alertDescriptionView = alertDescriptionView;
    this.cardView = cardView;
    this.gradientItemDecorator = gradientItemDecorator;
    this.iconIv = iconIv;
    this.titleCardTv = titleCardTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTenantCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the card comes back detached and without a container to shape its
    // layout params; the caller must add it to a view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTenantCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the inflated card rather than the
    // parent; the parent is still passed so that its layout params apply to the root.
    View root = inflater.inflate(R.layout.item_tenant_card, parent, false);
    // A non-null parent is required whenever attachToParent is true, since the card is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTenantCardBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being looked up. Any failed lookup breaks out of this
    // labeled block with id still naming the missing view, and the code after the block turns it
    // into the error message.
    missingId: {
      id = R.id.alertDescriptionView;
      View alertDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (alertDescriptionView == null) {
        break missingId;
      }
      AlertDescriptionViewBinding binding_alertDescriptionView = AlertDescriptionViewBinding.bind(alertDescriptionView);

      id = R.id.cardView;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.gradientItemDecorator;
      GradientImageView gradientItemDecorator = ViewBindings.findChildViewById(rootView, id);
      if (gradientItemDecorator == null) {
        break missingId;
      }

      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.titleCardTv;
      TextView titleCardTv = ViewBindings.findChildViewById(rootView, id);
      if (titleCardTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a MaterialCardView; binding a root of any other
      // type throws ClassCastException.
      return new ItemTenantCardBinding((MaterialCardView) rootView, binding_alertDescriptionView,
          cardView, gradientItemDecorator, iconIv, titleCardTv);
    }
    // Example: if the icon view is absent, the lookup order ends at R.id.iconIv, and the exception
    // text is the fixed prefix followed by that resource's full name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
