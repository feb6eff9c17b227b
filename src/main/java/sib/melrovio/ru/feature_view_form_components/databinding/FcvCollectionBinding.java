/*
 * Gives typed access to the fcv_collection layout: an ImageCollectionView, a title and an
 * empty-list text under a ConstraintLayout root. inflate builds the tree and delegates to bind.
 * bind finds the three children by id, throws if any is absent, and otherwise returns a holder
 * whose fields never change. Unlike the list-style bindings in this package, it exposes no second
 * reference to the root.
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

import sib.melrovio.ru.feature_view_form_components.R;
import sib.melrovio.ru.feature_view_form_components.viewer.ImageCollectionView;

public final class FcvCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved by id and typed as ImageCollectionView, so the view with this id in the layout must
   * be that class.
   */
  @NonNull
  public final ImageCollectionView collection;

  @NonNull
  public final TextView collectionTitle;

  @NonNull
  public final TextView emptyListTextView;

  private FcvCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageCollectionView collection, @NonNull TextView collectionTitle,
      @NonNull TextView emptyListTextView) {
    this.rootView = rootView;
    this.collection = collection;
    this.collectionTitle = collectionTitle;
    this.emptyListTextView = emptyListTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FcvCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FcvCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params only. The root is attached only through addView
    // below, so a true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.fcv_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FcvCollectionBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a jump target. Any break skips construction and falls through to the
    // exception, with id holding the id of the failed lookup.
    missingId: {
      id = R.id.collection;
      // Searches the root's descendants rather than the root itself. A view of another class under
      // this id would fail at this assignment with ClassCastException instead of the missing-id
      // error.
      ImageCollectionView collection = ViewBindings.findChildViewById(rootView, id);
      if (collection == null) {
        break missingId;
      }

      id = R.id.collectionTitle;
      TextView collectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectionTitle == null) {
        break missingId;
      }

      id = R.id.emptyListTextView;
      TextView emptyListTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyListTextView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed, so every field of the holder is non-null.
      return new FcvCollectionBinding((ConstraintLayout) rootView, collection, collectionTitle,
          emptyListTextView);
    }
    // Turns the numeric id into a readable name. If emptyListTextView were absent, the message
    // would end in "id/emptyListTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
