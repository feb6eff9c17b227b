/*
 * Gives typed access to the fcv_feedback layout: an empty-list text, a more-button text, a list
 * container, an indicator image and a title, under a ConstraintLayout root also published as
 * listRoot. The two inflate overloads create the tree and delegate to bind. bind checks each child
 * by id in a fixed order and builds the immutable holder only after all five are found. Otherwise
 * it throws a NullPointerException that names the first view it could not find.
 */
package sib.melrovio.ru.feature_view_form_components.databinding;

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

import sib.melrovio.ru.feature_view_form_components.R;

public final class FcvFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyListTextView;

  @NonNull
  public final TextView listButtonMore;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final ImageView listIndicator;

  /**
   * Refers to the root view itself, the same object getRoot returns, and is not resolved by id.
   */
  @NonNull
  public final ConstraintLayout listRoot;

  @NonNull
  public final TextView listTitle;

  /**
   * Private. Instances come only from bind, after every field has been checked non-null.
   */
  private FcvFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyListTextView, @NonNull TextView listButtonMore,
      @NonNull LinearLayout listContainer, @NonNull ImageView listIndicator,
      @NonNull ConstraintLayout listRoot, @NonNull TextView listTitle) {
    this.rootView = rootView;
    this.emptyListTextView = emptyListTextView;
    this.listButtonMore = listButtonMore;
    this.listContainer = listContainer;
    this.listIndicator = listIndicator;
    this.listRoot = listRoot;
    this.listTitle = listTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcvFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating without a parent: no parent layout params, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcvFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater create fitting layout params, while attachment is deferred to
    // addView. This means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fcv_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcvFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. Each break jumps past the return to the error path, with id still set to the
    // id just tried.
    missingId: {
      id = R.id.emptyListTextView;
      // Finds the first match among the root's descendants. A match of a different view class
      // would fail with ClassCastException here.
      TextView emptyListTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyListTextView == null) {
        break missingId;
      }

      id = R.id.listButtonMore;
      TextView listButtonMore = ViewBindings.findChildViewById(rootView, id);
      if (listButtonMore == null) {
        break missingId;
      }

      id = R.id.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.listIndicator;
      ImageView listIndicator = ViewBindings.findChildViewById(rootView, id);
      if (listIndicator == null) {
        break missingId;
      }

      // No lookup for the root. The cast fails with ClassCastException, not the missing-id error,
      // if the root is not a ConstraintLayout.
      ConstraintLayout listRoot = (ConstraintLayout) rootView;

      id = R.id.listTitle;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      return new FcvFeedbackBinding((ConstraintLayout) rootView, emptyListTextView, listButtonMore,
          listContainer, listIndicator, listRoot, listTitle);
    }
    // Example: if emptyListTextView and listTitle were both absent, only the first is reported,
    // since lookups stop at the first break. The message would end in "id/emptyListTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
