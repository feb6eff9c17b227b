/*
 * Binds the fce_collection_button_vh layout, a ConstraintLayout root with one add-button image,
 * and gives typed access to both. The root is exposed twice, through getRoot and through
 * itemImageRootView, and bind requires only addButtonImageView to be found.
 */
package sib.melrovio.ru.feature_view_form_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_view_form_components.R;

public final class FceCollectionButtonVhBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addButtonImageView;

  @NonNull
  public final ConstraintLayout itemImageRootView;

  private FceCollectionButtonVhBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addButtonImageView, @NonNull ConstraintLayout itemImageRootView) {
    this.rootView = rootView;
    this.addButtonImageView = addButtonImageView;
    this.itemImageRootView = itemImageRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FceCollectionButtonVhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FceCollectionButtonVhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here; the view is attached below when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fce_collection_button_vh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FceCollectionButtonVhBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so after a break the error names addButtonImageView, the only
    // view that can be missing.
    int id;
    missingId: {
      id = R.id.addButtonImageView;
      ImageView addButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (addButtonImageView == null) {
        break missingId;
      }

      // This is a cast, not a lookup: a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout itemImageRootView = (ConstraintLayout) rootView;

      return new FceCollectionButtonVhBinding((ConstraintLayout) rootView, addButtonImageView,
          itemImageRootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
