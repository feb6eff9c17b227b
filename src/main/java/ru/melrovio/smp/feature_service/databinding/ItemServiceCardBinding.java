/*
 * Wraps the item_service_card layout, whose root is a MaterialCardView, as typed references to an
 * inner ConstraintLayout, two image views, a title text view and a nested binding for an alert
 * description block. inflate creates the view tree from the layout and hands it to bind. bind
 * resolves the five children in order and returns the binding, or throws naming the first id it
 * could not find.
 */
package ru.melrovio.smp.feature_service.databinding;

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

import ru.melrovio.smp.feature_service.R;
import ru.melrovio.smp.feature_tenant.databinding.AlertDescriptionViewBinding;

public final class ItemServiceCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds a binding over the alert block rather than the view itself; the block's root view is the
   * one bind found by id.
   */
  @NonNull
  public final AlertDescriptionViewBinding alertDescriptionView;

  /**
   * Found by its own id under the card, so it is a child of rootView, not the root itself.
   */
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ImageView gradientItemDecorator;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView titleCardTv;

  private ItemServiceCardBinding(@NonNull MaterialCardView rootView,
      @NonNull AlertDescriptionViewBinding alertDescriptionView,
      @NonNull ConstraintLayout cardView, @NonNull ImageView gradientItemDecorator,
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
  public static ItemServiceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done separately below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_service_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before every lookup, so a break leaves it naming the failing view; if iconIv
      // were absent after the first three lookups succeed, the message would name iconIv.
      id = R.id.alertDescriptionView;
      View alertDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (alertDescriptionView == null) {
        break missingId;
      }
      // Wrapping comes after the null check, so AlertDescriptionViewBinding.bind is never handed
      // null.
      AlertDescriptionViewBinding binding_alertDescriptionView = AlertDescriptionViewBinding.bind(alertDescriptionView);

      id = R.id.cardView;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.gradientItemDecorator;
      ImageView gradientItemDecorator = ViewBindings.findChildViewById(rootView, id);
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

      // The cast requires the inflated root to be a MaterialCardView; any other root class throws
      // ClassCastException here, after all lookups have succeeded.
      return new ItemServiceCardBinding((MaterialCardView) rootView, binding_alertDescriptionView,
          cardView, gradientItemDecorator, iconIv, titleCardTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
