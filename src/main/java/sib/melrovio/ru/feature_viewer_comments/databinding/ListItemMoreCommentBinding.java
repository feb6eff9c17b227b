/*
 * Binds the list_item_more_comment layout, a ConstraintLayout root with one moreButton text view.
 * The inflate overloads create the tree and call bind; bind can also wrap an existing view and
 * throws if the button is absent.
 */
package sib.melrovio.ru.feature_viewer_comments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_viewer_comments.R;

public final class ListItemMoreCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, cast in bind; commentView and getRoot refer to the same object.
   */
  @NonNull
  public final ConstraintLayout commentView;

  @NonNull
  public final TextView moreButton;

  private ListItemMoreCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commentView, @NonNull TextView moreButton) {
    this.rootView = rootView;
    this.commentView = commentView;
    this.moreButton = moreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMoreCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMoreCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout root for bind; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_item_more_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMoreCommentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; on the first miss, reports its id.
    int id;
    missingId: {
      // The cast runs before the only lookup, so a root of another type fails with
      // ClassCastException even when moreButton exists.
      ConstraintLayout commentView = (ConstraintLayout) rootView;

      id = R.id.moreButton;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      return new ListItemMoreCommentBinding((ConstraintLayout) rootView, commentView, moreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
