/*
 * Holds typed references to the filter button image and the header text of the item_header_card
 * layout, rooted in a ConstraintLayout. inflate creates the tree, and bind resolves both ids. bind
 * returns a binding or throws with the name of the first id not found.
 */
package sib.melrovio.ru.feature_list_common.databinding;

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

import sib.melrovio.ru.feature_list_common.R;

public final class ItemHeaderCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Final and set only by a successful bind, so it is never null on a returned binding.
   */
  @NonNull
  public final ImageView filterButton;

  @NonNull
  public final TextView tvHeader;

  private ItemHeaderCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView filterButton,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.filterButton = filterButton;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is inflated unattached and added by hand, so the returned binding wraps the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.item_header_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // If filterButton is absent, the block exits before tvHeader is looked up, and the message
    // names filterButton.
    missingId: {
      id = R.id.filterButton;
      ImageView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new ItemHeaderCardBinding((ConstraintLayout) rootView, filterButton, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
