/*
 * Gives typed access to the fcv_list_arrow_more_button layout: an empty-list text, a list
 * container, an indicator image and a title, under a ConstraintLayout root also published as
 * listRoot. The inflate overloads build the tree and delegate to bind. bind resolves the four
 * children in field order and returns an immutable holder once all are found. If one is absent, it
 * throws a NullPointerException naming the first absent view.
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

public final class FcvListArrowMoreButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyListTextView;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final ImageView listIndicator;

  /**
   * Same object as rootView, assigned from the root by cast. No id lookup is involved.
   */
  @NonNull
  public final ConstraintLayout listRoot;

  @NonNull
  public final TextView listTitle;

  /**
   * Private. Only bind creates instances, and only after every lookup has succeeded.
   */
  private FcvListArrowMoreButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyListTextView, @NonNull LinearLayout listContainer,
      @NonNull ImageView listIndicator, @NonNull ConstraintLayout listRoot,
      @NonNull TextView listTitle) {
    this.rootView = rootView;
    this.emptyListTextView = emptyListTextView;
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
  public static FcvListArrowMoreButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, which gives a detached view without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcvListArrowMoreButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, and the attach flag is applied through addView
    // below. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fcv_list_arrow_more_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcvListArrowMoreButtonBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. Each failed check breaks out with id set to the view just looked up, and the
    // code after the block turns that id into the error.
    missingId: {
      id = R.id.emptyListTextView;
      TextView emptyListTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyListTextView == null) {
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

      // Set between lookups with no id check. The cast fails with ClassCastException if the root
      // is not a ConstraintLayout.
      ConstraintLayout listRoot = (ConstraintLayout) rootView;

      id = R.id.listTitle;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, and this yields the same object as listRoot.
      return new FcvListArrowMoreButtonBinding((ConstraintLayout) rootView, emptyListTextView,
          listContainer, listIndicator, listRoot, listTitle);
    }
    // Example: with listContainer absent, the first lookup passes, the second breaks, and the
    // message ends in "id/listContainer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
