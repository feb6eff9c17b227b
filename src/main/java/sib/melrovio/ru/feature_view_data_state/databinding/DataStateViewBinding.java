/*
 * Holds typed references to the views of the data_state_view layout: a FrameLayout root, two card
 * buttons with their titles, an image and two message texts. The inflate overloads build the view
 * tree and pass it to bind, which finds each required child by ID and creates the binding only
 * when all of them are present. The root is also exposed as stateContainer, so callers can reach
 * it through either field. Every reference is final and set once, in the private constructor.
 */
package sib.melrovio.ru.feature_view_data_state.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_view_data_state.R;

public final class DataStateViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView actionButton;

  @NonNull
  public final TextView actionButtonTitle;

  @NonNull
  public final CardView stateButton;

  @NonNull
  public final TextView stateButtonTitle;

  @NonNull
  public final FrameLayout stateContainer;

  @NonNull
  public final ImageView stateImage;

  @NonNull
  public final TextView stateMessageSubtitle;

  @NonNull
  public final TextView stateMessageTitle;

  private DataStateViewBinding(@NonNull FrameLayout rootView, @NonNull CardView actionButton,
      @NonNull TextView actionButtonTitle, @NonNull CardView stateButton,
      @NonNull TextView stateButtonTitle, @NonNull FrameLayout stateContainer,
      @NonNull ImageView stateImage, @NonNull TextView stateMessageSubtitle,
      @NonNull TextView stateMessageTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionButtonTitle = actionButtonTitle;
    this.stateButton = stateButton;
    this.stateButtonTitle = stateButtonTitle;
    this.stateContainer = stateContainer;
    this.stateImage = stateImage;
    this.stateMessageSubtitle = stateMessageSubtitle;
    this.stateMessageTitle = stateMessageTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout parameters, so
    // a caller adding this view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.data_state_view, parent, false);
    // The inflater is told not to attach, so the view is added here only on request; parent must
    // then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataStateViewBinding bind(@NonNull View rootView) {
    // id always holds the ID looked up last, so when the labeled block is left early it names the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.actionButton;
      CardView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionButtonTitle;
      TextView actionButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonTitle == null) {
        break missingId;
      }

      id = R.id.stateButton;
      CardView stateButton = ViewBindings.findChildViewById(rootView, id);
      if (stateButton == null) {
        break missingId;
      }

      id = R.id.stateButtonTitle;
      TextView stateButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (stateButtonTitle == null) {
        break missingId;
      }

      // The root itself serves as stateContainer, so it needs no lookup and no ID; a root that is
      // not a FrameLayout fails this cast with ClassCastException instead of the missing-view
      // error.
      FrameLayout stateContainer = (FrameLayout) rootView;

      id = R.id.stateImage;
      ImageView stateImage = ViewBindings.findChildViewById(rootView, id);
      if (stateImage == null) {
        break missingId;
      }

      id = R.id.stateMessageSubtitle;
      TextView stateMessageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (stateMessageSubtitle == null) {
        break missingId;
      }

      id = R.id.stateMessageTitle;
      TextView stateMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (stateMessageTitle == null) {
        break missingId;
      }

      return new DataStateViewBinding((FrameLayout) rootView, actionButton, actionButtonTitle,
          stateButton, stateButtonTitle, stateContainer, stateImage, stateMessageSubtitle,
          stateMessageTitle);
    }
    // Only the first missing view in lookup order is reported. For example, if stateImage and
    // stateMessageTitle are both absent, the search stops at stateImage and the message ends with
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
