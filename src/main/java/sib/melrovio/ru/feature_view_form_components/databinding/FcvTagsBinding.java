/*
 * Gives typed access to the fcv_tags layout: a ConstraintLayout root with a title, an empty-list
 * text and a FlexboxLayout container from the flexbox library. The inflate overloads create the
 * view and call bind, which finds each child once and returns a binding only when all of them are
 * present; otherwise it throws.
 */
package sib.melrovio.ru.feature_view_form_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import sib.melrovio.ru.feature_view_form_components.R;

public final class FcvTagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyListTextView;

  /**
   * A FlexboxLayout rather than the LinearLayout used by fcv_list; a view of another class under
   * this ID makes bind throw ClassCastException.
   */
  @NonNull
  public final FlexboxLayout listContainer;

  @NonNull
  public final ConstraintLayout listRoot;

  @NonNull
  public final TextView listTitle;

  private FcvTagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyListTextView, @NonNull FlexboxLayout listContainer,
      @NonNull ConstraintLayout listRoot, @NonNull TextView listTitle) {
    this.rootView = rootView;
    this.emptyListTextView = emptyListTextView;
    this.listContainer = listContainer;
    this.listRoot = listRoot;
    this.listTitle = listTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcvTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcvTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but attaching is left to the next line, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fcv_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcvTagsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is stored in id before its search, so breaking out reports the first missing view in
    // field order, starting with emptyListTextView.
    missingId: {
      id = R.id.emptyListTextView;
      TextView emptyListTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyListTextView == null) {
        break missingId;
      }

      id = R.id.listContainer;
      FlexboxLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      ConstraintLayout listRoot = (ConstraintLayout) rootView;

      id = R.id.listTitle;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      return new FcvTagsBinding((ConstraintLayout) rootView, emptyListTextView, listContainer,
          listRoot, listTitle);
    }
    // getResourceName yields package:type/name, so the message ends in :id/listTitle when the
    // title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
