/*
 * Gives typed access to the fce_collection_item_vh layout: a ConstraintLayout root, an attribute
 * icon, an item image and a remove button. bind looks up the three children by ID in the order
 * attrIcon, itemImageView, removeImageButton and stops at the first absent one, while the root
 * doubles as itemImageRootView. Both inflate entry points end in bind, so they share its checks.
 */
package sib.melrovio.ru.feature_view_form_components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sib.melrovio.ru.feature_view_form_components.R;

public final class FceCollectionItemVhBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attrIcon;

  @NonNull
  public final ConstraintLayout itemImageRootView;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final ImageButton removeImageButton;

  private FceCollectionItemVhBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attrIcon, @NonNull ConstraintLayout itemImageRootView,
      @NonNull ImageView itemImageView, @NonNull ImageButton removeImageButton) {
    this.rootView = rootView;
    this.attrIcon = attrIcon;
    this.itemImageRootView = itemImageRootView;
    this.itemImageView = itemImageView;
    this.removeImageButton = removeImageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FceCollectionItemVhBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FceCollectionItemVhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching is left to the addView call, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fce_collection_item_vh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FceCollectionItemVhBinding bind(@NonNull View rootView) {
    // Set before each search so that a break from missingId leaves the failing ID behind for the
    // error text.
    int id;
    missingId: {
      id = R.id.attrIcon;
      ImageView attrIcon = ViewBindings.findChildViewById(rootView, id);
      if (attrIcon == null) {
        break missingId;
      }

      // Taken from the root by cast, so itemImageRootView and rootView are one object, and it has
      // no ID to report.
      ConstraintLayout itemImageRootView = (ConstraintLayout) rootView;

      id = R.id.itemImageView;
      ImageView itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.removeImageButton;
      ImageButton removeImageButton = ViewBindings.findChildViewById(rootView, id);
      if (removeImageButton == null) {
        break missingId;
      }

      return new FceCollectionItemVhBinding((ConstraintLayout) rootView, attrIcon,
          itemImageRootView, itemImageView, removeImageButton);
    }
    // If both itemImageView and removeImageButton are missing, only itemImageView is named,
    // because the search stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
