/*
 * Gives typed access to the views of the item_product layout, whose root is a MaterialCardView.
 * inflate builds the tree from R.layout.item_product and passes it to bind, and bind also accepts
 * a root inflated elsewhere. bind looks up five required children in a fixed order and creates the
 * binding only if all of them are present. Otherwise it throws a NullPointerException naming the
 * first id it could not find.
 */
package sib.melrovio.ru.feature_list_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import sib.melrovio.ru.feature_list_common.R;
import sib.melrovio.ru.feature_view_form_components.viewer.ImageCollectionView;
import sib.melrovio.ru.feature_view_socials.buttons.FeatureFavorites;

public final class ItemProductBinding implements ViewBinding {
  /**
   * Card root, returned by getRoot with its concrete type so callers can use card methods without
   * a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FeatureFavorites favoritesContainer;

  @NonNull
  public final ImageCollectionView productImage;

  @NonNull
  public final TextView productSubtitle;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final ConstraintLayout textContainer;

  private ItemProductBinding(@NonNull MaterialCardView rootView,
      @NonNull FeatureFavorites favoritesContainer, @NonNull ImageCollectionView productImage,
      @NonNull TextView productSubtitle, @NonNull TextView productTitle,
      @NonNull ConstraintLayout textContainer) {
    this.rootView = rootView;
    this.favoritesContainer = favoritesContainer;
    this.productImage = productImage;
    this.productSubtitle = productSubtitle;
    this.productTitle = productTitle;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is always the layout root; the parent,
    // if any, only supplies layout params.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step records its id before the lookup, so the label block can be left at the first
    // null.
    missingId: {
      id = R.id.favoritesContainer;
      FeatureFavorites favoritesContainer = ViewBindings.findChildViewById(rootView, id);
      if (favoritesContainer == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageCollectionView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productSubtitle;
      TextView productSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (productSubtitle == null) {
        break missingId;
      }

      id = R.id.productTitle;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.textContainer;
      ConstraintLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // Assumes the layout root is a MaterialCardView; any other root type throws
      // ClassCastException.
      return new ItemProductBinding((MaterialCardView) rootView, favoritesContainer, productImage,
          productSubtitle, productTitle, textContainer);
    }
    // If productImage and productTitle are both missing, the break at productImage runs first, so
    // only productImage's resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
