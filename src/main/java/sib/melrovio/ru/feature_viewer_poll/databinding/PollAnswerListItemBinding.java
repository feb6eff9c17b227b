/*
 * Binds the poll_answer_list_item layout, whose root is a CardView. Inside it are a
 * ConstraintLayout, three image views and a title text. bind resolves cardView, iconItem,
 * iconItemDecorator, iconItemOpacity and titleCardView in that order, and throws a
 * NullPointerException naming the first ID that is absent. inflate inflates the layout and
 * delegates to bind, and getRoot returns the CardView.
 */
package sib.melrovio.ru.feature_viewer_poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_viewer_poll.R;

public final class PollAnswerListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Despite its name this is a ConstraintLayout found by ID inside the root, not the CardView
   * itself, which is only reachable through getRoot.
   */
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ImageView iconItem;

  @NonNull
  public final ImageView iconItemDecorator;

  @NonNull
  public final ImageView iconItemOpacity;

  @NonNull
  public final TextView titleCardView;

  private PollAnswerListItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout cardView, @NonNull ImageView iconItem,
      @NonNull ImageView iconItemDecorator, @NonNull ImageView iconItemOpacity,
      @NonNull TextView titleCardView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.iconItem = iconItem;
    this.iconItemDecorator = iconItemDecorator;
    this.iconItemOpacity = iconItemOpacity;
    this.titleCardView = titleCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView root, a different object from the cardView field.
    return rootView;
  }

  @NonNull
  public static PollAnswerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollAnswerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.poll_answer_list_item, parent, false);
    // When attachToParent is true the parent must be non-null, since the root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollAnswerListItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the five lookups. After a break it names the failed one; for
    // example, a missing iconItemOpacity leaves R.id.iconItemOpacity here.
    int id;
    missingId: {
      id = R.id.cardView;
      // The assignment casts to ConstraintLayout, so an element of another type at this ID throws
      // ClassCastException.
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

      id = R.id.iconItemOpacity;
      ImageView iconItemOpacity = ViewBindings.findChildViewById(rootView, id);
      if (iconItemOpacity == null) {
        break missingId;
      }

      id = R.id.titleCardView;
      TextView titleCardView = ViewBindings.findChildViewById(rootView, id);
      if (titleCardView == null) {
        break missingId;
      }

      // Unlike the other bindings, this one casts the root to CardView, and only after all five
      // children are found. A root of another type throws ClassCastException here.
      return new PollAnswerListItemBinding((CardView) rootView, cardView, iconItem, iconItemDecorator,
          iconItemOpacity, titleCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries a resource name such as package:id/titleCardView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
