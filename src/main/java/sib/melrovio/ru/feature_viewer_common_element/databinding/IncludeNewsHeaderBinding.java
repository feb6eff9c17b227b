/*
 * Binds the include_news_header layout's root ConstraintLayout and three of its descendants (a
 * date label, an image and a name label) to typed fields. Either inflate overload builds the view
 * tree and passes its root to bind. bind finds each child by id, throws on the first one missing,
 * and otherwise builds one immutable holder whose getRoot returns the root.
 */
package sib.melrovio.ru.feature_viewer_common_element.databinding;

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

import sib.melrovio.ru.feature_viewer_common_element.R;

public final class IncludeNewsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout newsHeader;

  @NonNull
  public final TextView newsHeaderDate;

  @NonNull
  public final ImageView newsHeaderImage;

  @NonNull
  public final TextView newsHeaderName;

  private IncludeNewsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout newsHeader, @NonNull TextView newsHeaderDate,
      @NonNull ImageView newsHeaderImage, @NonNull TextView newsHeaderName) {
    this.rootView = rootView;
    this.newsHeader = newsHeader;
    this.newsHeaderDate = newsHeaderDate;
    this.newsHeaderImage = newsHeaderImage;
    this.newsHeaderName = newsHeaderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNewsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNewsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below so that the inflated root, not the parent, reaches
    // bind; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.include_news_header, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if the root isn't a ConstraintLayout, and that cast runs before any
   * child lookup.
   */
  @NonNull
  public static IncludeNewsHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    ConstraintLayout newsHeader = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.newsHeaderDate;
      TextView newsHeaderDate = ViewBindings.findChildViewById(rootView, id);
      if (newsHeaderDate == null) {
        break missingId;
      }

      id = R.id.newsHeaderImage;
      ImageView newsHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (newsHeaderImage == null) {
        break missingId;
      }

      id = R.id.newsHeaderName;
      TextView newsHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (newsHeaderName == null) {
        break missingId;
      }

      return new IncludeNewsHeaderBinding((ConstraintLayout) rootView, newsHeader, newsHeaderDate,
          newsHeaderImage, newsHeaderName);
    }
    // getResourceName gives the full package:type/entry form, so a missing name label is reported
    // as an entry ending in id/newsHeaderName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
